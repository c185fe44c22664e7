// Stand-in for Google Play Billing (com.android.billingclient): 7.x details of a product, with the store's plain price (one-time offer for in-app, one base plan for subscriptions).
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        // Every in-app product gets the same fixed price and a new offer object on each call; Play
        // gives each product its own price.
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return null;
        }
        // The store knows no billing period; the product id names it ("..._yearly"), else monthly.
        String period = productId.contains("year") ? "P1Y" : "P1M";
        // Exactly one offer with one phase, so no trial or introductory phase, where a Play
        // subscription may have several base plans and offers.
        return Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId, period));
    }

    public static final class OneTimePurchaseOfferDetails {
        OneTimePurchaseOfferDetails() {
        }

        public String getFormattedPrice() {
            return PlayStore.PRICE;
        }

        public long getPriceAmountMicros() {
            return PlayStore.PRICE_MICROS;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, String billingPeriod) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(billingPeriod)));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;

        PricingPhase(String billingPeriod) {
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return PlayStore.PRICE;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
