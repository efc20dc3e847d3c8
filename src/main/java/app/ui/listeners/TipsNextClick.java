/*
 * Click listener wired to TipsActivity. Each click gets the activity's pager through a static
 * accessor and calls scrollNextPage, whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.TipsActivity;

/**
 * Moves the tips pager forward one page.
 */
public class TipsNextClick implements View.OnClickListener {

    private final TipsActivity activity;

    public TipsNextClick(final TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        TipsActivity.getTipsPager(activity).scrollNextPage();
    }
}
