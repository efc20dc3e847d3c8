/*
 * Opens the screen that shows the backend's terms page when the matching settings row is tapped.
 */
package app.cbt.main.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.AboutActivity;
import com.tormevex.cbtchildnurses.fragment.SettingFragment;

import app.payment.ApiClient;

/**
 * Shows the "Terms & Conditions" page in AboutActivity, which reads the "Title" and "URL" extras.
 */
public class TermsClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public TermsClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // The & in the title is plain extra text and needs no escaping.
        activity.startActivity(new Intent(activity, AboutActivity.class)
                .putExtra("Title", "Terms & Conditions")
                .putExtra("URL", ApiClient.backendUrl() + "terms"));
        // Placed after startActivity so the slide-in transition replaces the default one.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
    }
}
