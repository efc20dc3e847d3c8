/*
 * Shares the app's store link as plain text through the system chooser, which lets the user pick
 * the target app.
 */
package app.cbt.main.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.fragment.SettingFragment;

/**
 * Shares the app's store link as plain text through the system chooser.
 */
public class ShareClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public ShareClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the running package name, so it follows the installed app id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the app picker every time, even if the user set a default for
        // sharing text.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
