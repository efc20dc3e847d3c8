/*
 * Handles the transaction-status reply for a payment web view client and reaches its dialog
 * through the client's dialog field. The loading dialog is hidden on every outcome.
 */
package app.payment;

import com.example.vivawalletsample.PaymentDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionCallback implements Callback<TransactionResponse> {

    public final PaymentDialog.PaymentWebViewClient paymentDialog;

    public TransactionCallback(final PaymentDialog.PaymentWebViewClient paymentDialog) {
        this.paymentDialog = paymentDialog;
    }

    @Override
    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {

        paymentDialog.dialog.loadingDialog.dismiss();

        if (response.code() == 200) {
            TransactionResponse body = response.body();


            // Only HTTP 200 with a body whose success flag is true closes the payment dialog and
            // notifies the listener. Any other result leaves the payment dialog open.
            if (body != null && body.success) {
                // The dialog's dismiss() runs before the listener is told the payment finished.
                paymentDialog.dialog.dismiss();
                this.paymentDialog.dialog.paymentListener.onComplete();
            }
        }
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable t) {
        t.printStackTrace();
        this.paymentDialog.dialog.loadingDialog.dismiss();
    }
}
