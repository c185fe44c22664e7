// Stand-in for Google Play Billing (com.android.billingclient): FOR TESTS ONLY, the one way to put a purchase into the stand-in store.
package com.android.billingclient.api;

import java.util.List;

/**
 * For tests only. The apps never call this: without it the stand-in store holds no purchase.
 */
public final class BillingTestAccess {
    private BillingTestAccess() {
    }

    /**
     * For tests only: records a purchased, unacknowledged product of the given type
     * ({@link BillingClient.ProductType#INAPP} or {@link BillingClient.ProductType#SUBS}); queries
     * return it from now on, and every client the running app built gets it through its purchases-updated
     * listener (posted on the main looper).
     */
    public static Purchase addPurchase(String productId, String productType) {
        Purchase purchase = new Purchase(productId, productType, "test-token-" + productId + "-" + System.nanoTime());
        PlayStore.add(purchase);
        return purchase;
    }

    /** For tests only: the purchase tokens acknowledged so far, in order. */
    public static List<String> acknowledgedTokens() {
        return PlayStore.acknowledgedTokens();
    }

    /** For tests only: empties the store (no purchases, no acknowledgements); the store outlives a single test. */
    public static void reset() {
        PlayStore.reset();
    }
}
