/*
 * Pairs an offer SKU with its original SKU and a whole-number hour count.
 */
package com.gartevia.translate.data.vo

data class SpecialOffer(
    val sku: String,
    val originalSku: String,
    val specialHours: Int
)
