/*
 * Checks where the splash screen leads: with no stored user id it opens the login screen, and with
 * one stored it opens the dashboard, whose bottom navigation then shows.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.activity.Login2Activity;
import com.tormevex.cbtchildnurses.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppTest {

    @Test
    public void splashOpensLoginWithoutStoredUser() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash moves on by itself, so the test runs the looper until it finishes.
        waitFor(() -> splash.get().isFinishing());
        assertStarted(Login2Activity.class);
    }

    @Test
    public void splashOpensDashboardForStoredUser() {
        logIn("1");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> splash.get().isFinishing());
        Intent next = assertStarted(DashboardActivity.class);
        // Builds the dashboard from the very intent the splash started, so any extras in it take
        // effect.
        assertTrue(Robolectric.buildActivity(DashboardActivity.class, next).setup().get().findViewById(R.id.navigation).isShown());
    }
}
