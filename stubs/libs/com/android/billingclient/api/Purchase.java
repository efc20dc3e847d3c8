/*
 * Stand-in for Play Billing's Purchase (see BillingClient in this package): a paid, not yet acknowledged purchase,
 * made only for a SKU that a test has set paid.
 */
package com.android.billingclient.api;

public final class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String purchaseToken;

    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
