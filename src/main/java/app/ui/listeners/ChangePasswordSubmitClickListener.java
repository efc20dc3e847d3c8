/*
 * Click handler that passes a tap to the activity's validateInputs; any checking and sending
 * happens there, not in this listener.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;

public class ChangePasswordSubmitClickListener implements View.OnClickListener {
	public final ChangePasswordActivity activity;

	public ChangePasswordSubmitClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateInputs();
	}
}
