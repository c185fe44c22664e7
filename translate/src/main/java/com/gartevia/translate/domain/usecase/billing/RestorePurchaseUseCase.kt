package com.gartevia.translate.domain.usecase.billing

import com.gartevia.translate.core.billing.BillingService
import javax.inject.Inject

class RestorePurchaseUseCase @Inject constructor(private val billingService: BillingService) {
    /**
     * Whether Play has any past purchase of the account; the status itself is refreshed from the
     * current purchases.
     */
    suspend fun restore(): Boolean {
        // The || skips restoreSubs once an in-app purchase is found; queryBilling below runs
        // either way.
        val hasPurchase = billingService.restoreInApp() || billingService.restoreSubs()
        billingService.queryBilling()
        return hasPurchase
    }
}
