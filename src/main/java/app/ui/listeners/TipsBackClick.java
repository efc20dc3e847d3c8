/*
 * Click handler that makes a tap act like the back key, by calling onBackPressed on the tips
 * screen given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.TipsActivity;

public class TipsBackClick implements View.OnClickListener {

    private final TipsActivity activity;

    public TipsBackClick(final TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
