/*
 * Receives the store's details for the requested product ids and attaches each one to the quiz
 * item with the same id. It replaces the adapter's list with the matched items and also gives the
 * adapter the activity's billing client.
 */
package app.ui.listeners;

import android.util.Log;

import app.adapters.PromoAdapter2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final BillingSetupListener owner;

    public SkuDetailsListener(BillingSetupListener owner) {
        this.owner = owner;
    }

    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // The loader closes first on every reply, including the null-list case below.
        MockExamActivity.getLoaderDialog(owner.activity).dismiss();
        // the billing client reports failures with no list
        if (skuDetailsList == null) {
            return;
        }
        new ArrayList<>();
        Log.v("XXXX", "skuDetailsList: " + skuDetailsList.size());
        List<GetQuizResp.Result> models = new ArrayList<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            // Ids are compared case-insensitively because they were lowercased for the query.
            // Models follow the store's order, items without details are dropped, and an id shared
            // by two items adds both.
            for (GetQuizResp.Result item : (List<GetQuizResp.Result>) owner.items) {
                if (skuDetails.getSku().equalsIgnoreCase(item.getProductId())) {
                    item.setSkuDetails(skuDetails);
                    models.add(item);
                }
            }
        }
        PromoAdapter2 adapter = owner.adapter;
        adapter.promos = models;
        adapter.notifyDataSetChanged();
        owner.adapter.billingClient = owner.activity.billingClient;
    }
}
