/*
 * Holds Compose-observable state for an upgrade screen: product details for the monthly, yearly
 * and lifelong plans, purchase and billing status, and a timed special offer. Callers must invoke
 * init() first. It waits until remote config has finished loading, whether it succeeded or failed,
 * before collecting billing status. Each billing status then drives loadSku, which fetches only
 * the products the user can still buy. The special offer is shown only to non-pro users when
 * remote config enables it and the time window, measured from a start time saved in localConfig,
 * is still open; a one-second countdown string then tracks that window.
 */
package com.gartevia.translate.presentation.upgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.gartevia.translate.R
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.data.vo.RemoteConfigFetchStatus
import com.gartevia.translate.data.vo.SpecialOffer
import com.gartevia.translate.data.vo.SpecialOfferVO
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.billing.PurchaseStatus
import com.gartevia.translate.domain.common.data
import com.gartevia.translate.domain.common.succeeded
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.billing.GetPurchaseStatusUseCase
import com.gartevia.translate.domain.usecase.billing.PurchaseUseCase
import com.gartevia.translate.domain.usecase.billing.QueryProductDetailUseCase
import com.gartevia.translate.domain.usecase.billing.RestorePurchaseUseCase
import com.gartevia.translate.ext.inAppPrice
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class UpgradeViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getPurchaseStatusUseCase: GetPurchaseStatusUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val restorePurchaseUseCase: RestorePurchaseUseCase,
) : ViewModel() {

    var monthlyProductDetail by mutableStateOf<ProductDetails?>(null)

    var yearlyProductDetail by mutableStateOf<ProductDetails?>(null)

    var lifelongProductDetail by mutableStateOf<ProductDetails?>(null)

    /**
     * Filled from the skuProLifelongOriginal product, queried alongside the lifelong one.
     */
    var originalLifelongProductDetail by mutableStateOf<ProductDetails?>(null)

    var purchaseStatus by mutableStateOf(PurchaseStatus.IDLE)

    /**
     * Seeded from the locally stored status so the screen has a value before the billing use case
     * emits.
     */
    var billingStatus by mutableStateOf(localConfig.billingStatus)

    var aiTranslationState by mutableIntStateOf(remoteConfig.aiTranslationState())

    var specialOfferVO by mutableStateOf<SpecialOfferVO?>(null)

    var specialOfferProductDetails by mutableStateOf<ProductDetails?>(null)

    var specialOfferOriginalProductDetails by mutableStateOf<ProductDetails?>(null)

    /**
     * The same zero string is shown before the countdown starts and after it stops.
     */
    var specialOfferCountDown by mutableStateOf("00:00:00")

    /**
     * Gates run cheapest first: pro users, a disabled offer or a missing offer config all return
     * before any time bookkeeping or product query.
     */
    private fun checkSpecialOffer() {
        if (billingStatus.isPro()) {
            Timber.d("User is pro, not show promotion.")
            return
        }

        if (remoteConfig.specialOfferEnable().not()) {
            Timber.d("Special offer not enable, return.")
            return
        }

        val specialOffer = remoteConfig.specialOffer()
        if (specialOffer == null) {
            Timber.d("No special offer, return.")
            return
        }

        val startTime = localConfig.specialOfferStartTime
        var isOutOfDate = false
        // A stored start time of 0 means the offer was never reached, so the window opens now;
        // with specialHours = 24 the window is 86,400,000 ms.
        if (startTime == 0L) {
            Timber.d("First time. Set special offer start time.")
            localConfig.specialOfferStartTime = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - startTime > specialOffer.specialHours * 60 * 60 * 1000) {
            isOutOfDate = true
        }

        if (isOutOfDate.not()) {
            prepareSpecialOffer(specialOffer)
        } else {
            Timber.d("Special offer out of time, not show.")
        }
    }

    /**
     * Each emitted status replaces the state and triggers a fresh product load for that status.
     */
    private fun getBillingStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
                loadSku(it)
            }
        }
    }

    /**
     * Queries only the upgrades still open: lifelong or yearly users get no monthly/yearly
     * queries, monthly users get yearly only, and everyone else gets both. The lifelong pair is
     * queried unless the user is already lifelong.
     */
    private fun loadSku(billingStatus: BillingStatus) {
        viewModelScope.launch(Dispatchers.IO) {
            val inApp = if (billingStatus.isProLifelong() || billingStatus.isProYearly()) {
                // 终身，年付，不可降级，不需要刷新类型
                emptyList()
            } else if (billingStatus.isProMonthly()) {
                // 月付，可以升级，需要刷新年付类型
                listOf(remoteConfig.skuProYearly())
            } else {
                // 初始化
                listOf(remoteConfig.skuProMonthly(), remoteConfig.skuProYearly())
            }

            val oneTime = if (billingStatus.isProLifelong()) {
                emptyList()
            } else {
                // 非终身，需要刷新终身类型
                listOf(remoteConfig.skuProLifelong(), remoteConfig.skuProLifelongOriginal())
            }
            // Results are matched to remote config SKU ids; unknown ids are ignored, and a failed
            // result leaves earlier details in place.
            queryProductDetailUseCase.query(inApp, oneTime).collectLatest {
                if (it.succeeded) {
                    it.data?.forEach { pd ->
                        if (pd.productId == remoteConfig.skuProYearly()) {
                            yearlyProductDetail = pd
                        } else if (pd.productId == remoteConfig.skuProMonthly()) {
                            monthlyProductDetail = pd
                        } else if (pd.productId == remoteConfig.skuProLifelong()) {
                            lifelongProductDetail = pd
                        } else if (pd.productId == remoteConfig.skuProLifelongOriginal()) {
                            originalLifelongProductDetail = pd
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries the original and discounted SKUs separately and shows nothing if either lookup
     * returns no product. Both details are stored before the prices are read, so they can be set
     * while specialOfferVO stays null.
     */
    private fun prepareSpecialOffer(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            val originalProductDetail = queryProductDetailUseCase.querySync(
                inAppSkuList = listOf(specialOffer.originalSku),
                subsSkuList = emptyList()
            )?.firstOrNull()

            val curProductDetail = queryProductDetailUseCase.querySync(
                inAppSkuList = listOf(specialOffer.sku),
                subsSkuList = emptyList()
            )?.firstOrNull()

            if (originalProductDetail == null || curProductDetail == null) {
                return@launch
            }

            specialOfferOriginalProductDetails = originalProductDetail
            specialOfferProductDetails = curProductDetail

            val curPriceLong =
                curProductDetail.oneTimePurchaseOfferDetails?.priceAmountMicros ?: return@launch

            val originalPriceLong =
                originalProductDetail.oneTimePurchaseOfferDetails?.priceAmountMicros
                    ?: return@launch

            // This is an integer percentage that rounds down. For an original price of 10,000,000
            // micros and a current price of 6,990,000: (3,010,000 × 100) / 10,000,000 = 30.
            val discount = ((originalPriceLong - curPriceLong) * 100) / originalPriceLong
            specialOfferVO = SpecialOfferVO(
                discount.toInt(),
                originalProductDetail.inAppPrice(),
                curProductDetail.inAppPrice()
            )

            // The countdown starts only once a complete offer value has been published.
            startSpecialOfferCountDown(specialOffer)
        }
    }

    /**
     * Each tick re-reads billingStatus and the persisted start time instead of decrementing a
     * counter. A purchase therefore stops the loop, and the remaining time stays correct after
     * delays.
     */
    private fun startSpecialOfferCountDown(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                if (billingStatus.isPro()) {
                    specialOfferCountDown = "00:00:00"
                    break
                }

                val startTime = localConfig.specialOfferStartTime
                if (System.currentTimeMillis() - startTime > specialOffer.specialHours * 60 * 60 * 1000) {
                    specialOfferCountDown = "00:00:00"
                    break
                }

                val leftTime =
                    specialOffer.specialHours * 60 * 60 * 1000 - (System.currentTimeMillis() - startTime)
                // For leftTime = 5,025,000 ms: hour = 1, remainder 1,425,000 gives min = 23, and
                // 5,025,000 % 60,000 = 45,000 gives seconds = 45, so the string is "01:23:45".
                val hour = leftTime / (60 * 60 * 1000)
                val min = (leftTime % (60 * 60 * 1000)) / (60 * 1000)
                val seconds = (leftTime % (60 * 1000)) / (1000)
                specialOfferCountDown = String.format("%02d:%02d:%02d", hour, min, seconds)

                // delay suspends and can be cancelled, so clearing the ViewModel ends this loop
                // through viewModelScope.
                delay(1000)
            }
        }
    }

    /**
     * Starts the two collectors, then runs checkSpecialOffer on the caller's thread. That check
     * uses whatever billingStatus holds at that moment, usually the value from localConfig.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.toFlow(true).collectLatest {
                Timber.d("remote config load status: ${it.name}")
                // FAILED also triggers billing, so products are still loaded with whatever remote
                // config values are available.
                if (it == RemoteConfigFetchStatus.SUCCEED || it == RemoteConfigFetchStatus.FAILED) {
                    getBillingStatus()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getPurchaseStatusUseCase()
                .toFlow(false)
                .collectLatest {
                    purchaseStatus = it
                }
        }

        checkSpecialOffer()
    }

    /**
     * Opens the Play Store subscription page for this app's package. A failure to start the
     * activity is logged instead of being thrown.
     */
    fun manageSubscription(context: Context) {
        val url = "https://play.google.com/store/account/subscriptions?package=" +
                context.packageName

        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }

            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    /**
     * 购买商品
     *
     * @param productDetails 商品详情
     */
    fun purchase(activity: Activity, productDetails: ProductDetails) {
        // Nothing is returned here; the screen's purchaseStatus comes from the separate stream
        // collected in init.
        purchaseUseCase.purchase(activity, productDetails)
    }

    /**
     * The restore runs on IO while both toasts are posted on the main thread. A true result shows
     * no second toast.
     */
    fun restorePurchase(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.settings_restore_hint, Toast.LENGTH_SHORT).show()
            }

            val result = restorePurchaseUseCase.restore()

            withContext(Dispatchers.Main) {
                if (!result) {
                    Toast.makeText(context, R.string.settings_restore_empty_hint, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
