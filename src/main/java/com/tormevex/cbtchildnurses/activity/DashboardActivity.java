/*
 * Hosts a bottom navigation bar and swaps fragments into fragment_container, starting with
 * HomeFragment. DashboardNavListener receives item selections. Outside code can switch the visible
 * fragment through showFragmentIn, which delegates to showFragment.
 */
package com.tormevex.cbtchildnurses.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.fragment.HomeFragment;

import app.base.BaseActivity;
import app.ui.listeners.DashboardNavListener;

public class DashboardActivity extends BaseActivity {
    public BottomNavigationView bottomNav;
    public Fragment currentFragment;
    /**
     * Built during field initialization, before onCreate runs, with this activity passed in.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new DashboardNavListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dashboard);
        initViews();
    }

    public void initViews() {

        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        currentFragment = new HomeFragment(this);
        showFragment(currentFragment);
    }


    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container. Since the transaction is not
        // added to the back stack, back does not return to that fragment.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    public static void showFragmentIn(DashboardActivity activity, Fragment fragment) {
        activity.showFragment(fragment);
    }
}
