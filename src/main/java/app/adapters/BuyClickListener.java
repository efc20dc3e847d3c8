/*
 * Starts a Google Play purchase for one promo from the pay-now dialog. A click builds billing
 * parameters from the SKU details at the captured index in the owner's promos and launches the
 * flow on the owner's activity. The result comes back through the owner's onPurchasesUpdated.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

public class BuyClickListener implements View.OnClickListener {
    public final PromoAdapter2 owner;
    public final int index;
    public final Dialog dialog;

    public BuyClickListener(final PromoAdapter2 owner, int index, final Dialog dialog) {
        this.owner = owner;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a billing client the tap only closes the dialog.
        if (owner.billingClient != null) {
            SkuDetails ski = owner.promos.get(index).getSkuDetails();
            /* Flow Code*/
            BillingFlowParams mBillingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(ski)
                    .build();
            owner.billingClient.launchBillingFlow(PromoAdapter2.getActivity(owner), mBillingFlowParams);
        }
        dialog.dismiss();
    }
}
