package app.payment;

import com.example.vivawalletsample.PaymentDialog;

import m.I;

/**
 * Handles the reply to PaymentApi.getTransaction for one payment dialog.
 */
public class TransactionCallback implements m.d_2<TransactionResponse> {

    public final PaymentDialog.PaymentWebViewClient paymentDialog;

    public TransactionCallback(final PaymentDialog.PaymentWebViewClient paymentDialog) {
        this.paymentDialog = paymentDialog;
    }

    @Override
    public void a(m.b_2<TransactionResponse> call, I<TransactionResponse> response) {

        // The loading dialog is dismissed first, so it closes on every reply, whatever its status.
        paymentDialog.dialog.loadingDialog.dismiss();

        // Only a 200 with a non-null body whose success is true goes on; any other reply ends
        // quietly.
        if (response.a.d_4 == 200) {
            TransactionResponse body = response.b;


            if (body != null && body.success) {
                // The dialog's oa() runs before the listener is told the payment finished.
                paymentDialog.dialog.oa();
                this.paymentDialog.dialog.paymentListener.onComplete();
            }
        }
    }

    @Override
    public void a(m.b_2<TransactionResponse> call, Throwable t) {
        t.printStackTrace();
        // A failed call also closes the loading dialog, with no listener call.
        this.paymentDialog.dialog.loadingDialog.dismiss();
    }
}
