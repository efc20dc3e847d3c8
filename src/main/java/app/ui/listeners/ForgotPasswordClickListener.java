/*
 * Validates the email field on the forgot-password screen. If it holds a valid address and the
 * network is up, it shows the loader and starts the reset request; otherwise it shows a message
 * explaining why not.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.ForgotPasswordActivity;

import app.base.BaseActivity;

public class ForgotPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ForgotPasswordActivity.getEmailField(activity).getText().toString().trim().length() == 0) {
            activity.showMessage("Please Enter Email Address");
            // Asks the field's parent to focus the email field and bring it into view, so the user
            // sees which input to correct.
            ForgotPasswordActivity.getEmailField(activity).getParent().requestChildFocus(ForgotPasswordActivity.getEmailField(activity), ForgotPasswordActivity.getEmailField(activity));
        } else if (!(ForgotPasswordActivity.getEmailField(activity).getText().toString().trim().length() > 0
                && !BaseActivity.isValidEmail(ForgotPasswordActivity.getEmailField(activity).getText().toString().trim()))) {

            // Reached only when the trimmed email is non-empty and passes isValidEmail; the
            // negated condition above reduces to that because the empty case was handled first.
            if (activity.isNetworkAvailable(activity)) {
                ForgotPasswordActivity.getLoaderDialog(activity).show();
                activity.sendResetRequest();
                return;
            }
            activity.showMessage("Please Check Your Internet Connection.");

        } else {
            activity.showMessage("Email is Invalid");
            ForgotPasswordActivity.getEmailField(activity).getParent().requestChildFocus(ForgotPasswordActivity.getEmailField(activity), ForgotPasswordActivity.getEmailField(activity));
        }
    }
}
