/*
 * Holds the QuizActivity given at construction and calls its onBackPressed on each click; the
 * clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Toolbar back button routed through onBackPressed so the activity's own back handling applies.
 */
public class QuizBackClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizBackClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
