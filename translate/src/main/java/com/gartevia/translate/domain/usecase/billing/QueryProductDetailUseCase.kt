package com.gartevia.translate.domain.usecase.billing

import com.android.billingclient.api.ProductDetails
import com.gartevia.translate.core.billing.BillingService
import com.gartevia.translate.domain.common.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QueryProductDetailUseCase @Inject constructor(private val billingService: BillingService) {
    /**
     * One emission: Success with the details found, or Error when Play can't be reached.
     */
    fun query(subsSkuList: List<String>, inAppSkuList: List<String>): Flow<Result<List<ProductDetails>>> = flow {
        // The flow is cold, so each collect runs a fresh query against the service.
        val list = billingService.queryProductDetails(subsSkuList, inAppSkuList)
        // A null list becomes Error, while an empty list is still Success. querySync passes its
        // two lists to the service in the swapped order.
        emit(if (list != null) Result.Success(list) else Result.Error(IllegalStateException("billing unavailable")))
    }

    /**
     * The details at once (null when Play can't be reached); its callers name the in-app list first.
     */
    suspend fun querySync(inAppSkuList: List<String>, subsSkuList: List<String>): List<ProductDetails>? =
        billingService.queryProductDetails(subsSkuList, inAppSkuList)
}
