/*
 * Records option four as the chosen quiz answer by handing "4" to QuizActivity's static
 * setSelectedAnswer for the activity captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

public class OptionFourClickListener implements View.OnClickListener {

    /**
     * Public and final: set once, and the target of every click.
     */
    public final QuizActivity activity;

    public OptionFourClickListener(final QuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click passes the fixed string "4" to setSelectedAnswer; the clicked view is ignored.
     */
    @Override
    public void onClick(final View view) {
        QuizActivity.setSelectedAnswer(this.activity, "4");
    }
}
