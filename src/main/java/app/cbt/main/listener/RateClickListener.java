/*
 * Sends the user to rate the app, using the running package name as the store id.
 */
package app.cbt.main.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.fragment.SettingFragment;

/**
 * Opens the app's store page, in the web browser when no store app is installed.
 */
public class RateClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public RateClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        try {
            // Only a store app handles the market: scheme. Without one, startActivity throws
            // ActivityNotFoundException, and the catch below takes over.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // The web fallback is not wrapped in a try, so if no browser can open it either, the
            // exception propagates.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
