package app.adapters;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Its onAcknowledgePurchaseResponse(...) does nothing with the error it receives. The
 * constructor argument is not stored.
 */
public class ResultCallbackAdapter implements AcknowledgePurchaseResponseListener {
    public ResultCallbackAdapter(PromoAdapter2 promoAdapter2) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult error) {
    }
}
