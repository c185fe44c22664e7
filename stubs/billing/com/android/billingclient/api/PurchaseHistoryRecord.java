// Stand-in for Google Play Billing (com.android.billingclient): one entry of the purchase history (callers only count them).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    PurchaseHistoryRecord() {
    }
}
