/*
 * Wraps the Play Billing client to connect on demand, read owned subscriptions and in-app
 * products, start purchase flows and acknowledge purchases. Purchase results are written into
 * LocalConfig and published through two producers: billingStatusProducer mirrors
 * localConfig.billingStatus, and purchaseStatusProducer tracks a single purchase flow. The
 * connected2GooglePlay flag is shared by every entry point. launchBillingFlow and
 * queryProductDetails reconnect only when the flag is false, while queryBilling always reconnects.
 * Flow results arrive asynchronously through purchasesUpdatedListener, which is attached to
 * billingClient when it is built.
 */
package com.gartevia.translate.core.billing

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.billing.PurchaseStatus
import com.gartevia.translate.ext.isSub
import com.gartevia.translate.ext.toBillingStatus
import com.gartevia.translate.ext.toPurchaseInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class BillingService @Inject constructor(@ApplicationContext private val context: Context,
                                         private val localConfig: LocalConfig) {

    /**
     * Coroutines launched here run on IO and are not tied to any caller's lifecycle, so they keep
     * going after the calling screen is gone.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Set true only after a setup result of OK and cleared on disconnect. A failed setup leaves it
     * at its previous value.
     */
    private var connected2GooglePlay = false
    /**
     * Seeded from the stored status, so subscribers see the last known value before any query
     * finishes.
     */
    val billingStatusProducer = MutableProducer(localConfig.billingStatus)
    /**
     * Moves IDLE → PURCHASING (in launchBillingFlow) → PURCHASE_SUCCEED, CANCELED or
     * PURCHASE_FAILED. An OK result with no PURCHASED entries leaves it unchanged.
     */
    val purchaseStatusProducer = MutableProducer(PurchaseStatus.IDLE)

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchaseList ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.d("purchase succeed")
            // Pending purchases also arrive here because pending purchases are enabled at build
            // time. This filter keeps them out of the billing status and out of acknowledgement
            // until they complete.
            val purchasedList = purchaseList?.filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            purchasedList?.takeIf { it.isNotEmpty() }?.let {
                // Only the first product id of each purchase is used. For example, two purchases
                // give a two-element list, whatever each purchase holds.
                val productIdList = purchasedList.map { it.products.first() }
                localConfig.updateBillingStatus(productIdList)
                localConfig.updatePurchaseInfo(purchasedList)
                billingStatusProducer.update(localConfig.billingStatus)
                purchaseStatusProducer.update(PurchaseStatus.PURCHASE_SUCCEED)

                Toast.makeText(context, R.string.purchase_succeed_hint, Toast.LENGTH_SHORT).show()

                // Records how many fullscreen translations had been done when the purchase went
                // through.
                val purchaseAt = localConfig.fullscreenTranslateCount
                Analytics.logPurchaseAt(purchaseAt)
            }

            // Runs even when the filtered list is empty, in which case it does nothing.
            if (purchasedList != null) {
                ackPurchaseList(purchasedList)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            purchaseStatusProducer.update(PurchaseStatus.CANCELED)
        } else {
            purchaseStatusProducer.update(PurchaseStatus.PURCHASE_FAILED)
            // Handle any other error codes.
            Toast.makeText(context, R.string.purchase_failed_hint, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The listener must be set here, because the builder is the only place it is supplied. Every
     * launchBillingFlow result is delivered to it.
     */
    internal var billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /**
     * Runs off the listener thread. Already-acknowledged purchases are skipped, and the
     * acknowledge result is not checked.
     */
    private fun ackPurchaseList(purchaseList: List<Purchase>) {
        scope.launch {
            purchaseList.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                }
            }
        }
    }

    /**
     * Suspends until the first setup result and returns whether it was OK. The isCompleted checks
     * stop a second setup callback from resuming the continuation twice, which would throw.
     */
    private suspend fun connectToGooglePlay() = suspendCancellableCoroutine<Boolean> { cont ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d(billingResult.toString())
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    connected2GooglePlay = true
                    if (!cont.isCompleted) {
                        cont.resume(true)
                    }
                } else {
                    if (!cont.isCompleted) {
                        cont.resume(false)
                    }
                }
            }

            // Only clears the flag. The next launchBillingFlow or queryProductDetails call sees
            // false and reconnects.
            override fun onBillingServiceDisconnected() {
                connected2GooglePlay = false;
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
            }
        })
    }

    /**
     * Startup entry point; it performs a full ownership refresh through queryBilling.
     */
    fun init() {
        queryBilling()
    }

    /**
     * Returns without any status change or message if the connection cannot be made, so
     * purchaseStatusProducer stays at its previous value.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        scope.launch {
            if (!connected2GooglePlay) {
                val ret = connectToGooglePlay()
                if (!ret) {
                    return@launch
                }
            }

            // Uses the first subscription offer. The empty fallback is passed only for
            // subscription products, and in-app products get no offer token.
            val offerToken =
                productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
            val productDetailsParamsListBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
            if (productDetails.isSub()) {
                productDetailsParamsListBuilder.setOfferToken(offerToken)
            }
            val productDetailsParamsList = listOf(productDetailsParamsListBuilder.build())

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // The Play purchase screen is started from the main thread. PURCHASING is published
            // first so observers see it before the listener reports the outcome.
            withContext(Dispatchers.Main) {
                purchaseStatusProducer.update(PurchaseStatus.PURCHASING)
                billingClient.launchBillingFlow(activity, billingFlowParams)
            }
        }
    }

    /**
     * Always starts a new connection, even when connected2GooglePlay is already true. It then
     * queries subscriptions and in-app purchases one after the other.
     */
    fun queryBilling() {
        scope.launch {
            if (!connectToGooglePlay()) {
                return@launch
            }

            val subsQueryStatus = querySubscriptionPurchase()
            val subsList = subsQueryStatus.purchaseList

            val inAppQueryStatus = queryInAppPurchase()
            val inAppList = inAppQueryStatus.purchaseList

            // Failed queries contribute empty lists, so the merge still produces a list. Only
            // purchases in the PURCHASED state are kept.
            val list = (subsList + inAppList).filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            list.forEach {
                Timber.d("sku = " + it.products)
            }

            // Stored status changes only when both queries succeed. For example, if subscriptions
            // return OK but in-app fails, stored status and the producer stay as they were, yet
            // the subscription purchases below are still acknowledged.
            if (subsQueryStatus.succeed && inAppQueryStatus.succeed) {
                if (list.isNotEmpty()) {
                    val status = list.toBillingStatus()
                    localConfig.billingStatus = status

                    val purchaseInfo = list.toPurchaseInfo()
                    localConfig.purchaseInfo = purchaseInfo
                } else {
                    // With no owned purchases the status is reset to a default BillingStatus,
                    // while purchaseInfo keeps its last value.
                    localConfig.billingStatus = BillingStatus()
                }

                billingStatusProducer.update(localConfig.billingStatus)
            }

            // Acknowledges inline in this coroutine, for the same purchases used to build the
            // status above.
            for (purchase in list) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                }
            }
        }
    }

    /**
     * Converts the async callback into a suspend result. Any non-OK response becomes a failed
     * status with an empty list rather than an exception.
     */
    suspend fun queryInAppPurchase() = suspendCancellableCoroutine<PurchaseQueryStatus> {
        Timber.d("queryInAppPurchase()")
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("queryInAppPurchase() succeed")
                it.resume(PurchaseQueryStatus(true, purchaseList))
            } else {
                Timber.d("queryInAppPurchase() failed")
                it.resume(PurchaseQueryStatus(false, emptyList()))
            }
        }
    }

    /**
     * Returns null only when a connection cannot be made. Otherwise it returns subscription
     * details followed by in-app details, and a null details list from either query adds nothing.
     * Two empty inputs give an empty list.
     */
    suspend fun queryProductDetails(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        Timber.d("queryProductDetails()")
        if (!connected2GooglePlay) {
            val ret = connectToGooglePlay()
            if (!ret) {
                return null
            }
        }

        val productDetailList = ArrayList<ProductDetails>()
        // The subscription query is skipped for an empty id list.
        if (subSkuList.isNotEmpty()) {
            val queryProductList = subSkuList.map { sku ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(queryProductList)
                    .build()

            val queryProductDetailsResult = billingClient.queryProductDetails(
                queryProductDetailsParams
            )

            queryProductDetailsResult.productDetailsList?.let { productDetailList.addAll(it) }
        }

        Timber.d("queryProductDetails() sub finished")

        // Early return when no in-app ids are given, so only subscription details come back.
        if (inAppSkuList.isEmpty()) {
            Timber.d("queryProductDetails() inApp finished")
            return productDetailList
        }

        val queryInAppProductList = inAppSkuList.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }

        val queryInAppProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(queryInAppProductList)
                .build()

        val queryInAppProductDetailsResult = billingClient.queryProductDetails(
            queryInAppProductDetailsParams
        )

        queryInAppProductDetailsResult.productDetailsList?.let { productDetailList.addAll(it) }

        Timber.d("queryProductDetails() inApp finished")
        return productDetailList
    }

    /**
     * Same pattern as queryInAppPurchase, for subscriptions. The debug message is logged before
     * the response code is checked.
     */
    suspend fun querySubscriptionPurchase() = suspendCancellableCoroutine<PurchaseQueryStatus> {
        Timber.d("querySubscriptionPurchase()")
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(queryPurchaseParams) { billingResult, purchaseList ->
            Timber.d(billingResult.debugMessage)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("querySubscriptionPurchase() succeed")
                it.resume(PurchaseQueryStatus(true, purchaseList))
            } else {
                Timber.d("querySubscriptionPurchase() failed")
                it.resume(PurchaseQueryStatus(false, emptyList()))
            }
        }
    }

    /**
     * Returns true when any in-app purchase history record exists. The billing result is ignored,
     * so a failed query yields false, and neither LocalConfig nor the producers are touched.
     */
    suspend fun restoreInApp() = suspendCancellableCoroutine<Boolean> {
        Timber.d("queryInAppPurchaseHistory()")

        val queryPurchasesParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchaseHistoryAsync(queryPurchasesParams) { _, purchaseHistoryRecordList ->
            it.resume(!purchaseHistoryRecordList.isNullOrEmpty())
        }
    }

    /**
     * Same check as restoreInApp for subscription history. A failed query or no records gives
     * false.
     */
    suspend fun restoreSubs() = suspendCancellableCoroutine<Boolean> {
        Timber.d("querySubscriptionPurchaseHistory()")

        val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams) { _, purchaseHistoryRecordList ->
            it.resume(!purchaseHistoryRecordList.isNullOrEmpty())
        }
    }
}
