/*
 * Click handler for a book's pay button that starts a payment through ApiClient for the price
 * given at construction, or shows a toast when the screen reports no network.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.tormevex.cbtchildnurses.activity.BookListScreen;

import java.util.ArrayList;

import app.payment.ApiClient;
import app.prefs.PrefUtils;

public class BookPayClick implements View.OnClickListener {

    private final BookListScreen screen;
    private final String amount;

    public BookPayClick(final BookListScreen screen, final String amount) {
        this.screen = screen;
        this.amount = amount;
    }

    @Override
    public void onClick(final View view) {
        if (this.screen.isNetworkAvailable(this.screen.activity)) {
            // A missing stored email is sent as "".
            final String email = PrefUtils.get("Email", "");
            final ArrayList<String> content = new ArrayList<String>();
            content.add("Android");
            content.add("CBT Children's Nurse");
            content.add("Book Payment");
            // The price string is scaled by 100, so "2.50" becomes 250.0; three fixed labels, the
            // screen's loader and the screen itself go along. A price that is not a number makes
            // parseDouble throw NumberFormatException.
            ApiClient.startPayment(screen.getSupportFragmentManager(),
                    Double.valueOf(Double.parseDouble(amount) * 100.0), email, content,
                    BookListScreen.getLoaderDialog(this.screen), this.screen);
        } else {
            Toast.makeText(this.screen.activity, "No Internet Connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
