/*
 * Starts the store lookup once the billing connection is ready. On a good setup it turns the quiz
 * items' product ids into a list of in-app ids and asks the billing client for their details. It
 * hands the items, activity and adapter on to SkuDetailsListener through its public fields. On a
 * bad setup it only closes the loader.
 */
package app.ui.listeners;

import android.util.Log;

import app.adapters.PromoAdapter2;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;

import java.util.ArrayList;
import java.util.List;

public class BillingSetupListener implements BillingClientStateListener {
    /**
     * Raw list whose elements are cast to GetQuizResp.Result here and in SkuDetailsListener, so
     * any other element type throws ClassCastException.
     */
    public final List items;
    public final MockExamActivity activity;
    public final PromoAdapter2 adapter;

    public BillingSetupListener(MockExamActivity activity, List items, PromoAdapter2 adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.v("XXX", "Billinng Success");
            List skuList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // Ids are lowercased for the query, and SkuDetailsListener matches them back with
                // equalsIgnoreCase, so "Quiz_A" is sent as "quiz_a" and still pairs with its item.
                skuList.add(((GetQuizResp.Result) items.get(i)).getProductId().toLowerCase());
                Log.d("xxx", ((GetQuizResp.Result) items.get(i)).getProductId());
            }
            Log.v("XXX", "skuList size " + skuList.size());
            // setSkusList takes a typed ArrayList<String>, hence the copy of the raw list.
            ArrayList<String> skuList2 = new ArrayList<>(skuList);
            BillingClient client = activity.billingClient;
            SkuDetailsListener skuDetailsResponseListener = new SkuDetailsListener(this);
            // The reply goes to the listener; a failed query hands it a null list so the loader
            // closes.
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList2).setType("inapp").build(),
                    skuDetailsResponseListener);
        } else MockExamActivity.getLoaderDialog(activity).dismiss();
    }
}
