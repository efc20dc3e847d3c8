package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

public class OptionThreeClickListener implements View.OnClickListener {

    public final QuizActivity activity;

    public OptionThreeClickListener(final QuizActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click passes the fixed string "3" to setOptionTwoText; the clicked view is ignored.
     */
    @Override
    public void onClick(final View view) {
        QuizActivity.setOptionTwoText(this.activity, "3");
    }
}
