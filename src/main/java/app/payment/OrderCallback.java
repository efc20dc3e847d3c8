/*
 * Handles the reply to an order-creation call. It always hides the progress dialog. On HTTP 200
 * with a body, it opens a payment dialog for the returned order code and hands that dialog the
 * completion listener and the same progress dialog.
 */
package app.payment;

import android.app.Dialog;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.vivawalletsample.PaymentDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderCallback implements Callback<OrderResponse> {

    public final Dialog progressDialog;
    public final PaymentCallback listener;
    public final FragmentManager fragmentManager;

    public OrderCallback(final Dialog progressDialog, final PaymentCallback listener, final FragmentManager fragmentManager) {
        this.progressDialog = progressDialog;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        progressDialog.dismiss();

        // Any other status, or a null body, ends here with no payment dialog and no listener call.
        if (response.code() == 200) {
            OrderResponse body = response.body();

            if (body != null) {
                Log.e("order code generated ", body.orderCode);
                // orderCode received -> show the payment dialog for it

                final PaymentDialog checkOutDialog = new PaymentDialog();
                checkOutDialog.setReference(response.body().orderCode);
                checkOutDialog.setPaymentListener(listener);
                // Passes on the same Dialog instance that this callback just dismissed.
                checkOutDialog.setLoadingDialog(progressDialog);

                final FragmentTransaction ft = fragmentManager.beginTransaction();
                // Add the transaction to the back stack without a name
                ft.addToBackStack(null);
                // Showing the dialog through a back-stacked transaction lets Back undo adding it.
                checkOutDialog.show(ft, "dialog");
            }
        }
    }

    /**
     * Network or parsing failures only log and hide the progress dialog, and the listener is not
     * told.
     */
    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        t.printStackTrace();
        progressDialog.dismiss();
    }
}
