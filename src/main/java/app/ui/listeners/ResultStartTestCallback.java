/*
 * Retrofit callback on the result screen for the start-test request. A missing body is sent to
 * onFailure as an HttpException. A true status dismisses the dialog, shows the server message as a
 * toast, broadcasts and finishes the screen; a false status only dismisses the dialog and shows no
 * message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.tormevex.cbtchildnurses.activity.QuizResultActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Reply type is ForgotPassResp, but only status and message are read. On success it broadcasts the
 * "EndQuiz" action and closes the result screen; receivers must use that exact action string.
 */
public class ResultStartTestCallback implements Callback<ForgotPassResp> {
    public final QuizResultActivity activity;

    public ResultStartTestCallback(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForgotPassResp> call, Response<ForgotPassResp> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            QuizResultActivity.getLoadingDialog(activity).dismiss();
            activity.showToast("" + response.body().getMessage());
            Intent intent = new Intent();
            intent.setAction("EndQuiz");
            activity.sendBroadcast(intent);
            // finish runs after the broadcast is sent, so this screen closes whether or not any
            // receiver acts.
            activity.finish();
        } else QuizResultActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public void onFailure(Call<ForgotPassResp> call, Throwable t) {
        QuizResultActivity.getLoadingDialog(activity).dismiss();
        // Logged at verbose level under "XXX" and also shown as a toast; a null message shows as
        // "null".
        Log.v("XXX", "" + t.getMessage());
        activity.showToast("" + t.getMessage());
    }
}
