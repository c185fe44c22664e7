/*
 * Wraps the purchased products as one list.
 */
package com.gartevia.translate.data.vo.billing

data class PurchaseInfo(
    val productInfoList: List<ProductInfo>
)
