/*
 * Records option two as the chosen answer. Each click calls QuizActivity.setSelectedAnswer with
 * "2" for the activity given to the constructor, without looking at the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Every click sets the quiz activity's option-two text to "2", so repeat clicks change nothing
 * further.
 */
public class OptionTwoClickListener implements View.OnClickListener {
    private final QuizActivity activity;
    public OptionTwoClickListener(QuizActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuizActivity.setSelectedAnswer(activity, "2");
    }
}
