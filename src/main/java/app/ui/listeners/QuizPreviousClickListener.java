/*
 * Previous button handler. When a network is available it shows the loading dialog and has the
 * activity load the earlier answered question; without one it only shows a toast and keeps the
 * current question on screen.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Loads the previous question when online, with the loading dialog shown first. Offline only
 * shows a toast.
 */
public class QuizPreviousClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizPreviousClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable(activity)) {
            QuizActivity.getLoadingDialog(activity).show();
            activity.loadAnsweredQuestion();
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
