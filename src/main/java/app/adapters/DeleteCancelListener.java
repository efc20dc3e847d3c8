/*
 * Negative button of a delete confirmation dialog; it only dismisses the dialog and keeps nothing
 * from its constructor argument.
 */
package app.adapters;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public DeleteCancelListener(FlagDeleteClickListener flagDeleteClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
