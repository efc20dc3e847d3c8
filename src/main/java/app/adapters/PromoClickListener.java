/*
 * On tap, sends the code and code id of the promo at the stored position, together with the exam
 * id and the stored user id, through a new ApiService client. The reply goes to
 * PromoApplyCallback.
 */
package app.adapters;

import android.view.View;

import app.api.ApiService;
import app.payment.ApiClient;
import app.prefs.PrefUtils;

public class PromoClickListener implements View.OnClickListener {

    public final PromoAdapter adapter;
    public final int position;
    public final String examId;

    public PromoClickListener( PromoAdapter adapter, int position, String examId ) {
        this.adapter = adapter;
        this.position = position;
        this.examId = examId;
    }

    @Override
    public void onClick( View v ) {
        // enqueue runs the request asynchronously, and the toast appears when the callback fires.
        ApiClient.create( ApiService.class).applyPromocode(adapter.promos.get( position ).getPromocode(),adapter.promos.get( position ).getPromocode_id(),examId, PrefUtils.getString("UserId","")).enqueue( new PromoApplyCallback( this ));
    }

}
