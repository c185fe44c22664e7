// Stand-in for Google Play Billing (com.android.billingclient): answer to querySkuDetailsAsync.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);
}
