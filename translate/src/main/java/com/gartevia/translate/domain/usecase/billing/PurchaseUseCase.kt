/*
 * Starts a purchase by handing the hosting activity and the chosen ProductDetails to
 * BillingService.launchBillingFlow, and returns that call's result unchanged.
 */
package com.gartevia.translate.domain.usecase.billing

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.gartevia.translate.core.billing.BillingService
import javax.inject.Inject

class PurchaseUseCase @Inject constructor(private val billingService: BillingService) {
    fun purchase(activity: Activity, productDetails: ProductDetails) =
        billingService.launchBillingFlow(activity, productDetails)
}
