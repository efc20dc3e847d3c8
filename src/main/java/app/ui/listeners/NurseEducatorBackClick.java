/*
 * Click handler that makes a tap act like the back key, by calling onBackPressed on the educator
 * screen given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;

public class NurseEducatorBackClick implements View.OnClickListener {

    private final NurseEducatorActivity activity;

    public NurseEducatorBackClick(final NurseEducatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
