/*
 * Starts the change-password screen from the settings screen.
 */
package app.cbt.main.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;
import com.tormevex.cbtchildnurses.fragment.SettingFragment;

/**
 * Opens the change-password screen, sliding in from the right.
 */
public class ChangePasswordClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public ChangePasswordClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached when the row is tapped, because getActivity() returns null
        // once it is detached.
        FragmentActivity activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
        // Must follow startActivity to replace the default transition for this launch.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
    }
}
