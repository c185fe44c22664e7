/*
 * Holds an offer's integer discount and its original and special prices as strings.
 */
package com.gartevia.translate.data.vo

data class SpecialOfferVO(
    val saveDiscount: Int,
    val originalPrice: String,
    val specialPrice: String
)
