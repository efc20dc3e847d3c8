/*
 * Records option three as the chosen quiz answer by handing "3" to QuizActivity's static
 * setSelectedAnswer for the activity captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

public class OptionThreeClickListener implements View.OnClickListener {

    /**
     * Public and final: set once, and the target of every click.
     */
    public final QuizActivity activity;

    public OptionThreeClickListener(final QuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click passes the fixed string "3" to setSelectedAnswer; the clicked view is ignored.
     */
    @Override
    public void onClick(final View view) {
        QuizActivity.setSelectedAnswer(this.activity, "3");
    }
}
