/*
 * One purchased product: its id, its purchase token and its subscription flag.
 */
package com.gartevia.translate.data.vo.billing

data class ProductInfo(
    val sku: String,
    val purchaseToken: String,
    val isSubscription: Boolean
)
