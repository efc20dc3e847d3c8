/*
 * Click handler that calls the activity's onBackPressed, so a tap takes the same path as the
 * system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;

public class ChangePasswordBackClickListener implements View.OnClickListener {
	public final ChangePasswordActivity activity;

	public ChangePasswordBackClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
