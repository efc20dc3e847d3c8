/*
 * Retrofit callback that loads tips into the tips pager: it records the tip count on the activity
 * and, for a non-empty result, attaches a new TipsPagerAdapter. The loader dialog is dismissed on
 * every outcome, and only a null body or failure shows a message.
 */
package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.TipsActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.TipsResp;

import app.adapters.TipsPagerAdapter;
import app.util.LogUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TipsCallback implements Callback<TipsResp> {

    private final TipsActivity activity;

    public TipsCallback(final TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<TipsResp> call, final Response<TipsResp> response) {
        // A null body, as Retrofit gives for a non-2xx reply, is wrapped in HttpException and sent
        // through onFailure so the loader still closes.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            TipsActivity.getLoadingDialog(activity).dismiss();
            // tipCount gets the result count, even when it is zero. For example, 4 tips set
            // it to 4.
            this.activity.tipCount = response.body().getResult().size();
            Log.v("XX", "arr " + this.activity.tipCount);
            // With zero tips the pager keeps its existing adapter even though tipCount is now 0.
            if (response.body().getResult().size() > 0) {
                this.activity.pagerAdapter = new TipsPagerAdapter(true,
                        response.body().getResult());
                TipsActivity.getTipsPager(activity).setAdapter(this.activity.pagerAdapter);
            }
        } else {
            // A false status only closes the loader: no message is shown and tipCount keeps its
            // earlier value.
            TipsActivity.getLoadingDialog(activity).dismiss();
        }
    }

    @Override
    public void onFailure(final Call<TipsResp> call, final Throwable t) {
        TipsActivity.getLoadingDialog(activity).dismiss();
        LogUtil.logError(t, new StringBuilder().append(""), "XXX");
        // Appending "" turns a null message into the text "null".
        activity.showMessage(t.getMessage() + "");
    }
}
