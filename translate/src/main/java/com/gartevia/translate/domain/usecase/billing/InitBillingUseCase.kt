/*
 * Forwards init to BillingService and returns whatever billingService.init() returns.
 */
package com.gartevia.translate.domain.usecase.billing

import com.gartevia.translate.core.billing.BillingService
import javax.inject.Inject

class InitBillingUseCase @Inject constructor(private val billingService: BillingService) {
    fun init() = billingService.init()
}
