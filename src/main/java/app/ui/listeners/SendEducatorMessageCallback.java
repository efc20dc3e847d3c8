/*
 * Retrofit callback that turns a status-and-message reply into screen feedback on
 * NurseEducatorActivity. A missing body is routed into onFailure, so every outcome (success,
 * refusal or error) dismisses the activity's loader before showing text. Only the success path
 * then calls loadMessages.
 */
package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;

import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Handles the reply to an educator-screen request. On success it refreshes the message list.
 */
public class SendEducatorMessageCallback implements Callback<ForgotPassResp> {

    private final NurseEducatorActivity activity;

    public SendEducatorMessageCallback(final NurseEducatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<ForgotPassResp> call,
            final Response<ForgotPassResp> response) {
        // Retrofit gives no body for a non-2xx reply or an empty one. Wrapping the response in an
        // HttpException lets onFailure close the loader and show that exception's message.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());

            // The loader is closed before the message is shown on both paths.
            NurseEducatorActivity.getLoader(activity).dismiss();
            activity.showMessage("" + response.body().getMessage());

            // Messages are reloaded only after a successful status. A failure leaves the current
            // list as it is.
            activity.loadMessages();
        } else {
            NurseEducatorActivity.getLoader(activity).dismiss();

            Log.v("XXX", response.body().getMessage() + "");
            activity.showMessage("" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(final Call<ForgotPassResp> call, final Throwable t) {
        NurseEducatorActivity.getLoader(activity).dismiss();
        // The builder prefix is empty, so the logged line is only the failure message.
        LogUtil.logError(t, new StringBuilder().append(""), "XXX");
        activity.showMessage(t.getMessage() + "");
    }
}
