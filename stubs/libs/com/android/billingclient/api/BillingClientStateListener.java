/*
 * Stand-in for Play Billing's BillingClientStateListener: receives the setup result.
 */
package com.android.billingclient.api;

/**
 * Lacks onBillingServiceDisconnected, which Play Billing's interface also declares.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
