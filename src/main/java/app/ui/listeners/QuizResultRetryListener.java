package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.QuizResultActivity;

/**
 * Reloads the summary when online, showing the loading dialog first for the callback to dismiss.
 * Offline only shows a toast.
 */
public class QuizResultRetryListener implements View.OnClickListener {
    public final QuizResultActivity activity;

    public QuizResultRetryListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable(activity)) {
            QuizResultActivity.getLoadingDialog(activity).show();
            activity.loadSummary();
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
