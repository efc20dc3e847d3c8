package app.adapters;

import android.util.Log;

import com.tormevex.cbtchildnurses.webservice.responsepojo.FlagListResp;

/**
 * Handles the deleteFlag result. Both paths dismiss the progress dialog that DeleteConfirmListener
 * showed.
 */
public class FlagDeleteCallback implements m.d_2<FlagListResp> {
    final FlagListAdapter adapter;
    final int position;

    public FlagDeleteCallback(FlagListAdapter flagListAdapter, int pos) {
        adapter = flagListAdapter;
        position = pos;
    }

    @Override
    public void a(m.b_2<FlagListResp> call, m.I<FlagListResp> response) {
        adapter.dialog.dismiss();
        // The row is removed only for a non-null body whose status equals "true", ignoring case.
        // It uses the position captured when the delete was confirmed.
        if (response.b != null && response.b.getStatus().equalsIgnoreCase("true")) {
            adapter.questions.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void a(m.b_2<FlagListResp> call, Throwable throwable) {
        adapter.dialog.dismiss();
        Log.e("XXX", "" + throwable.getMessage());
    }
}
