/*
 * Retrofit callback for a status-and-message reply on QuizActivity. On success it shows the
 * message, broadcasts the "EndQuiz" action and finishes the activity. A refusal only closes the
 * loading dialog. A missing body or a network error is logged and shown through onFailure.
 */
package app.ui.listeners;

import android.content.Intent;

import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;

import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class StartTestCallback implements Callback<ForgotPassResp> {

    public final QuizActivity activity;

    public StartTestCallback(final QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<ForgotPassResp> call, final Response<ForgotPassResp> response) {
        // A null body becomes an HttpException, so the error path both dismisses the dialog and
        // shows text.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            QuizActivity.getLoadingDialog(this.activity).dismiss();
            this.activity.showMessage(LogUtil.newBuilder("").append(response.body().getMessage()).toString());
            final Intent intent = new Intent();
            // The broadcast is sent before finish() is called on this activity.
            intent.setAction("EndQuiz");
            this.activity.sendBroadcast(intent);
            this.activity.finish();
        }
        else {
            // A false status shows no message and keeps the quiz screen open.
            QuizActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override
    public void onFailure(final Call<ForgotPassResp> call, final Throwable t) {
        QuizActivity.getLoadingDialog(this.activity).dismiss();
        LogUtil.logException(t, new StringBuilder().append(""), "XXX");
        this.activity.showMessage(LogUtil.newBuilder("").append(t.getMessage()).toString());

    }
}
