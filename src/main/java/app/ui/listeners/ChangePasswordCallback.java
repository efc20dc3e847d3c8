/*
 * Retrofit callback for the change-password request that turns the server reply into a loader
 * dismissal and a message to the user, and closes the screen on success. A reply with no parsed
 * body is sent through onFailure, so the loader is dismissed and a message is shown on every path.
 */
package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;

import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<ForgotPassResp> {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForgotPassResp> call, Response<ForgotPassResp> response) {
        // Retrofit gives a null body for non-2xx replies as well as empty ones; wrapping the
        // response in HttpException gives onFailure a message that carries the HTTP status.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // When status is true, the activity finishes after showing the server message. When it is
        // false, the screen stays open so the user can try again.
        if (response.body().getStatus()) {
            Log.v("XXX", LogUtil.message("").append(response.body().getMessage()).toString());
            ChangePasswordActivity.getLoaderDialog(activity).dismiss();
            activity.showMessage(LogUtil.message("").append(response.body().getMessage()).toString());
            activity.finish();
        } else {
            ChangePasswordActivity.getLoaderDialog(activity).dismiss();
            Log.v("XXX", "" + response.body().getMessage());
            activity.showMessage(LogUtil.message("").append(response.body().getMessage()).toString());
        }
    }

    @Override
    public void onFailure(Call<ForgotPassResp> call, final Throwable t) {
        ChangePasswordActivity.getLoaderDialog(activity).dismiss();
        LogUtil.logException(t, new StringBuilder().append(""), "XXX");
        activity.showMessage(LogUtil.message("").append(t.getMessage()).toString());
    }
}
