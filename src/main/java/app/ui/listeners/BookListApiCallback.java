package app.ui.listeners;

import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.tormevex.cbtchildnurses.activity.BookListScreen;

import k.b.b_2;
import k.b.d_2;
import app.upload.UploadCallback;

/**
 * Handles the book-list request: the loader is shown while it runs, and the list is redrawn on
 * every reply.
 */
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
			d_2 obj = new d_2(result);
			if (obj.b.containsKey("status") && obj.b("status")) {
				if (obj.b.containsKey("message")) {
					Snackbar.make(screen.rootLayout, obj.e("message"), Snackbar.LENGTH_LONG).show();
				}
				// The promocode is only read when status is true; it is stored on the screen and
				// echoed in a toast.
				if (obj.b.containsKey("promocode")) {
					screen.promoCode = obj.e("promocode");
					Toast.makeText(screen.activity, "" + screen.promoCode, Toast.LENGTH_SHORT).show();
				}
			} else if (obj.b.containsKey("message")) {
				Snackbar.make(screen.rootLayout, obj.e("message"), Snackbar.LENGTH_LONG).show();
			}
		} catch (b_2 e) {
			e.printStackTrace();
		}
		// Runs after a false status and after b_2 too, so the list is always redrawn.
		screen.updateBookList();
	}

	@Override
	public void onFinished() {
		BookListScreen.getLoaderDialog(screen).dismiss();
	}
}
