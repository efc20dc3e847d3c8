/*
 * Logs the user out from the settings screen: it clears the stored session key and replaces the
 * whole task with the login screen.
 */
package app.cbt.main.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.activity.Login2Activity;
import com.tormevex.cbtchildnurses.fragment.SettingFragment;

import app.prefs.PrefUtils;

/**
 * Forgets the stored user id, which the splash screen reads as logged out, and opens the login
 * screen on a fresh task.
 */
public class LogoutClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public LogoutClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // Writes an empty string under the same literal key as PreferenceKeys.USER_ID instead of
        // removing the key.
        PrefUtils.putString("UserId", "");
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so Back on the login
        // screen cannot return to the logged-in screens.
        activity.startActivity(new Intent(activity, Login2Activity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
