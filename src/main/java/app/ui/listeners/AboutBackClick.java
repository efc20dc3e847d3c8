/*
 * Click handler that makes a tap act like the back key, by calling onBackPressed on the about
 * screen given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.AboutActivity;

public class AboutBackClick implements View.OnClickListener {

    private final AboutActivity activity;

    public AboutBackClick(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
