/*
 * Reset control for the quiz screen. When online it starts the quiz over by calling startQuiz with
 * the loading dialog already visible; offline it only shows a toast. ResultResetClickListener does
 * the same from the result screen.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Starts the quiz when online, showing the loading dialog first. Offline it shows a toast and
 * starts nothing.
 */
public class QuizResetClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizResetClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable(activity)) {
            QuizActivity.getLoadingDialog(activity).show();
            activity.startQuiz();
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
