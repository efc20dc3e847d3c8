package app.adapters;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Delete button on a flagged question row. A tap opens a YES/NO dialog built on the row's context;
 * YES goes to DeleteConfirmListener, which sends the delete, and NO goes to DeleteCancelListener,
 * which only closes the dialog.
 */
public class FlagDeleteClickListener implements View.OnClickListener {
    final FlagListAdapter adapter;
    final FlagListAdapter.FlagViewHolder holder;

    public FlagDeleteClickListener(FlagListAdapter flagListAdapter, FlagListAdapter.FlagViewHolder holder) {
        adapter = flagListAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog
                .Builder(holder.itemView.getContext())
                .create();
        alertDialog.setMessage("Do you want to delete?");

        // Both button listeners receive this object, so they reach the adapter and holder through
        // it.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DeleteConfirmListener(this));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DeleteCancelListener(this));
        alertDialog.show();
    }
}
