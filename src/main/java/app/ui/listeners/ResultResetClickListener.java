/*
 * Reset button on the result screen. With a connection it shows the result activity's loading
 * dialog and calls startQuiz. Without one it shows a toast and starts nothing, leaving the result
 * screen as it is.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizResultActivity;

/**
 * Resets the test (startQuiz) when online, showing the loading dialog first for the callback to dismiss.
 * Offline only shows a toast.
 */
public class ResultResetClickListener implements View.OnClickListener {
    public final QuizResultActivity activity;

    public ResultResetClickListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable(activity)) {
            QuizResultActivity.getLoadingDialog(activity).show();
            activity.startQuiz();
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
