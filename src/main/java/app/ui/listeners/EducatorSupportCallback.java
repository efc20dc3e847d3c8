/*
 * Retrofit callback for the nurse educator support list. A true status dismisses the loader and
 * shows either the recycler with a new NurseEducatorAdapter over the results or, when there are
 * none, the chat layout. A false status also dismisses the loader and shows the chat layout, while
 * a null body or a failure dismisses it and shows the error text.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetSupportResp;

import app.adapters.NurseEducatorAdapter;
import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class EducatorSupportCallback implements Callback<GetSupportResp> {

    private final NurseEducatorActivity activity;

    public EducatorSupportCallback(final NurseEducatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<GetSupportResp> call,
            final Response<GetSupportResp> response) {
        // A null body, as Retrofit gives for a non-2xx reply, is wrapped in HttpException and sent
        // through onFailure so the loader still closes.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());
            NurseEducatorActivity.getLoader(activity).dismiss();

            // A null or empty result counts as no entries; three entries, say, show the list
            // instead.
            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                NurseEducatorActivity.getChatLayout(activity).setVisibility(View.GONE);
                NurseEducatorActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
                // The adapter is stored on the activity first and then read back to attach, so the
                // activity keeps a reference to the one being shown.
                NurseEducatorActivity.setAdapter(activity,
                        new NurseEducatorAdapter(activity, response.body().getResult()));
                NurseEducatorActivity.getRecyclerView(activity)
                        .setAdapter(NurseEducatorActivity.getAdapter(activity));
            } else {
                NurseEducatorActivity.getChatLayout(activity).setVisibility(View.VISIBLE);
                NurseEducatorActivity.getRecyclerView(activity).setVisibility(View.GONE);
            }
        } else {
            // A false status ends like an empty result, with the chat layout shown and the message
            // only logged.
            NurseEducatorActivity.getLoader(activity).dismiss();
            NurseEducatorActivity.getChatLayout(activity).setVisibility(View.VISIBLE);
            NurseEducatorActivity.getRecyclerView(activity).setVisibility(View.GONE);
            Log.v("XXX", response.body().getMessage() + "");
        }
    }

    @Override
    public void onFailure(final Call<GetSupportResp> call, final Throwable t) {
        NurseEducatorActivity.getLoader(activity).dismiss();
        LogUtil.logError(t, new StringBuilder().append(""), "XXX");
        // Appending "" turns a null message into the text "null".
        activity.showMessage(t.getMessage() + "");
    }
}
