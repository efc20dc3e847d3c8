package app.adapters;

import android.widget.Toast;

import com.tormevex.cbtchildnurses.webservice.responsepojo.ApplyPromocode;

import m.I;
import m.b_2;
import m.d_2;

/**
 * Shows the outcome of a promo code request as a short toast, whether the request succeeds or
 * fails.
 */
public class PromoApplyCallback implements d_2<ApplyPromocode> {

    public final PromoClickListener clickListener;

    public PromoApplyCallback( PromoClickListener clickListener ) {
        this.clickListener = clickListener;
    }

    @Override
    public void a( b_2<ApplyPromocode> call, I<ApplyPromocode> response ) {
        // The "" prefix turns a null message into the text "null" instead of throwing.
        Toast.makeText(clickListener.adapter.context, ("" + response.b.getMessage()).trim(), Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void a( b_2<ApplyPromocode> call, Throwable t ) {
        Toast.makeText(clickListener.adapter.context, ("" + t.getMessage()).trim(), Toast.LENGTH_SHORT ).show();
    }

}
