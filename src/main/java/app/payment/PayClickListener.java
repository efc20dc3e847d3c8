package app.payment;

import android.view.View;

import com.example.vivawalletsample.PaymentDialog;

/**
 * Forwards every click to the dialog it was built with.
 */
public class PayClickListener implements View.OnClickListener {

    public final PaymentDialog dialog;

    public PayClickListener(final PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
