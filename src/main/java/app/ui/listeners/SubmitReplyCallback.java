/*
 * Retrofit callback for posting a chat reply: a true status clears the message box and has the
 * activity reload the conversation, while a false status, null body or failure shows the server
 * message or error text.
 */
package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SubmitReplyResp;

import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SubmitReplyCallback implements Callback<SubmitReplyResp> {

    private final NurseChatActivity activity;

    public SubmitReplyCallback(final NurseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<SubmitReplyResp> call,
            final Response<SubmitReplyResp> response) {
        // A null body, as Retrofit gives for a non-2xx reply, is wrapped in HttpException and
        // handled as a failure.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());
            // The input is cleared only on success, so a failed send keeps the typed text for
            // another try.
            NurseChatActivity.getMessageInput(this.activity).setText("");
            activity.loadMessages();
        } else {
            Log.v("XXX", "" + response.body().getMessage());
            activity.showMessage("" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(final Call<SubmitReplyResp> call, final Throwable t) {
        // A failure only logs and shows the message; this callback opens and closes no loader.
        LogUtil.logError(t, new StringBuilder().append(""), "XXX");
        activity.showMessage(t.getMessage() + "");
    }
}
