/*
 * Retrofit callback for a promo-code request that shows the server's message, or the failure's
 * message, as a short toast in the promo adapter's context.
 */
package app.adapters;

import android.widget.Toast;

import com.tormevex.cbtchildnurses.webservice.responsepojo.ApplyPromocode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PromoApplyCallback implements Callback<ApplyPromocode> {

    public final PromoClickListener clickListener;

    public PromoApplyCallback( PromoClickListener clickListener ) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse( Call<ApplyPromocode> call, Response<ApplyPromocode> response ) {
        // A response without a body, such as a non-2xx reply, is reported through onFailure with
        // an HttpException built from that response.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // Prefixing "" turns a null message into the text "null" instead of throwing; trim then
        // strips surrounding spaces.
        Toast.makeText(clickListener.adapter.context, ("" + response.body().getMessage()).trim(), Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onFailure( Call<ApplyPromocode> call, Throwable t ) {
        Toast.makeText(clickListener.adapter.context, ("" + t.getMessage()).trim(), Toast.LENGTH_SHORT ).show();
    }

}
