/*
 * Dialog button handler that dismisses the dialog whose button was pressed, regardless of which
 * button it was.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.tormevex.cbtchildnurses.activity.BookListScreen;

public class BookListDialogDismissListener implements DialogInterface.OnClickListener {
	public BookListDialogDismissListener(BookListScreen activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
