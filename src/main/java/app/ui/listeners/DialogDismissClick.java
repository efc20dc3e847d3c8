/*
 * Click handler that dismisses the dialog given at construction each time its view is tapped; only
 * the dialog is kept for that.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;

public class DialogDismissClick implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissClick(final NurseEducatorActivity activity, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
