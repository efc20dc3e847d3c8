package app.cbt.main.listener;

import android.view.View;

import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

/**
 * Validates the profile inputs and, when they pass, sends the update.
 */
public class UpdateProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public UpdateProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.validateAndSubmit();
    }
}
