/*
 * Retrofit callback that fills the skill screen's recycler with a new SkillAdapter over a
 * successful result, and otherwise shows the server message or error text. The loader dialog is
 * dismissed on every outcome: true status, false status, null body and failure.
 */
package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.SkillActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SkilldemoResp;

import app.adapters.SkillAdapter;
import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SkillCallback implements Callback<SkilldemoResp> {

    private final SkillActivity activity;

    public SkillCallback(final SkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<SkilldemoResp> call, final Response<SkilldemoResp> response) {
        // A null body, as Retrofit gives for a non-2xx reply, is wrapped in HttpException and sent
        // through onFailure so the loader still closes.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());
            SkillActivity.getLoadingDialog(activity).dismiss();

            // With zero results nothing is attached and the recycler keeps whatever adapter it
            // had; two results, say, build a new adapter.
            if (response.body().getResult().size() > 0) {
                // The adapter is stored on the activity first and then read back to attach, so the
                // activity keeps a reference to the one being shown.
                SkillActivity.setSkillsAdapter(activity,
                        new SkillAdapter(activity, response.body().getResult()));
                SkillActivity.getSkillsRecycler(activity)
                        .setAdapter(SkillActivity.getSkillsAdapter(activity));
            }
        } else {
            SkillActivity.getLoadingDialog(activity).dismiss();
            Log.v("XXX", response.body().getMessage() + "");
            // Prefixing "" shows a null message as the text "null" instead of throwing.
            activity.showMessage("" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(final Call<SkilldemoResp> call, final Throwable t) {
        SkillActivity.getLoadingDialog(activity).dismiss();
        LogUtil.logError(t, new StringBuilder().append(""), "XXX");
        // Appending "" turns a null message into the text "null".
        activity.showMessage(t.getMessage() + "");
    }
}
