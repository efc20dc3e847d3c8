/*
 * Dismisses the PaymentDialog given at construction whenever the view this listener is set on is
 * clicked.
 */
package app.payment;

import android.view.View;

import com.example.vivawalletsample.PaymentDialog;

/**
 * Closes the dialog it was built with on every click.
 */
public class PaymentCloseClickListener implements View.OnClickListener {

    public final PaymentDialog dialog;

    public PaymentCloseClickListener(final PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
