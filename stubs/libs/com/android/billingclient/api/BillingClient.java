/*
 * Stand-in for the Play Billing client (com.android.billingclient.api), not the real library: the real client
 * answers BILLING_UNAVAILABLE without a Play Store. This one connects, lists the products of the stand-in
 * catalogue (class-path resource /seed.json, "quizzes": product_id, price) and answers every purchase
 * unpaid (USER_CANCELED) unless a test has called setPaidForTest. Only the members the app calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    // SKUs whose purchase a test has set paid; every other purchase is cancelled.
    private static final Set<String> paidSkus = Collections.synchronizedSet(new HashSet<String>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Test-only: sets whether a purchase of the given SKU is paid. Nothing in the app calls it.
     */
    public static void setPaidForTest(String sku, boolean paid) {
        if (paid) {
            paidSkus.add(sku);
        } else {
            paidSkus.remove(sku);
        }
    }

    /**
     * The context is ignored; Play Billing uses it to bind to the Play Store service, which never
     * happens here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        if ("inapp".equals(params.type)) {
            for (SkuDetails details : catalogue()) {
                if (params.skus.contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /**
     * The activity is ignored and no purchase screen opens; the outcome is only posted to the main
     * looper for the listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.skuDetails.getSku();
        handler.post(() -> {
            if (paidSkus.contains(sku)) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(new Purchase(UUID.randomUUID().toString())));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * The token is ignored and OK always comes back, where Play Billing asks Play to acknowledge
     * the purchase.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult result = new BillingResult(BillingResponseCode.OK);
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    // Every quiz of the stand-in data is an in-app product; its SKU is the lowercased product_id.
    private static List<SkuDetails> catalogue() {
        List<SkuDetails> list = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("/seed.json")) {
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JSONArray quizzes = new JSONObject(seed).getJSONArray("quizzes");
            for (int i = 0; i < quizzes.length(); i++) {
                JSONObject quiz = quizzes.getJSONObject(i);
                list.add(new SkuDetails(quiz.getString("product_id").toLowerCase(), "£" + quiz.optString("price")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("No billing catalogue in /seed.json", e);
        }
        return list;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; Play Billing's build() throws IllegalArgumentException unless this
         * was called first.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
