/*
 * Click listener that calls showMessageDialog on the educator activity it was built with, every
 * time it is tapped; the tapped view is not read.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;

/**
 * Opens the same message dialog as the start button.
 */
public class NurseEducatorMessageClick implements View.OnClickListener {

    /**
     * Set once in the constructor; every click goes to this one activity instance.
     */
    private final NurseEducatorActivity activity;

    public NurseEducatorMessageClick(final NurseEducatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showMessageDialog();
    }
}
