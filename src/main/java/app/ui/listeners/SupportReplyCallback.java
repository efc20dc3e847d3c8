/*
 * Retrofit callback that loads a chat conversation. A true status dismisses the loader, builds a
 * ChatAdapter from the activity's message list and the returned result, attaches it and scrolls to
 * the newest message. A false status, null body or failure dismisses the loader and shows the
 * server message or error text.
 */
package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SupportReplyResp;

import app.adapters.ChatAdapter;
import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SupportReplyCallback implements Callback<SupportReplyResp> {

    private final NurseChatActivity activity;

    public SupportReplyCallback(final NurseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<SupportReplyResp> call,
            final Response<SupportReplyResp> response) {
        // A null body, as Retrofit gives for a non-2xx reply, is wrapped in HttpException and sent
        // through onFailure so the loader still closes.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());

            NurseChatActivity.getLoaderDialog(activity).dismiss();
            // Each successful load builds and stores a new adapter, replacing the earlier one
            // instead of updating it in place.
            NurseChatActivity.setMessageAdapter(activity, new ChatAdapter(activity,
                                    NurseChatActivity.getMessages(activity),
                                    response.body().getResult()));
            NurseChatActivity.getMessageList(activity)
                    .setAdapter(NurseChatActivity.getMessageAdapter(activity));
            // Scrolling comes after the adapter is attached, so the rows to scroll to are already
            // in the list.
            NurseChatActivity.scrollToBottom(activity);
        } else {
            NurseChatActivity.getLoaderDialog(activity).dismiss();
            Log.v("XXX", response.body().getMessage() + "");
            activity.showMessage("" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(final Call<SupportReplyResp> call, final Throwable t) {
        NurseChatActivity.getLoaderDialog(activity).dismiss();
        LogUtil.logError(t, new StringBuilder().append(""), "XXX");
        // Appending "" turns a null message into the text "null".
        activity.showMessage(t.getMessage() + "");
    }
}
