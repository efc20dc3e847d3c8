package app.payment;

import android.app.Dialog;
import android.util.Log;

import b.l.a.C;
import b.l.a.M;

import com.example.vivawalletsample.PaymentDialog;

import m.I;

/**
 * Handles the createOrder reply and, on success, opens the payment dialog for the new order code.
 */
public final class OrderCallback implements m.d_2<OrderResponse> {

    public final Dialog progressDialog;
    public final PaymentCallback listener;
    public final C fragmentManager;

    public OrderCallback(final Dialog progressDialog, final PaymentCallback listener, final C fragmentManager) {
        this.progressDialog = progressDialog;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void a(m.b_2<OrderResponse> call, I<OrderResponse> response) {
        // Dismissed on every reply, and then handed to PaymentDialog so the transaction step can
        // dismiss it again.
        progressDialog.dismiss();

        // Only a 200 with a body opens the dialog; other replies just close the progress dialog.
        if (response.a.d_4 == 200) {
            OrderResponse body = response.b;

            if (body != null) {
                Log.e("order code generated ", body.orderCode);
                // orderCode received -> show the payment dialog for it

                final PaymentDialog checkOutDialog = new PaymentDialog();
                // Uses the same body that was null-checked above.
                checkOutDialog.setReference(response.b.orderCode);
                checkOutDialog.setPaymentListener(listener);
                checkOutDialog.setLoadingDialog(progressDialog);

                final M ft = fragmentManager.a();
                // Add the transaction to the back stack without a name
                if (!ft.h) {
                    // Adding is refused loudly rather than showing the dialog outside the back
                    // stack.
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                ft.g = true;
                ft.i = null;
                // The dialog is shown under the tag "dialog".
                checkOutDialog.a(ft, "dialog");
            }
        }
    }

    @Override
    public void a(m.b_2<OrderResponse> call, Throwable t) {
        t.printStackTrace();
        progressDialog.dismiss();
    }
}
