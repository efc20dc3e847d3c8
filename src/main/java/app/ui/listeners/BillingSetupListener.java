package app.ui.listeners;

import android.text.TextUtils;
import android.util.Log;

import app.adapters.PromoAdapter2;
import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Runs when billing setup completes. On success it queries in-app product details for the quiz
 * items. On any other code it only closes the loader.
 */
public class BillingSetupListener implements d.a.a.a.w {
    public final List items;
    public final MockExamActivity activity;
    public final PromoAdapter2 adapter;

    public BillingSetupListener(MockExamActivity activity, List items, PromoAdapter2 adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    public void a(d.a.a.a.z billingResult) {
        if (billingResult.a == 0) {
            Log.v("XXX", "Billinng Success");
            List skuList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // Lowercased here and compared ignoring case in SkuDetailsListener, so the two
                // must stay consistent.
                skuList.add(((GetQuizResp.Result) items.get(i)).getProductId().toLowerCase());
                Log.d("xxx", ((GetQuizResp.Result) items.get(i)).getProductId());
            }
            Log.v("XXX", "skuList size " + skuList.size());
            ArrayList<String> skuList2 = new ArrayList<>(skuList);
            d.a.a.a.f_2 client = activity.billingClient;
            SkuDetailsListener skuDetailsResponseListener = new SkuDetailsListener(this);
            d.a.a.a.v clientImpl = (d.a.a.a.v) client;
            d.a.a.a.z result;
            if (!clientImpl.b()) {
                result = d.a.a.a.A.m;
            } else if (TextUtils.isEmpty("inapp")) {
                d.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = d.a.a.a.A.f;
            } else {
                // Once the request is scheduled, this method returns and leaves the reply to the
                // listener.
                if ((Future) clientImpl.a(new d.a.a.a.h_2(clientImpl, "inapp", skuList2, skuDetailsResponseListener), 30000L, new d.a.a.a.i_2(clientImpl, skuDetailsResponseListener)) != null) {
                    return;
                }
                result = clientImpl.a();
            }
            // When no request is scheduled, the listener is still called with a null list so the
            // loader closes.
            skuDetailsResponseListener.a(result, null);
        } else MockExamActivity.getLoaderDialog(activity).dismiss();
    }
}
