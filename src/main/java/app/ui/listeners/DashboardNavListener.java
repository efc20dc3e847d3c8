/*
 * Bottom-navigation handler for the dashboard. Each known menu id builds a new fragment, stores it
 * in the activity's currentFragment field and asks the activity to display it. Returning true
 * marks the tapped item as selected; any other id returns false, so the bar keeps its previous
 * selection. A new instance is made on every tap, so reselecting a tab discards the state of the
 * fragment it replaces.
 */
package app.ui.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.fragment.HomeFragment;
import com.tormevex.cbtchildnurses.fragment.LeaderBoardFragment;
import com.tormevex.cbtchildnurses.fragment.ProfileFragment;
import com.tormevex.cbtchildnurses.fragment.ReferFragment;
import com.tormevex.cbtchildnurses.fragment.SettingFragment;

public class DashboardNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final DashboardActivity activity;

    public DashboardNavListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_refer:
                // ReferFragment is built without the activity, while the constructors of the other
                // four tabs take it.
                this.activity.currentFragment = new ReferFragment();
                // currentFragment is assigned before display, so the activity's field already
                // points at the new fragment when showFragmentIn runs.
                DashboardActivity.showFragmentIn(this.activity, this.activity.currentFragment);
                break;
            case R.id.navigation_home:
                this.activity.currentFragment = new HomeFragment(this.activity);
                DashboardActivity.showFragmentIn(this.activity, this.activity.currentFragment);
                break;
            case R.id.navigation_leaderboard:
                this.activity.currentFragment = new LeaderBoardFragment(this.activity);
                DashboardActivity.showFragmentIn(this.activity, this.activity.currentFragment);
                break;
            case R.id.navigation_profile:
                this.activity.currentFragment = new ProfileFragment(this.activity);
                DashboardActivity.showFragmentIn(this.activity, this.activity.currentFragment);
                break;
            case R.id.navigation_setting:
                this.activity.currentFragment = new SettingFragment(this.activity);
                DashboardActivity.showFragmentIn(this.activity, this.activity.currentFragment);
                break;
            default:
                return false;
        }
        return true;
    }
}
