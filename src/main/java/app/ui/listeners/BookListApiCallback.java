/*
 * Callback for a book-list request: onStart shows the screen's loader dialog and onFinished
 * dismisses it. onSuccess reads status, message and promocode from the JSON reply, showing them in
 * Snackbars, a toast and screen.promoCode before calling updateBookList.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.tormevex.cbtchildnurses.activity.BookListScreen;

import org.json.JSONException;
import org.json.JSONObject;
import app.upload.UploadCallback;

public class BookListApiCallback implements UploadCallback {
	public final BookListScreen screen;

	public BookListApiCallback(BookListScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onStart() {
		BookListScreen.getLoaderDialog(screen).show();
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			// A message is shown whatever the status, but only a true status stores and toasts
			// promocode.
			if (obj.has("status") && obj.getBoolean("status")) {
				if (obj.has("message")) {
					Snackbar.make(screen.rootLayout, obj.getString("message"), Snackbar.LENGTH_LONG).show();
				}
				if (obj.has("promocode")) {
					// Without a promocode key, screen.promoCode keeps its previous value.
					screen.promoCode = obj.getString("promocode");
					Toast.makeText(screen.activity, "" + screen.promoCode, Toast.LENGTH_SHORT).show();
				}
			} else if (obj.has("message")) {
				Snackbar.make(screen.rootLayout, obj.getString("message"), Snackbar.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after a false status and after JSONException too, so the list is always redrawn.
		screen.updateBookList();
	}

	@Override
	public void onFinished() {
		BookListScreen.getLoaderDialog(screen).dismiss();
	}
}
