/*
 * Next button. When online it shows the loading dialog and calls submitAnswer with "0";
 * QuizFlagClickListener passes "1" instead. SaveResponseCallback dismisses such a dialog on every
 * reply path.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

/**
 * Submits answer "0" when online after showing the loading dialog. Offline only shows a toast.
 */
public class QuizNextClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizNextClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable(activity)) {
            QuizActivity.getLoadingDialog(activity).show();
            activity.submitAnswer("0");
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
