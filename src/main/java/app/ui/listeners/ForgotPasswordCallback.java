/*
 * Handles the result of a forgot-password request. A null body is sent to the failure path. A true
 * status shows the server message and moves on to Login2Activity, while a false status or a
 * failure shows the message or error text and stays on the screen. Every path dismisses the
 * activity's loader dialog before showing its message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.ForgotPasswordActivity;
import com.tormevex.cbtchildnurses.activity.Login2Activity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;

import app.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ForgotPasswordCallback implements Callback<ForgotPassResp> {
    private final ForgotPasswordActivity activity;

    public ForgotPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForgotPassResp> call, Response<ForgotPassResp> response) {
        if (response.body() == null) {
            // A missing body, such as after an error status code, is treated as a failure, so the
            // loader is dismissed and the HttpException message is shown.
            onFailure(call, new HttpException(response));
            return;
        }

        if (response.body().getStatus()) {
            Log.v("XXX", LogUtil.newBuilder("").append(response.body().getMessage()).toString());
            ForgotPasswordActivity.getLoaderDialog(activity).dismiss();
            activity.showMessage(LogUtil.newBuilder("").append(response.body().getMessage()).toString());
            activity.startActivity(new Intent(activity, Login2Activity.class));
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
            // Finishing removes the forgot-password screen once the login screen has been started.
            activity.finish();
        } else {
            ForgotPasswordActivity.getLoaderDialog(activity).dismiss();
            Log.v("XXX", ""+response.body().getMessage());
            activity.showMessage(LogUtil.newBuilder("").append(response.body().getMessage()).toString());
        }
    }

    @Override
    public void onFailure(Call<ForgotPassResp> call, Throwable t) {
        ForgotPasswordActivity.getLoaderDialog(activity).dismiss();
        LogUtil.logThrowable(t, new StringBuilder().append(""), "XXX");
        activity.showMessage(LogUtil.newBuilder("").append(t.getMessage()).toString());
    }
}
