/*
 * Click handler that hands every tap to the signup activity's validateInput, which judges the
 * entered fields.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.SignupActivity;

public class SignupActionClick implements View.OnClickListener {

    private final SignupActivity activity;

    public SignupActionClick(final SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.validateInput();
    }
}
