/*
 * A purchase query's outcome: a success flag and the returned purchases.
 */
package com.gartevia.translate.core.billing

import com.android.billingclient.api.Purchase

data class PurchaseQueryStatus(
    val succeed: Boolean,
    val purchaseList: List<Purchase>
)
