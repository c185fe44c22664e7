/*
 * Bundles a promotion's limit, SKU and hour count; none of the three has a default.
 */
package com.gartevia.translate.data.vo

data class PromotionVO(
    val limit: Int,
    val sku: String,
    val hours: Int,
)
