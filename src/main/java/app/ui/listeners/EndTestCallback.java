/*
 * On a successful end-quiz reply, dismisses QuizActivity's loading dialog, toasts the server
 * message, opens QuizResultActivity with a slide and finishes the quiz. A missing body becomes an
 * HttpException and goes through onFailure, which dismisses the dialog, then logs and toasts the
 * error message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.activity.QuizResultActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.EndQuizResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for ending a quiz. Every branch, including network failure, dismisses the
 * loading dialog so it never stays on screen.
 */
public class EndTestCallback implements Callback<EndQuizResp> {
    public final QuizActivity activity;

    public EndTestCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<EndQuizResp> call, Response<EndQuizResp> response) {
        if (response.body() == null) {
            // HttpException wraps the response, so its message carries the HTTP status that
            // onFailure shows.
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            QuizActivity.getLoadingDialog(activity).dismiss();
            // Because of the empty-string prefix, a null message prints as "null" instead of
            // throwing.
            activity.showToast("" + response.body().getMessage());
            Intent intent = new Intent(activity, QuizResultActivity.class);
            activity.startActivity(intent);
            // Set right after startActivity so the slide animation applies; finish then drops the
            // quiz screen from the back stack.
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
            activity.finish();
        } else {
            // Status false closes the dialog without any message and leaves the user on the quiz
            // screen.
            QuizActivity.getLoadingDialog(activity).dismiss();
        }
    }

    @Override
    public void onFailure(Call<EndQuizResp> call, Throwable t) {
        QuizActivity.getLoadingDialog(activity).dismiss();
        Log.v("XXX", "" + t.getMessage());
        activity.showToast("" + t.getMessage());
    }
}
