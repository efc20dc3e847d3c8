/*
 * Click handler that calls submitAnswer with "1", where QuizNextClickListener passes "0", so the
 * two buttons differ only in that argument. The loading dialog is shown before the request.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Submits answer "1" when online after showing the loading dialog. Offline only shows a toast.
 */
public class QuizFlagClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizFlagClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable(activity)) {
            QuizActivity.getLoadingDialog(activity).show();
            activity.submitAnswer("1");
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
