/*
 * Returns BillingService's purchaseStatusProducer directly, so callers get the purchase-status
 * MutableProducer without any state or logic added here.
 */
package com.gartevia.translate.domain.usecase.billing

import com.gartevia.translate.core.billing.BillingService
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.billing.PurchaseStatus
import javax.inject.Inject

class GetPurchaseStatusUseCase @Inject constructor(private val billingService: BillingService) {
    operator fun invoke(): MutableProducer<PurchaseStatus> = billingService.purchaseStatusProducer
}
