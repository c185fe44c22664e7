/*
 * The states of a purchase flow, from idle through its outcomes.
 */
package com.gartevia.translate.data.vo.billing

enum class PurchaseStatus {
    IDLE,
    PURCHASING,
    PURCHASE_SUCCEED,
    PURCHASE_FAILED,
    CANCELED,
}
