// Stand-in for Google Play Billing (com.android.billingclient): 2.x/3.x details of a product, with the store's plain price.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        // Gives the id; the library's title comes from the store.
        return sku;
    }

    public String getDescription() {
        return sku;
    }

    public String getPrice() {
        return PlayStore.PRICE;
    }

    public String getPriceCurrencyCode() {
        return PlayStore.PRICE_CURRENCY;
    }

    /** No introductory offer: empty. */
    public String getIntroductoryPrice() {
        return "";
    }

    /** No free trial: empty. */
    public String getFreeTrialPeriod() {
        return "";
    }
}
