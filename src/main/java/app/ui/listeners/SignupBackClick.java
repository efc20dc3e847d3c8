/*
 * Click handler that makes a tap act like the back key, by calling onBackPressed on the signup
 * screen given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.SignupActivity;

public class SignupBackClick implements View.OnClickListener {

    private final SignupActivity activity;

    public SignupBackClick(final SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
