package app.adapters;

import android.util.Log;

import com.tormevex.cbtchildnurses.webservice.responsepojo.FlagListResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a flag delete request. Either way the adapter's progress dialog is
 * dismissed; on a successful reply the row at the stored position is removed.
 */
public class FlagDeleteCallback implements Callback<FlagListResp> {
    final FlagListAdapter adapter;
    final int position;

    public FlagDeleteCallback(FlagListAdapter flagListAdapter, int pos) {
        adapter = flagListAdapter;
        position = pos;
    }

    @Override
    public void onResponse(Call<FlagListResp> call, Response<FlagListResp> response) {
        adapter.dialog.dismiss();
        // The row is removed only when a body is present and its status equals "true" ignoring
        // case, e.g. "TRUE" also counts; any other reply leaves the list unchanged.
        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")) {
            // The position was captured when the delete was confirmed; removing from the list and
            // then notifying keeps the data and the RecyclerView in step.
            adapter.questions.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onFailure(Call<FlagListResp> call, Throwable throwable) {
        adapter.dialog.dismiss();
        // A failure is only logged, and the row stays in the list.
        Log.e("XXX", "" + throwable.getMessage());
    }
}
