/*
 * Click handler for the forgot-password screen's back control; it calls onBackPressed, so it acts
 * like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.ForgotPasswordActivity;

public class ForgotPasswordBackListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordBackListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
