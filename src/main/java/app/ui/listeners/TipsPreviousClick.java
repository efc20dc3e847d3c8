/*
 * Click listener wired to TipsActivity. Each click gets the activity's pager through a static
 * accessor and calls scrollLastPage, whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.TipsActivity;

/**
 * Moves the tips pager back one page.
 */
public class TipsPreviousClick implements View.OnClickListener {

    private final TipsActivity activity;

    public TipsPreviousClick(final TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        TipsActivity.getTipsPager(activity).scrollLastPage();
    }
}
