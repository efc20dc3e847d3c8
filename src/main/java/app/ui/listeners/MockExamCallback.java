/*
 * Handles the quiz list reply. With a true status and at least one result, it builds a
 * PromoAdapter2 for the exam list and starts the billing connection with those results, leaving
 * the loader open. Every other outcome closes the loader; a false status or a failure also shows a
 * toast.
 */
package app.ui.listeners;

import android.util.Log;

import app.adapters.PromoAdapter2;
import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MockExamCallback implements Callback<GetQuizResp> {
    public final MockExamActivity activity;

    public MockExamCallback(MockExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetQuizResp> call, Response<GetQuizResp> response) {
        if (response.body() == null) {
            // A missing body goes through onFailure so the loader closes and the error is shown.
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().getStatus()) {
            Log.v("XXX", "" + response.body().getMessage());
            if (response.body().getResult().size() > 0) {
                // The adapter is stored in activity.purchaseListener and given the loader dialog,
                // and the same instance is set on the list and passed to the billing step.
                activity.purchaseListener = new PromoAdapter2(activity, MockExamActivity.getLoaderDialog(activity));
                MockExamActivity.getExamList(activity).setAdapter(activity.purchaseListener);
                activity.startBillingConnection(activity.purchaseListener, response.body().getResult());
                // Static field; only the first result's time is read, so "900" gives 900, and a
                // non-numeric value throws NumberFormatException after the billing connection was
                // already started.
                MockExamActivity.quizTimeSeconds = Long.parseLong(response.body().getResult().get(0).getTime());
            } else MockExamActivity.getLoaderDialog(activity).dismiss();
        } else {
            MockExamActivity.getLoaderDialog(activity).dismiss();
            Log.v("XXX", "" + response.body().getMessage());
            activity.showToast("" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<GetQuizResp> call, Throwable t) {
        MockExamActivity.getLoaderDialog(activity).dismiss();
        Log.v("XXX", "" + t.getMessage());
        activity.showToast("" + t.getMessage());
    }
}
