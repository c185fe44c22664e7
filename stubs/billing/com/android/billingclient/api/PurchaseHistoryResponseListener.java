// Stand-in for Google Play Billing (com.android.billingclient): answer to queryPurchaseHistoryAsync.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> records);
}
