/*
 * Runnable that leaves the splash screen for the login screen when no user id is stored, or for
 * the dashboard otherwise, with a slide transition, then closes the splash.
 */
package app.ui.listeners;

import android.content.Intent;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.activity.Login2Activity;
import com.tormevex.cbtchildnurses.activity.SplashActivity;

import app.prefs.PrefUtils;

public class SplashNavigationTask implements Runnable {

    private final SplashActivity activity;

    public SplashNavigationTask(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing UserId defaults to "", so a missing id and an empty one both lead to login.
        if (PrefUtils.get("UserId", "").length() == 0) {
            this.activity.startActivity(new Intent(this.activity, Login2Activity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, DashboardActivity.class));
        }
        // overridePendingTransition takes effect for the startActivity call just made, so it must
        // come after it.
        this.activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
        // Finishing takes the splash off the back stack, so back from the next screen does not
        // return to it.
        this.activity.finish();
    }
}
