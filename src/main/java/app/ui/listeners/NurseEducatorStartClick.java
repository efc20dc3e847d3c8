/*
 * Forwards each tap to showMessageDialog on the educator activity passed to the constructor, so it
 * acts exactly like NurseEducatorMessageClick; the view argument is unused.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;

/**
 * Opens the message dialog on the educator screen when clicked.
 */
public class NurseEducatorStartClick implements View.OnClickListener {

    private final NurseEducatorActivity activity;

    public NurseEducatorStartClick(final NurseEducatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showMessageDialog();
    }
}
