// Stand-in for Google Play Billing (com.android.billingclient): the purchases the stand-in store holds (none unless a test adds one).
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PlayStore {
    /** Every product has the same plain price. */
    static final long PRICE_MICROS = 990_000L;
    /**
     * The currency and formatted price are fixed as well, for every product and user, unlike Play,
     * which prices per product and country.
     */
    static final String PRICE_CURRENCY = "USD";
    static final String PRICE = "$0.99";

    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<String> acknowledged = new ArrayList<>();
    private static final List<WeakReference<BillingClient>> clients = new ArrayList<>();

    private PlayStore() {
    }

    static synchronized void register(BillingClient client) {
        clients.add(new WeakReference<>(client));
    }

    static synchronized List<Purchase> purchases(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.type.equals(type)) {
                list.add(purchase);
            }
        }
        return list;
    }

    static synchronized void acknowledge(String token) {
        acknowledged.add(token);
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(token)) {
                purchase.acknowledged = true;
            }
        }
    }

    static synchronized List<String> acknowledgedTokens() {
        return Collections.unmodifiableList(new ArrayList<>(acknowledged));
    }

    static void add(Purchase purchase) {
        List<PurchasesUpdatedListener> listeners = new ArrayList<>();
        Object running = currentApplication();
        synchronized (PlayStore.class) {
            purchases.add(purchase);
            for (WeakReference<BillingClient> ref : clients) {
                BillingClient client = ref.get();
                if (client != null && client.listener != null && (running == null || client.app == running)) {
                    listeners.add(client.listener);
                }
            }
        }
        List<Purchase> update = Collections.singletonList(purchase);
        Handler main = new Handler(Looper.getMainLooper());
        for (PurchasesUpdatedListener listener : listeners) {
            main.post(() -> listener.onPurchasesUpdated(BillingResult.of(BillingClient.BillingResponseCode.OK), update));
        }
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static synchronized void reset() {
        purchases.clear();
        acknowledged.clear();
    }
}
