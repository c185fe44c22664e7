// Stand-in for Google Play Billing (com.android.billingclient): a client that connects at once and answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Nullable
    final PurchasesUpdatedListener listener;
    /** The app that built this client: the store hands purchases to the running app's clients only. */
    final Context app;

    private BillingClient(@Nullable PurchasesUpdatedListener listener, Context app) {
        this.listener = listener;
        this.app = app;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /**
     * Answers at once and on the caller's thread with OK, where Play Billing binds to the Play
     * service asynchronously; onBillingServiceDisconnected is never called here.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(PlayStore.purchases(skuType));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), PlayStore.purchases(params.productType));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : PlayStore.purchases(params.productType)) {
            // Each record is empty: only the count follows the purchases the store holds.
            records.add(new PurchaseHistoryRecord());
        }
        listener.onPurchaseHistoryResponse(BillingResult.of(BillingResponseCode.OK), records);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            // Every SKU asked for comes back as found, with no check that the store sells it,
            // unlike Play Billing.
            list.add(new SkuDetails(sku));
        }
        listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK), list);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            list.add(new ProductDetails(product.productId, product.productType));
        }
        listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        PlayStore.acknowledge(params.getPurchaseToken());
        listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK));
    }

    /** No purchase screen here: the flow ends as if the user backed out of it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null));
        }
        return BillingResult.of(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private final Context app;

        private Builder(Context app) {
            this.app = app;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Needs neither a listener nor enablePendingPurchases, where Play Billing throws at
         * build() without them.
         */
        public BillingClient build() {
            BillingClient client = new BillingClient(listener, app);
            PlayStore.register(client);
            return client;
        }
    }
}
