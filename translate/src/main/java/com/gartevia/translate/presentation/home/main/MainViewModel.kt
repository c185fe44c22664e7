/*
 * Drives the home screen's observable state. init starts one IO coroutine for each of ten sources:
 * scan modes, translate type, float status, both languages, billing, downloaded and downloading
 * models, home ads and remote config status. Each emission goes to its handler, while the other
 * methods write user choices to localConfig and the use cases. Billing status gates everything
 * else: a pro status stops the promotion, special offer and feedback discount checks, drops new
 * home ads and ends every countdown. Each timed offer records its first qualifying moment in
 * localConfig and shows while the elapsed time stays within its hour window. A once-per-second
 * coroutine formats the remaining time as HH:MM:SS.
 */
package com.gartevia.translate.presentation.home.main

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.vo.AdsType
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.PromotionVO
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.SpecialOffer
import com.gartevia.translate.data.vo.SpecialOfferVO
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.translate.getCodeForScanLanguage
import com.gartevia.translate.data.vo.translate.getScanLanguageByCode
import com.gartevia.translate.data.vo.translate.shouldUseTess
import com.gartevia.translate.domain.common.data
import com.gartevia.translate.domain.usecase.ads.GetHomeAdsUseCase
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.billing.PurchaseUseCase
import com.gartevia.translate.domain.usecase.billing.QueryProductDetailUseCase
import com.gartevia.translate.domain.usecase.floatstatus.GetFloatStatusUseCase
import com.gartevia.translate.domain.usecase.floatstatus.UpdateFloatStatusUseCase
import com.gartevia.translate.domain.usecase.language.GetFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.GetToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateToLanguageUseCase
import com.gartevia.translate.domain.usecase.offlinemodels.DownloadModelUseCase
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadedModelUseCase
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadingModelUseCase
import com.gartevia.translate.domain.usecase.scanmode.DeleteScanModeUseCase
import com.gartevia.translate.domain.usecase.scanmode.GetScanModeUseCase
import com.gartevia.translate.domain.usecase.translatetype.GetTranslateTypeUseCase
import com.gartevia.translate.domain.usecase.translatetype.UpdateTranslateTypeUseCase
import com.gartevia.translate.ext.inAppPrice
import com.gartevia.translate.service.MediaProjectionIntentHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this with the config holders and use cases; mediaProjectionIntentHolder, localConfig
 * and remoteConfig are reachable from outside, while the use cases stay private.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val mediaProjectionIntentHolder: MediaProjectionIntentHolder,
    internal val localConfig: LocalConfig,
    internal val remoteConfig: RemoteConfig,
    private val getFromLanguageUseCase: GetFromLanguageUseCase,
    private val getToLanguageUseCase: GetToLanguageUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getFloatStatusUseCase: GetFloatStatusUseCase,
    private val updateFloatStatusUseCase: UpdateFloatStatusUseCase,
    private val downloadModelUseCase: DownloadModelUseCase,
    private val getDownloadedModelUseCase: GetDownloadedModelUseCase,
    private val getDownloadingModelUseCase: GetDownloadingModelUseCase,
    private val getHomeAdsUseCase: GetHomeAdsUseCase,
    private val loadAdsUseCase: LoadAdsUseCase,
    private val getTranslateTypeUseCase: GetTranslateTypeUseCase,
    private val updateTranslateTypeUseCase: UpdateTranslateTypeUseCase,
    private val updateFromLanguageUseCase: UpdateFromLanguageUseCase,
    private val updateToLanguageUseCase: UpdateToLanguageUseCase,
    private val getScanModeUseCase: GetScanModeUseCase,
    private val deleteScanModeUseCase: DeleteScanModeUseCase,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val purchaseUseCase: PurchaseUseCase,
) : ViewModel() {

    /**
     * Set to true at the start of init and never reset here. init does not read it, so a second
     * call to init starts a second set of collectors.
     */
    var inited = false
    /**
     * Until this runs, the state fields hold only the values read from localConfig and
     * remoteConfig at construction. The context is captured by the language collectors for the
     * life of viewModelScope.
     */
    fun init(context: Context) {
        inited = true

        // Only requests an ad load; the loaded ad arrives later through the getHomeAds collector
        // below.
        loadHomeAds()

        viewModelScope.launch(Dispatchers.IO) {
            getScanModeUseCase.invoke()
                .collectLatest {
                    // The list is rebuilt from the four built-in modes and the emitted modes.
                    applyScanModeList(it)

                    // A default saved mode needs no lookup, so selectedScanMode keeps the value
                    // read from localConfig. A custom saved mode is matched by id against the
                    // emitted list. When it is missing, only the in-memory selection falls back to
                    // standard mode, and localConfig keeps the old value.
                    if (!localConfig.scanMode.isDefaultMode()) {
                        val found = it.filter { scanMode -> scanMode.id == localConfig.scanMode.id }
                        selectedScanMode = if (found.isNotEmpty()) {
                            found.first()
                        } else {
                            ScanMode.standardMode()
                        }
                    }

                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getTranslateTypeUseCase().toFlow(true)
                .collectLatest {
                    applyTranslateType(it)
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getFloatStatusUseCase.getFloatStatus().toFlow(true)
                .collectLatest {
                    applyFloatShowing(it)
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getFromLanguageUseCase().toFlow(true)
                .collectLatest {
                    applyLanguageFrom(context, it)
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getToLanguageUseCase().toFlow(true)
                .collectLatest {
                    applyLanguageTo(context, it)
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true)
                .collectLatest {
                    applyBillingStatus(it)

                    // Pro status gates the promotion and special offer, so both are re-evaluated
                    // whenever billing status changes. The feedback discount is started only from
                    // onRemoteConfigFetched.
                    checkPromotion()
                    checkSpecialOffer()
                    // The AI translation state is re-read from remoteConfig on every billing
                    // emission, not only when remote config changes.
                    updateAITranslationState()
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getDownloadedModelUseCase().toFlow(true)
                .collectLatest {
                    applyDownloadedLanguages(it)
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getDownloadingModelUseCase().toFlow(true)
                .collectLatest {
                    applyDownloadingLanguages(it)
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getHomeAdsUseCase.getHomeAds().toFlow(true)
                .collectLatest {
                    // Only new emissions are dropped for a pro user; an ad already held in homeAds
                    // is not cleared here.
                    if (billingStatus.isPro()) {
                        Timber.d("User is pro, not show Home Ads.")
                        return@collectLatest
                    }

                    homeAds = it
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // All these collectors run concurrently on IO, so onRemoteConfigFetched may run before
            // or after the billing collector's first offer checks.
            remoteConfig.status.toFlow(true)
                .collectLatest {
                    onRemoteConfigFetched(it)
                }
        }
    }

    /**
     * Passes only for a non-pro user who has a remote promotion and a fullscreen translate count
     * of at least promotionVO.limit. The first passing call records the start time. Every call
     * that finds the window open launches its own countdown loop and product query.
     */
    internal fun checkPromotion() {
        if (billingStatus.isPro()) {
            Timber.d("User is pro, not show promotion.")
            return
        }

        val promotionVO = remoteConfig.promotion()
        if (promotionVO == null) {
            Timber.d("No promotion, return.")
            return
        }

        if (localConfig.fullscreenTranslateCount < promotionVO.limit) {
            Timber.d("Translate count not enough, not show.")
            return
        }

        val startTime = localConfig.promotionStartTime
        // A zero start time means the requirement was never met before, so the window opens now
        // and counts as in time. Otherwise the offer is in time while the elapsed ms stay at or
        // below hours in ms; 24 hours gives 86,400,000 ms.
        val inTime = if (startTime == 0L) {
            Timber.d("First time meet requirement. Set promotion start time.")
            localConfig.promotionStartTime = System.currentTimeMillis()
            true
        } else {
            !((System.currentTimeMillis() - startTime) > promotionVO.hours * 60 * 60 * 1000)
        }

        if (inTime) {
            // Set only on the in-time path; a promotion shown earlier is not cleared here once its
            // window has passed.
            this.promotionVO = promotionVO
            Timber.d("Show promotion.")
            startPromotionCountDown(promotionVO)
            queryPromotionProductDetails(promotionVO.sku)

        } else {
            Timber.d("Promotion out of time, not show.")
        }
    }

    /**
     * Uses the same window logic as checkPromotion, keyed on specialHours and
     * specialOfferStartTime and gated by specialOfferEnable. There is no translate count limit.
     * The offer state is filled in asynchronously by prepareSpecialOffer.
     */
    internal fun checkSpecialOffer() {
        if (billingStatus.isPro()) {
            Timber.d("User is pro, not show special offer.")
            return
        }

        if (!remoteConfig.specialOfferEnable()) {
            Timber.d("Special offer not enable, return.")
            return
        }

        val specialOffer = remoteConfig.specialOffer()
        if (specialOffer == null) {
            Timber.d("No special offer, return.")
            return
        }

        val startTime = localConfig.specialOfferStartTime
        val inTime = if (startTime == 0L) {
            Timber.d("First time. Set special offer start time.")
            localConfig.specialOfferStartTime = System.currentTimeMillis()
            true
        } else {
            !((System.currentTimeMillis() - startTime) > specialOffer.specialHours * 60 * 60 * 1000)
        }

        if (inTime) {
            prepareSpecialOffer(specialOffer)

        } else {
            Timber.d("Special offer out of time, not show.")
        }
    }

    /**
     * Looks up the original SKU and then the special SKU with synchronous queries on IO. It then
     * builds specialOfferVO and starts the countdown.
     */
    private fun prepareSpecialOffer(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both SKUs are one-time products, as their prices below are read from the one-time
            // purchase offer. When either query returns nothing, no offer state is set and no
            // countdown starts.
            val originalProductDetails = queryProductDetailUseCase.querySync(
                inAppSkuList = listOf(specialOffer.originalSku),
                subsSkuList = listOf()
            )?.firstOrNull()

            val specialPriceProductDetails = queryProductDetailUseCase.querySync(
                inAppSkuList = listOf(specialOffer.sku),
                subsSkuList = listOf()
            )?.firstOrNull()

            if (originalProductDetails == null || specialPriceProductDetails == null) {
                return@launch
            }

            // Both details are stored before the price check. If either one-time price is missing,
            // the details are set while specialOfferVO stays null and no countdown runs.
            specialOfferOriginalProductDetails = originalProductDetails
            specialOfferProductDetails = specialPriceProductDetails

            val specialPriceMicros = specialPriceProductDetails.oneTimePurchaseOfferDetails?.priceAmountMicros
            val originalPriceMicros = originalProductDetails.oneTimePurchaseOfferDetails?.priceAmountMicros
            if (specialPriceMicros == null || originalPriceMicros == null) {
                return@launch
            }

            // Discount in percent of the original price
            val discount = ((originalPriceMicros - specialPriceMicros) * 100 / originalPriceMicros).toInt()
            // Example: an original of 10,000,000 micros and a special of 4,990,000 give 5,010,000
            // * 100 / 10,000,000 = 50. Integer division turns 50.1 percent into 50. The shown
            // prices come from inAppPrice on each product.
            specialOfferVO = SpecialOfferVO(
                saveDiscount = discount,
                originalPrice = originalProductDetails.inAppPrice(),
                specialPrice = specialPriceProductDetails.inAppPrice()
            )

            // The countdown starts only once specialOfferVO has been set.
            startSpecialOfferCountDown(specialOffer)
        }
    }

    /**
     * The window length is read from remoteConfig in hours on each call. A changed remote value
     * therefore moves the end of a window whose start time is already stored.
     */
    internal fun calculateFeedbackDiscount() {
        Timber.d("Calculate feedback discount.")

        if (billingStatus.isPro()) {
            Timber.d("User is pro, not calculateFeedbackDiscount")
            return
        }

        val duration = remoteConfig.feedbackDiscountDurationInHour()
        val startTime = localConfig.feedbackDiscountStartTime

        // A start time of 0 is taken as never started, so the window starts now.
        val inTime = if (startTime == 0L) {
            Timber.d("First time meet requirement. Set feedback start time.")
            localConfig.feedbackDiscountStartTime = System.currentTimeMillis()
            true
        } else {
            (System.currentTimeMillis() - startTime) <= (duration * 60 * 60 * 1000)
        }

        // When in time, the flag, both subscription lookups and the countdown start together. When
        // out of time, only the flag is cleared; earlier product details and countdown text stay
        // as they were.
        if (inTime) {
            showFeedbackDiscount = true
            queryFeedbackDiscountProductDetails(remoteConfig.skuFeedbackDiscount())
            startFeedbackDiscountCountDown(duration)
        } else {
            showFeedbackDiscount = false
        }
    }

    /**
     * Keeps the state field and localConfig in step. The analytics event is logged only when
     * turning offline mode on.
     */
    fun updateOfflineMode(offlineMode: Boolean) {
        this.offlineMode = offlineMode
        localConfig.isOfflineMode = offlineMode

        if (offlineMode) {
            Analytics.logEnableOfflineMode()
        }
    }

    /**
     * isFloatShowing is not changed here; only the float status collector in init writes it.
     */
    fun stopShowFloat() {
        updateFloatStatusUseCase.updateFloatStatus(show = false)
    }

    /**
     * translateType is not written here; it follows the translate type collector in init.
     */
    fun updateTranslateType(type: Int) {
        updateTranslateTypeUseCase.invoke(type = type)
    }

    fun updateUserGuideShowed() {
        userGuideShowed = true
        localConfig.isUserGuideShowed = true
    }

    /**
     * Writes localConfig and the observable flag together, so the flag read at the next
     * construction matches.
     */
    fun unlockFeedbackDiscount() {
        localConfig.isFeedbackDiscountUnlocked = true
        feedbackDiscountUnlocked = true
    }

    /**
     * Swaps only when the current source is a Google language and the current target is an OCR
     * language. After the swap, the new source is the OCR language and the new target the Google
     * one. Otherwise nothing happens and no message is shown. languageFrom and languageTo are not
     * set here.
     */
    fun switchLanguage(from: LanguageVO, to: LanguageVO) {
        val googleSwitchable = LanguageConstant.googleLanguage.any { it.code == from.code }
        val ocrSwitchable = LanguageConstant.ocrLanguage.any { it.code == to.code }

        if (googleSwitchable && ocrSwitchable) {
            updateFromLanguageUseCase(to)
            updateToLanguageUseCase(from)
        }
    }

    /**
     * Pro users may pick any mode, non-pro users only default ones, and both accepted paths save
     * the choice to localConfig. Any other choice leaves the selection unchanged and shows a
     * toast, which needs a thread with a Looper, normally the main thread.
     */
    fun updateScanMode(context: Context, scanMode: ScanMode) {
        if (billingStatus.isPro()) {
            selectedScanMode = scanMode
            localConfig.scanMode = selectedScanMode
            return
        }

        if (scanMode.isDefaultMode()) {
            selectedScanMode = scanMode
            localConfig.scanMode = selectedScanMode
            return
        }

        Toast.makeText(context, R.string.main_mode_pro_need_hint, Toast.LENGTH_SHORT).show()
    }

    /**
     * The selection is reset to standard mode before the deletion is launched, so it never keeps
     * pointing at the removed mode. The delete flow's emissions are ignored, and scanModeList is
     * not changed here.
     */
    fun deleteScanMode(scanMode: ScanMode) {
        if (selectedScanMode == scanMode) {
            selectedScanMode = ScanMode.standardMode()
            localConfig.scanMode = selectedScanMode
        }

        viewModelScope.launch(Dispatchers.IO) {
            deleteScanModeUseCase.invoke(scanMode.id)
                .collectLatest {

                }
        }
    }

    fun downloadOfflineLanguage(languageVO: LanguageVO) {
        downloadModelUseCase.invoke(languageVO)
    }

    fun updateNotificationDeniedHintShowed() {
        localConfig.notificationDeniedHintShowed = true
    }

    fun notificationDeniedHintShowed() = localConfig.notificationDeniedHintShowed

    fun purchase(activity: Activity, productDetails: ProductDetails) {
        purchaseUseCase.purchase(
            activity = activity,
            productDetails = productDetails
        )
    }

    /**
     * Also called from init. Loaded ads reach homeAds only through the getHomeAds collector, which
     * skips them for pro users.
     */
    fun loadHomeAds() {
        loadAdsUseCase.loadAds(AdsType.HOME)
    }

    /**
     * Clears only the held ad; for a non-pro user, a later emission from the home ads collector
     * can set it again.
     */
    fun hideHomeAds() {
        homeAds = null
    }

    /**
     * Two independent collectors run here: one for the feedback discount SKU and one for the
     * lifelong SKU from remoteConfig. Both SKUs are queried as subscriptions. Each keeps the first
     * product of the latest emission, or null when the data is missing or empty.
     */
    private fun queryFeedbackDiscountProductDetails(sku: String) {
        viewModelScope.launch(Dispatchers.IO) {
            queryProductDetailUseCase.query(
                inAppSkuList = listOf(),
                subsSkuList = listOf(sku)
            )
                .collectLatest {
                    feedbackDiscountProductDetails = it.data?.firstOrNull()
                }
        }

        viewModelScope.launch(Dispatchers.IO) {

            queryProductDetailUseCase.query(
                inAppSkuList = listOf(),
                subsSkuList = listOf(remoteConfig.skuProLifelong())
            )
                .collectLatest {
                    lifelongProductDetails = it.data?.firstOrNull()
                }
        }
    }

    /**
     * Uses the same pattern as the feedback query, for the single promotion SKU.
     */
    private fun queryPromotionProductDetails(sku: String) {
        viewModelScope.launch(Dispatchers.IO) {

            queryProductDetailUseCase.query(
                inAppSkuList = listOf(),
                subsSkuList = listOf(sku)
            )
                .collectLatest {
                    promotionProductDetails = it.data?.firstOrNull()
                }
        }
    }

    /**
     * Recomputes the remaining time from the stored start time each second instead of decrementing
     * a counter, so a late tick does not make the display drift. The loop ends showing zeros once
     * the user is pro or the window has passed.
     */
    private fun startFeedbackDiscountCountDown(duration: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {

                if (billingStatus.isPro()) {
                    feedbackDiscountCountDown = "00:00:00"
                    break
                }

                val startTime = localConfig.feedbackDiscountStartTime

                if ((System.currentTimeMillis() - startTime) > duration * 60 * 60 * 1000) {
                    feedbackDiscountCountDown = "00:00:00"
                    break
                }

                // Example: a duration of 24 with 1 h 0 min 30.5 s elapsed gives 86,400,000 -
                // 3,630,500 = 82,769,500 ms. That splits into 22 h, 59 min and 29 s and is
                // formatted as 22:59:29.
                val timeDiff = (duration * 60 * 60 * 1000) - (System.currentTimeMillis() - startTime)

                val hours = (timeDiff / (60 * 60 * 1000))
                val minutes = ((timeDiff % (60 * 60 * 1000)) / (60 * 1000))
                val seconds = ((timeDiff % (60 * 1000)) / 1000)

                feedbackDiscountCountDown = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                delay(1000L)
            }
        }
    }

    /**
     * Same loop as the feedback countdown, driven by promotionVO.hours and promotionStartTime.
     */
    private fun startPromotionCountDown(promotionVO: PromotionVO) {
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                if (billingStatus.isPro()) {
                    promotionCountDown = "00:00:00"
                    break
                }

                val startTime = localConfig.promotionStartTime

                if ((System.currentTimeMillis() - startTime) > promotionVO.hours * 60 * 60 * 1000) {
                    promotionCountDown = "00:00:00"
                    break
                }

                // Hours, minutes and seconds are truncated, so the text already reads 00:00:00
                // during the last partial second before the loop exits.
                val timeDiff = (promotionVO.hours * 60 * 60 * 1000) - (System.currentTimeMillis() - startTime)

                val hours = (timeDiff / (60 * 60 * 1000))
                val minutes = ((timeDiff % (60 * 60 * 1000)) / (60 * 1000))
                val seconds = ((timeDiff % (60 * 1000)) / 1000)

                promotionCountDown = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                delay(1000L)
            }

        }
    }

    /**
     * Same loop again, driven by specialHours and specialOfferStartTime.
     */
    private fun startSpecialOfferCountDown(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                if (billingStatus.isPro()) {
                    specialOfferCountDown = "00:00:00"
                    break
                }

                val startTime = localConfig.specialOfferStartTime

                if ((System.currentTimeMillis() - startTime) > specialOffer.specialHours * 60 * 60 * 1000) {
                    specialOfferCountDown = "00:00:00"
                    break
                }

                val timeDiff = (specialOffer.specialHours * 60 * 60 * 1000) - (System.currentTimeMillis() - startTime)

                val hours = (timeDiff / (60 * 60 * 1000))
                val minutes = ((timeDiff % (60 * 60 * 1000)) / (60 * 1000))
                val seconds = ((timeDiff % (60 * 1000)) / 1000)

                specialOfferCountDown = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                delay(1000L)
            }
        }
    }

    /**
     * These fields are Compose snapshot state seeded at construction. Composables reading them
     * recompose whenever a writer replaces them, including the IO collectors.
     */
    var languageFrom: LanguageVO by mutableStateOf(value = localConfig.languageFrom)
    var languageTo: LanguageVO by mutableStateOf(value = localConfig.languageTo)
    /**
     * Every offer check and countdown loop reads this value. Until the billing collector first
     * emits, the value stored in localConfig decides whether offers run.
     */
    var billingStatus: BillingStatus by mutableStateOf(value = localConfig.billingStatus)
    var offlineMode: Boolean by mutableStateOf(value = localConfig.isOfflineMode)
    var isFloatShowing: Boolean by mutableStateOf(false)
    var downloadedLanguageList: List<String> by mutableStateOf(listOf())
    var downloadingLanguageList: List<String> by mutableStateOf(listOf())
    var homeAds: NativeAd? by mutableStateOf(value = null)
    var userGuideShowed: Boolean by mutableStateOf(value = localConfig.isUserGuideShowed)
    var translateType: Int by mutableIntStateOf(value = localConfig.translateType)
    /**
     * Stays false until updateSwitchable runs.
     */
    var switchable: Boolean by mutableStateOf(value = false)
    /**
     * Starts with the four built-in modes, so the picker has entries before the scan mode
     * collector emits.
     */
    var scanModeList: List<ScanMode> by mutableStateOf(value = listOf(
        ScanMode.standardMode(),
        ScanMode.horizontalComicMode(),
        ScanMode.verticalComicMode(),
        ScanMode.subtitleMode()
    ))
    /**
     * Holds the saved mode as read. It is matched against the emitted list only once the scan mode
     * collector runs.
     */
    var selectedScanMode: ScanMode by mutableStateOf(value = localConfig.scanMode)

    /**
     * The promotion VO and details stay null until checkPromotion passes and its query returns.
     * The countdown text starts at zeros.
     */
    var promotionVO: PromotionVO? by mutableStateOf(value = null)
    var promotionProductDetails: ProductDetails? by mutableStateOf(value = null)
    var promotionCountDown: String by mutableStateOf(value = "00:00:00")

    /**
     * specialOfferVO is set last in prepareSpecialOffer, after both product details.
     */
    var specialOfferVO: SpecialOfferVO? by mutableStateOf(value = null)
    var specialOfferProductDetails: ProductDetails? by mutableStateOf(value = null)
    var specialOfferOriginalProductDetails: ProductDetails? by mutableStateOf(value = null)
    var specialOfferCountDown: String by mutableStateOf(value = "00:00:00")

    /**
     * showFeedbackDiscount is computed by calculateFeedbackDiscount. The unlocked flag is read
     * from localConfig and set by unlockFeedbackDiscount.
     */
    var showFeedbackDiscount: Boolean by mutableStateOf(value = false)
    var feedbackDiscountUnlocked: Boolean by mutableStateOf(value = localConfig.isFeedbackDiscountUnlocked)
    var lifelongProductDetails: ProductDetails? by mutableStateOf(value = null)
    var feedbackDiscountProductDetails: ProductDetails? by mutableStateOf(value = null)
    var feedbackDiscountCountDown: String by mutableStateOf(value = "00:00:00")

    /**
     * Read from remoteConfig at construction and refreshed by updateAITranslationState on each
     * billing emission.
     */
    var aiTranslationState: Int by mutableIntStateOf(value = remoteConfig.aiTranslationState())
    var useAITranslation: Boolean by mutableStateOf(value = localConfig.useAiTranslation())

    /**
     * Writes both the state field and localConfig.
     */
    fun updateUseAITranslation(use: Boolean) {
        useAITranslation = use
        localConfig.setUseAiTranslation(use)
    }

    /**
     * Runs on IO, reads the current languageFrom and languageTo, and writes the result to
     * switchable. It applies the same Google and OCR membership checks as switchLanguage, plus a
     * Tesseract data check on the target.
     */
    internal fun updateSwitchable(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val googleSwitchable = LanguageConstant.googleLanguage.any { it.code == languageFrom.code }
            val ocrSwitchable = LanguageConstant.ocrLanguage.any { it.code == languageTo.code }

            // Tesseract languages can only be switched to once their trained data is on disk
            val tessSwitchable = run {
                val scanLanguage = getScanLanguageByCode(languageTo.code)
                // Languages that do not use Tesseract pass this check without touching the disk.
                if (!scanLanguage.shouldUseTess()) {
                    return@run true
                }
                val tessLanguageCode = getCodeForScanLanguage(scanLanguage)

                // The path checked is filesDir/tesseract/tessdata/<code>.traineddata, where the
                // code comes from getCodeForScanLanguage. Only existence is tested.
                val tessFolder = File(context.filesDir, "tesseract")
                val tessDataFolder = File(tessFolder, "tessdata")
                val file = File(tessDataFolder, "$tessLanguageCode.traineddata")
                file.exists()
            }

            switchable = tessSwitchable && googleSwitchable && ocrSwitchable
        }
    }

    /**
     * Re-reads remoteConfig on each call; the billing collector calls it on every emission.
     */
    internal fun updateAITranslationState() {
        aiTranslationState = remoteConfig.aiTranslationState()
    }
}
