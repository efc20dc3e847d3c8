/*
 * Positive button of the flag delete confirmation: it dismisses the dialog, shows the adapter's
 * progress dialog and sends a delete request for the row's last answer id. The result goes to a
 * FlagDeleteCallback that holds the row's position.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;

import app.api.ApiService;
import app.payment.ApiClient;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FlagDeleteClickListener parent;

    public DeleteConfirmListener(FlagDeleteClickListener flagDeleteClickListener) {
        parent = flagDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        final FlagListAdapter adapter = parent.adapter;
        Context context = parent.holder.itemView.getContext();
        // Both the id and the position come from the holder's current adapter position when the
        // button is tapped, not from when the dialog was opened.
        String lastAnsId = parent.adapter.questions.get(parent.holder.getAdapterPosition()).getLast_ans_id();
        int pos = parent.holder.getAdapterPosition();

        // The progress dialog is shown before the request goes out; FlagDeleteCallback dismisses
        // it on both success and failure.
        adapter.dialog.show();
        ApiClient.create(ApiService.class).deleteFlag(lastAnsId).enqueue(new FlagDeleteCallback(adapter, pos));
    }
}
