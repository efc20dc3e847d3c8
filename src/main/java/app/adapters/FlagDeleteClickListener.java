package app.adapters;

import android.content.DialogInterface;
import android.view.View;

/**
 * The delete icon first asks for confirmation. The request is sent only from
 * DeleteConfirmListener, on the positive button.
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
        b.b.a.l_2 alertDialog = new b.b.a.l_2
                .a_2(holder.itemView.getContext())
                .a();
        alertDialog.c.a("Do you want to delete?");

        alertDialog.a(DialogInterface.BUTTON_POSITIVE, "YES", new DeleteConfirmListener(this));
        alertDialog.a(DialogInterface.BUTTON_NEGATIVE, "NO", new DeleteCancelListener(this));
        alertDialog.show();
    }
}
