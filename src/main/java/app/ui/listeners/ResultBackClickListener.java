/*
 * Click handler for the result screen's back control. It calls onBackPressed on the
 * QuizResultActivity it holds and ignores the view, so that activity's back logic decides what
 * happens.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizResultActivity;

/**
 * Back button on the result screen; defers to the activity's onBackPressed.
 */
public class ResultBackClickListener implements View.OnClickListener {
    public final QuizResultActivity activity;

    public ResultBackClickListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
