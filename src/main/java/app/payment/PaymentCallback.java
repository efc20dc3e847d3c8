/*
 * Listener that TransactionCallback calls after a transaction check reports success.
 */
package app.payment;

public interface PaymentCallback {
    void onComplete();
}
