/*
 * Click listener for the first answer option, bound to one QuizActivity at construction;
 * QuizActivity's static setSelectedAnswer does the actual recording.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Passes "1" to setSelectedAnswer on every click; the clicked view is ignored.
 */
public class OptionOneClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public OptionOneClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuizActivity.setSelectedAnswer(activity, "1");
    }
}
