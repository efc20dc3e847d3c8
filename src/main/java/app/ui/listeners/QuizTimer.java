/*
 * Countdown that drives the quiz clock. Each tick marks the activity as running through
 * passBoolean(true), and updates the time label and remainingMillis once per whole second. At the
 * end it marks the activity false, shows zero and tries to finish the quiz.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import com.tormevex.cbtchildnurses.activity.QuizActivity;

public class QuizTimer extends CountDownTimer {
    public final QuizActivity activity;
    /**
     * One-element array shared with the caller so the last shown second survives between ticks and
     * is readable outside.
     */
    public final int[] lastSeconds;

    public QuizTimer(QuizActivity activity, long millisInFuture, long countDownInterval, int[] lastSeconds) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.lastSeconds = lastSeconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        QuizActivity.passBoolean(activity, true);
        // Rounded to whole seconds, e.g. 59499 ms gives 59.499 and then 59. The label and
        // remainingMillis change only when that second changes.
        float seconds = (float) millisUntilFinished / 1000.0f;
        // Ticks that fall in the same rounded second return without touching the view, so an
        // interval shorter than a second causes no extra redraws.
        if (Math.round(seconds) != lastSeconds[0]) {
            lastSeconds[0] = Math.round(seconds);
            QuizActivity.getTimeView(activity).setText("" + QuizActivity.formatTime(lastSeconds[0]));
            // remainingMillis records the exact milliseconds at the moment the second changes, not
            // the rounded value.
            activity.remainingMillis = millisUntilFinished;
        }
    }

    @Override
    public void onFinish() {
        QuizActivity.passBoolean(activity, false);
        QuizActivity.getTimeView(activity).setText("0 Seconds Left");
        // At zero the quiz is ended only when online; offline just shows a toast and nothing
        // retries.
        if (activity.isNetworkAvailable(activity)) {
            QuizActivity.getLoadingDialog(activity).show();
            activity.finishQuiz();
        } else {
            activity.showToast("Please Check Your Internet Connection.");
        }
    }
}
