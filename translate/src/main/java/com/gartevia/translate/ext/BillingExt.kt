package com.gartevia.translate.ext

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.billing.ProductInfo
import com.gartevia.translate.data.vo.billing.PurchaseInfo

fun ProductDetails.isSub(): Boolean = productType == BillingClient.ProductType.SUBS

/**
 * The formatted price of the first pricing phase of a subscription, or the one-time price.
 */
fun ProductDetails.price(): String = if (isSub()) {
    // Any missing offer, phase list or phase gives "" rather than failing.
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""
} else {
    inAppPrice()
}

fun ProductDetails.inAppPrice(): String = oneTimePurchaseOfferDetails?.formattedPrice ?: ""

/**
 * Products across all purchases, each listed once, in first-seen order.
 */
fun List<Purchase>.toBillingStatus(): BillingStatus = BillingStatus(flatMap { it.products }.distinct())

/**
 * One entry per purchase, for its first product, as LocalConfig.updatePurchaseInfo records them.
 */
fun List<Purchase>.toPurchaseInfo(): PurchaseInfo = PurchaseInfo(map {
    // Each purchase must list at least one product, or first() throws; any further products are
    // dropped.
    val sku = it.products.first()
    // Subscription is judged from the product id text alone, e.g. an id containing "yearly".
    ProductInfo(sku = sku, purchaseToken = it.purchaseToken,
        isSubscription = sku.contains("monthly") || sku.contains("yearly"))
})
