/*
 * Click handler that ends the running quiz. With a connection it shows the activity's loading
 * dialog and calls finishQuiz; otherwise it shows a toast asking the user to check the connection.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Retries ending the quiz. The dialog is shown before the call so the callback's dismiss has
 * something to close. Offline only shows a toast.
 */
public class QuizEndTestClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizEndTestClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable(activity)) {
            QuizActivity.getLoadingDialog(activity).show();
            activity.finishQuiz();
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
