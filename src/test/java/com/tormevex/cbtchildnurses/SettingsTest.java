/*
 * Opens the settings tab of a dashboard that is built after the profile name and email are written
 * to PrefUtils, then clicks each row and checks the intent it started. The three page rows are
 * followed into a built AboutActivity to read its title and loaded URL. Share and rate are judged
 * from their intents alone. Logout is checked for its task flags, the finishing dashboard and the
 * cleared UserId.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tormevex.cbtchildnurses.activity.AboutActivity;
import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.activity.Login2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.payment.ApiClient;
import app.prefs.PrefUtils;

/** The settings screen: its pages, share, rate, change password and logout. */
public class SettingsTest extends AppTest {

    /**
     * The prefs are written before dashboard() creates the activity, so the name and email texts
     * on the tab can be checked against them.
     */
    private DashboardActivity settings() {
        PrefUtils.putString("Name", "Ann Lee");
        PrefUtils.putString("Email", "ann@example.org");
        DashboardActivity dashboard = dashboard();
        open(dashboard, R.id.navigation_setting);
        return dashboard;
    }

    @Test
    public void aboutTermsPrivacyAndChangePasswordOpenTheirScreens() {
        DashboardActivity dashboard = settings();
        assertEquals("Ann Lee", ((TextView) dashboard.findViewById(R.id.txtName)).getText().toString());
        assertEquals("ann@example.org", ((TextView) dashboard.findViewById(R.id.txtEmail)).getText().toString());
        // rows, titles and pages run in step: index i pairs a row with the title and page path
        // that its screen must show.
        int[] rows = {R.id.llAbout, R.id.llTerms, R.id.llPrivacy};
        String[] titles = {"About Us", "Terms & Conditions", "Privacy Policy"};
        String[] pages = {"about", "terms", "privacy"};
        for (int i = 0; i < rows.length; i++) {
            dashboard.findViewById(rows[i]).performClick();
            // Under Robolectric a click only records the started intent, so the test builds
            // AboutActivity from that intent to inspect the screen.
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class, assertStarted(AboutActivity.class)).setup().get();
            assertEquals(titles[i], ((TextView) about.findViewById(R.id.txt_title)).getText().toString());
            // The expected URL is the backend base plus the page name, for example
            // ApiClient.backendUrl() + "terms".
            assertEquals(ApiClient.backendUrl() + pages[i], shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        dashboard.findViewById(R.id.llChangepassword).performClick();
        assertStarted(ChangePasswordActivity.class);
    }

    @Test
    public void shareAndRateSendTheirIntents() {
        DashboardActivity dashboard = settings();
        dashboard.findViewById(R.id.llShare).performClick();
        // Share goes through a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.tormevex.cbtchildnurses"));
        dashboard.findViewById(R.id.llRate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.tormevex.cbtchildnurses", rate.getDataString());
    }

    @Test
    public void logoutForgetsUserAndReturnsToLogin() {
        DashboardActivity dashboard = settings();
        dashboard.findViewById(R.id.llLogout).performClick();
        Intent login = assertStarted(Login2Activity.class);
        // The flags must be exactly these two, so that the login screen starts a fresh task with
        // nothing left behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(dashboard.isFinishing());
        assertEquals("", PrefUtils.getString("UserId", ""));
    }
}
