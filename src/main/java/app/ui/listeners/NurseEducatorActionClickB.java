package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;

/**
 * Opens the same message dialog as the first educator action.
 */
public class NurseEducatorActionClickB implements View.OnClickListener {

    private final NurseEducatorActivity activity;

    public NurseEducatorActionClickB(final NurseEducatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showMessageDialog();
    }
}
