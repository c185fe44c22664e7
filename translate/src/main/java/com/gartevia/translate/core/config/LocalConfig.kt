/*
 * Persists the app's local settings, counters and purchase records in one private
 * SharedPreferences file and exposes each value as a Kotlin property. Most public properties
 * forward to a private property whose getter reads the file on every access and whose setter
 * writes through apply(), so nothing is cached here and a read right after a write sees the new
 * value. Objects are stored as Gson JSON strings and rebuilt on each read, with a built-in default
 * when the key is missing or empty; several language getters also save that default on first read.
 * A few methods combine stored values, such as merging billing SKUs or deciding when an
 * interstitial ad is due.
 */
package com.gartevia.translate.core.config

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.data.vo.billing.ProductInfo
import com.gartevia.translate.data.vo.billing.PurchaseInfo
import com.gartevia.translate.data.vo.settings.AutoTranslationOption
import com.gartevia.translate.data.vo.settings.FloatBubbleOption
import com.gartevia.translate.data.vo.settings.SpeechVoiceOption
import com.gartevia.translate.data.vo.settings.TranslationOption
import com.gartevia.translate.data.vo.settings.TranslationStyle
import com.gartevia.translate.ext.getCurrentScreenSize
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt scopes this as a singleton, so every injected caller shares one instance and one
 * preferences handle; the injected context is the application context, so holding it here does not
 * tie the instance to an activity.
 */
@Singleton
class LocalConfig @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Opened lazily on the first property access, so constructing the class does no disk work;
     * Kotlin's default lazy mode is synchronized, so concurrent first accesses still share one
     * SharedPreferences instance.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)


    }

    /**
     * The string values below are the keys on disk. Renaming a constant is harmless, but changing
     * its value makes previously stored data unreachable and the matching getter falls back to its
     * default.
     */
    companion object {
        /**
         * File name of the preferences; changing it starts from an empty file and leaves every
         * stored value behind.
         */
        const val NAME = "bubble_local_config"
        const val INSTALL_TIME = "installTime"
        const val OPEN_COUNT = "openCount"
        const val FULLSCREEN_TRANSLATE_COUNT = "fullscreenTranslateCount"
        const val BILLING_STATUS = "billingStatus"
        const val HAD_RATING = "hadRating"

        const val SPECIAL_OFFER_START_TIME = "specialOfferStartTime"
        const val PROMOTION_START_TIME = "promotionStartTime"
        const val FEEDBACK_DISCOUNT_START_TIME = "feedbackDiscountStartTime"
        const val FEEDBACK_DISCOUNT_UNLOCKED = "feedbackDiscountUnlocked"
        const val SCAN_MODE = "scanMode"

        const val TEXT_FROM_LANGUAGE = "textFromLanguage"
        const val TEXT_TO_LANGUAGE = "textToLanguage"

        const val OCR_FROM_LANGUAGE = "ocrFromLanguage"
        const val OCR_TO_LANGUAGE = "ocrToLanguage"

        const val DOC_FROM_LANGUAGE = "docFromLanguage"
        const val DOC_TO_LANGUAGE = "docToLanguage"

        const val LANGUAGE_FROM = "languageFrom"
        const val LANGUAGE_TO = "languageTo"

        const val USER_GUIDE_SHOWED = "userGuideShowed"
        const val HAS_SHOW_FULLSCREEN_TIP = "hasShowFullscreenTip"
        const val HAS_SHOW_PARTIAL_TIP = "hasShowPartialTip"
        const val AUTO_TRANSLATION_OPTION = "autoTranslationOption"
        const val TRANSLATION_OPTION = "translationOption"
        const val FLOAT_BUBBLE_OPTION = "floatBubbleOption"

        const val OFFLINE_MODE = "offlineMode"

        const val RECENT_LANGUAGES_FROM = "recentLanguagesFrom"
        const val RECENT_LANGUAGES_TO = "recentLanguagesTo"

        const val TRANSLATE_TYPE = "translateType"

        const val TRANSLATION_STYLE = "translationStyle"

        const val OCR_HINT_SHOW = "ocrHintShow"

        const val STATUS_BAR_HEIGHT = "statusBarHeight"

        const val DEVICE_LANGUAGE_CODE = "deviceLanguageCode"

        const val FONT_STYLE = "fontStyle"
        const val REMAINING_AUTO_TRANSLATION_TIME = "remainingAutoTranslationTime"

        const val REMAINING_SUBTITLE_AUTO_TRANSLATION_TIME = "remainingSubtitleAutoTranslationTime"

        const val USE_AI_TRANSLATION = "useAiTranslation"

        const val LAST_IN_APP_RATE_TIME = "lastInAppRateTime"
        const val LAST_IN_APP_RATE_TRANSLATE_COUNT = "lastInAppRateTranslateCount"

        const val DOWNLOADED_MODELS = "downloadedModels"

        const val CHAT_LANGUAGE_TO = "chatLanguageTo"

        const val CHAT_GUIDE_DONE = "chatGuideDone"

        const val PURCHASE_INFO = "purchaseInfo"

        const val CHAT_APP_SIZE = "chatAppSize"

        const val POST_NOTIFICATION_GRANTED = "postNotificationGranted"


        const val BATTERY_OPTIMIZATION_GRANTED = "batteryOptimizationGranted"


        const val SPEECH_VOICE_OPTION = "speechVoiceOption"

        const val HAD_SHOW_SURVEY = "hadShowSurvey"

        const val RATE_FIVE_STAR = "rateFiveStar"

        const val NOTIFICATION_DENIED_HINT_SHOWED = "notificationDeniedHintShowed"

        const val NOTIFICATION_LISTENER_GRANTED = "notificationListenerGranted"

        const val REMAINING_COMIC_AUTO_TRANSLATION_TIME = "remainingComicAutoTranslationTime"

        const val SCREEN_WIDTH = "screenWidth"
        const val SCREEN_HEIGHT = "screenHeight"
        const val CURRENT_SCREEN_WIDTH = "currentScreenWidth"
        const val CURRENT_SCREEN_HEIGHT = "currentScreenHeight"
    }

    /**
     * Zero stands for no recorded install time; setInstallTime fills it in once.
     */
    private val _installTime get() = prefs.getLong(INSTALL_TIME, 0)
    val installTime get() = _installTime

    /**
     * A missing or empty entry yields ScanMode.standardMode() without saving it, so that default
     * is produced again on every read until a mode is assigned.
     */
    private var _scanMode: ScanMode
        set(value) = prefs.edit().putString(SCAN_MODE, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(SCAN_MODE, "")

            return if (json.isNullOrEmpty()) {
                ScanMode.standardMode()
            } else {
                // Each read parses a fresh object, so changing a field of the returned value
                // leaves the stored JSON untouched until the whole object is assigned back through
                // scanMode; the same holds for every JSON-backed property here.
                Gson().fromJson(json, ScanMode::class.java)
            }
        }

    var scanMode: ScanMode
        get() = _scanMode
        set(value) {
            _scanMode = value
        }

    private val _openCount get() = prefs.getInt(OPEN_COUNT, 0)
    val openCount get() = _openCount
    /**
     * Reads the current count and stores count + 1; a missing key counts as 0, so the first call
     * stores 1, and a stored 4 becomes 5.
     */
    fun addOpenCount() {
        prefs.edit().putInt(OPEN_COUNT, _openCount + 1).apply()
    }

    private val _fullscreenTranslateCount get() = prefs.getInt(FULLSCREEN_TRANSLATE_COUNT, 0)
    val fullscreenTranslateCount get() = _fullscreenTranslateCount

    /**
     * This counter is the one shouldShowInterstitialAds compares against the remote thresholds, so
     * each increment can change whether an ad is due.
     */
    fun addFullscreenTranslateCount() {
        prefs.edit().putInt(FULLSCREEN_TRANSLATE_COUNT, _fullscreenTranslateCount + 1).apply()
    }

    private var _billingStatus: BillingStatus
        get() {
            // getString returns null for a missing key and Gson turns a null string into a null
            // result, so the elvis supplies an empty BillingStatus() on a fresh install instead of
            // null.
            return Gson().fromJson(prefs.getString(BILLING_STATUS, null), BillingStatus::class.java)?: BillingStatus()
        }
        set(value) {
            // Only the SKU list is logged before the full object is saved as JSON.
            Timber.d("billingStatus = ${value.skuList}")
            prefs.edit().putString(BILLING_STATUS, Gson().toJson(value)).apply()
        }

    var billingStatus: BillingStatus
        get() = _billingStatus
        set(value) {
            _billingStatus = value
        }

    /**
     * A missing or empty entry reads as a PurchaseInfo with an empty list, so updatePurchaseInfo
     * can copy and append without a null check.
     */
    private var _purchaseInfo: PurchaseInfo
        get() {
            val json = prefs.getString(PURCHASE_INFO, "")

            return if (json.isNullOrEmpty()) {
                PurchaseInfo(emptyList())
            } else {
                Gson().fromJson(json, PurchaseInfo::class.java)
            }
        }
        set(value) {
            prefs.edit().putString(PURCHASE_INFO, Gson().toJson(value)).apply()
        }

    var purchaseInfo: PurchaseInfo
        get() = _purchaseInfo
        set(value) {
            _purchaseInfo = value
        }

    /**
     * Like the other getBoolean flags in this class, apart from the rate-five-star value, this
     * reads false until something is written.
     */
    private var _hadRating: Boolean
        set(value) = prefs.edit().putBoolean(HAD_RATING, value).apply()
        get() = prefs.getBoolean(HAD_RATING, false)

    var hadRating: Boolean
        get() = _hadRating
        set(value) {
            _hadRating = value
        }

    /**
     * Returns 0 until a start time is stored, as do the promotion and feedback-discount start
     * times below.
     */
    private var _specialOfferStartTime: Long
        get() = prefs.getLong(SPECIAL_OFFER_START_TIME, 0)
        set(value) = prefs.edit().putLong(SPECIAL_OFFER_START_TIME, value).apply()
    var specialOfferStartTime: Long
        get() = _specialOfferStartTime
        set(value) {
            _specialOfferStartTime = value
        }

    private var _promotionStartTime: Long
        get() = prefs.getLong(PROMOTION_START_TIME, 0)
        set(value) = prefs.edit().putLong(PROMOTION_START_TIME, value).apply()
    var promotionStartTime: Long
        get() = _promotionStartTime
        set(value) {
            _promotionStartTime = value
        }

    private var _feedbackDiscountStartTime: Long
        get() = prefs.getLong(FEEDBACK_DISCOUNT_START_TIME, 0)
        set(value) = prefs.edit().putLong(FEEDBACK_DISCOUNT_START_TIME, value).apply()
    var feedbackDiscountStartTime: Long
        get() = _feedbackDiscountStartTime
        set(value) {
            _feedbackDiscountStartTime = value
        }

    private var _isFeedbackDiscountUnlocked: Boolean
        get() = prefs.getBoolean(FEEDBACK_DISCOUNT_UNLOCKED, false)
        set(value) = prefs.edit().putBoolean(FEEDBACK_DISCOUNT_UNLOCKED, value).apply()
    var isFeedbackDiscountUnlocked: Boolean
        get() = _isFeedbackDiscountUnlocked
        set(value) {
            _isFeedbackDiscountUnlocked = value
        }

    private var _isUserGuideShowed: Boolean
        set(value) = prefs.edit().putBoolean(USER_GUIDE_SHOWED, value).apply()
        get() = prefs.getBoolean(USER_GUIDE_SHOWED, false)
    var isUserGuideShowed: Boolean
        get() = _isUserGuideShowed
        set(value) {
            _isUserGuideShowed = value
        }

    /**
     * AutoTranslationOption, TranslationOption and FloatBubbleOption follow the same rule: missing
     * or empty JSON gives a default-constructed object that is not written back.
     */
    private var _autoTranslationOption: AutoTranslationOption
        set(value) = prefs.edit().putString(AUTO_TRANSLATION_OPTION, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(AUTO_TRANSLATION_OPTION, "")
            return if (json.isNullOrEmpty()) {
                AutoTranslationOption()
            } else {
                Gson().fromJson(json, AutoTranslationOption::class.java)
            }
        }
    var autoTranslationOption: AutoTranslationOption
        get() = _autoTranslationOption
        set(value) {
            _autoTranslationOption = value
        }

    private var _translationOption: TranslationOption
        set(value) = prefs.edit().putString(TRANSLATION_OPTION, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(TRANSLATION_OPTION, "")
            return if (json.isNullOrEmpty()) {
                TranslationOption()
            } else {
                Gson().fromJson(json, TranslationOption::class.java)
            }
        }
    var translationOption: TranslationOption
        get() = _translationOption
        set(value) {
            _translationOption = value
        }

    private var _floatBubbleOption: FloatBubbleOption
        set(value) = prefs.edit().putString(FLOAT_BUBBLE_OPTION, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(FLOAT_BUBBLE_OPTION, "")
            return if (json.isNullOrEmpty()) {
                FloatBubbleOption()
            } else {
                Gson().fromJson(json, FloatBubbleOption::class.java)
            }
        }

    var floatBubbleOption: FloatBubbleOption
        get() = _floatBubbleOption
        set(value) {
            _floatBubbleOption = value
        }

    private var _hasShowedFullscreenTip: Boolean
        set(value) = prefs.edit().putBoolean(HAS_SHOW_FULLSCREEN_TIP, value).apply()
        get() = prefs.getBoolean(HAS_SHOW_FULLSCREEN_TIP, false)
    var hasShowFullscreenTip: Boolean
        get() = _hasShowedFullscreenTip
        set(value) {
            _hasShowedFullscreenTip = value
        }

    private var _hasShowedPartialTip: Boolean
        set(value) = prefs.edit().putBoolean(HAS_SHOW_PARTIAL_TIP, value).apply()
        get() = prefs.getBoolean(HAS_SHOW_PARTIAL_TIP, false)
    var hasShowPartialTip: Boolean
        get() = _hasShowedPartialTip
        set(value) {
            _hasShowedPartialTip = value
        }

    private var _ocrHintShow: Boolean
        set(value) = prefs.edit().putBoolean(OCR_HINT_SHOW, value).apply()
        get() = prefs.getBoolean(OCR_HINT_SHOW, false)

    var ocrHintShow: Boolean
        get() = _ocrHintShow
        set(value) {
            _ocrHintShow = value
        }

    /**
     * Falls back to LanguageConstant.Chinese without saving it; unlike the doc and general
     * language pairs, the text and OCR defaults do not look at the device locale.
     */
    private var _textFromLanguage: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(TEXT_FROM_LANGUAGE, json).apply()
        }
        get() {
            val json = prefs.getString(TEXT_FROM_LANGUAGE, "")
            return if (json.isNullOrEmpty()) {
                LanguageConstant.Chinese
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var textFromLanguage:LanguageVO
        get() = _textFromLanguage
        set(value) {
            _textFromLanguage = value
        }

    /**
     * Defaults to LanguageConstant.English, so a fresh install reads the text pair as Chinese to
     * English.
     */
    private var _textToLanguage: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(TEXT_TO_LANGUAGE, json).apply()
        }
        get() {
            val json = prefs.getString(TEXT_TO_LANGUAGE, "")
            return if (json.isNullOrEmpty()) {
                LanguageConstant.English
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var textToLanguage: LanguageVO
        get() = _textToLanguage
        set(value) {
            _textToLanguage = value
        }




    /**
     * The OCR pair repeats the text pair's defaults, Chinese to English, but uses its own keys so
     * the two pairs can be set independently.
     */
    private var _ocrFromLanguage: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(OCR_FROM_LANGUAGE, json).apply()
        }
        get() {
            val json = prefs.getString(OCR_FROM_LANGUAGE, "")
            return if (json.isNullOrEmpty()) {
                LanguageConstant.Chinese
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var ocrFromLanguage:LanguageVO
        get() = _ocrFromLanguage
        set(value) {
            _ocrFromLanguage = value
        }

    private var _ocrToLanguage: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(OCR_TO_LANGUAGE, json).apply()
        }
        get() {
            val json = prefs.getString(OCR_TO_LANGUAGE, "")
            return if (json.isNullOrEmpty()) {
                LanguageConstant.English
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var ocrToLanguage: LanguageVO
        get() = _ocrToLanguage
        set(value) {
            _ocrToLanguage = value
        }

    private var _docFromLanguage: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(DOC_FROM_LANGUAGE, json).apply()
        }
        get() {
            // Takes the first locale of the app's resource configuration; Configuration.locales
            // exists only from API 24 (N), so older devices read the single, deprecated locale
            // field.
            val currentLocale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration
                    .locales[0]
            } else {
                context.resources.configuration.locale
            }
            val json = prefs.getString(DOC_FROM_LANGUAGE, "")

            return if (json.isNullOrEmpty()) {
                // Picks a source language opposite to the device: a Chinese-language device gets
                // English and any other device gets Chinese. Example: on fr-FR the first read
                // returns and stores Chinese.
                if(currentLocale.language == "zh") {
                    // Assigning inside the getter runs the setter, so the chosen default is saved
                    // on first read and later reads return it even after the device locale
                    // changes.
                    _docFromLanguage = LanguageConstant.English
                    LanguageConstant.English
                } else {
                    _docFromLanguage = LanguageConstant.Chinese
                    LanguageConstant.Chinese
                }
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var docFromLanguage:LanguageVO
        get() = _docFromLanguage
        set(value) {
            _docFromLanguage = value
        }

    private var _docToLanguage: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(DOC_TO_LANGUAGE, json).apply()
        }
        get() {
            val currentLocale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration
                    .locales[0]
            } else {
                context.resources.configuration.locale
            }
            Timber.d("locale = ${currentLocale.toLanguageTag()}")

            // Maps the device locale to the code format used in the language list: "zh-CN" or a
            // tag with the "Hans" script becomes "zh", every other Chinese tag (for example "zh-TW"
            // or "zh-HK") becomes "zh-TW", and other locales use their bare language, such as "fr"
            // for "fr-CA".
            val deviceLanguageCode = when(currentLocale.language) {
                "zh" -> {
                    // A bare "zh" locale has tag "zh" and no script, so it falls to "zh-TW";
                    // "zh-Hans-SG" matches on its script and yields "zh".
                    if (currentLocale.toLanguageTag() == "zh-CN" || currentLocale.script == "Hans") {
                        "zh"
                    } else {
                        "zh-TW"
                    }
                }

                else -> {
                    currentLocale.language
                }
            }

            val json = prefs.getString(DOC_TO_LANGUAGE, "")
            return if (json.isNullOrEmpty()) {
                // Looks up the mapped code in LanguageConstant.googleLanguage and falls back to
                // English when no entry matches. Example: a de-DE device maps to "de"; an entry
                // with code "de" is chosen and saved, otherwise English is saved.
                val language = LanguageConstant.googleLanguage.firstOrNull() {
                    it.code == deviceLanguageCode
                } ?: LanguageConstant.English
                _docToLanguage = language
                language
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }


    /**
     * Merges the given SKUs into the stored list, keeping existing order and appending only unseen
     * ones; nothing is removed. Example: stored [a] with input [b, a, b] gives [a, b], since each
     * add is checked against the growing list.
     */
    fun updateBillingStatus(skuList: List<String>) {
        val newSkuList = billingStatus.skuList.toMutableList()

        skuList.forEach { sku ->
            Timber.d("sku = $sku")
            if (!newSkuList.contains(sku)) {
                newSkuList.add(sku)
            }
        }

        // Saves through the billingStatus setter, which logs and writes the JSON; the new object
        // is built from the merged SKU list alone.
        billingStatus = BillingStatus(newSkuList)
    }

    /**
     * Appends one ProductInfo per purchase to the stored list without comparing tokens, so passing
     * the same purchase twice stores two entries; an empty purchases list leaves the content
     * unchanged but still rewrites it.
     */
    fun updatePurchaseInfo(purchases: List<Purchase>) {
        val newProductInfoList = purchaseInfo.productInfoList.toMutableList()

        purchases.forEach {
            // Only the first product ID of each purchase is recorded, and first() throws if a
            // purchase lists no products. The entry is a subscription when that ID contains
            // "monthly" or "yearly": "pro_yearly" gives true, "pro_lifetime" gives false.
            newProductInfoList.add(ProductInfo(
                sku = it.products.first(),
                purchaseToken = it.purchaseToken,
                isSubscription = it.products.first().contains("monthly") || it.products.first().contains("yearly")
            ))
        }

        // The whole list is saved as one JSON value, replacing what was stored.
        purchaseInfo = PurchaseInfo(newProductInfoList)
    }

    var docToLanguage:LanguageVO
        get() = _docToLanguage
        set(value) {
            _docToLanguage = value
        }



    private var _languageFrom: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(LANGUAGE_FROM, json).apply()
        }
        get() {
            val currentLocale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration
                    .locales[0]
            } else {
                context.resources.configuration.locale
            }
            val json = prefs.getString(LANGUAGE_FROM, "")

            return if (json.isNullOrEmpty()) {
                // Same locale rule and save-on-first-read as docFromLanguage, but under its own
                // key, so changing one pair later does not move the other.
                if(currentLocale.language == "zh") {
                    _languageFrom = LanguageConstant.English
                    LanguageConstant.English
                } else {
                    _languageFrom = LanguageConstant.Chinese
                    LanguageConstant.Chinese
                }
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var languageFrom:LanguageVO
        get() = _languageFrom
        set(value) {
            _languageFrom = value
        }

    private var _languageTo: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(LANGUAGE_TO, json).apply()
        }
        get() {
            val currentLocale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration
                    .locales[0]
            } else {
                context.resources.configuration.locale
            }
            Timber.d("locale = ${currentLocale.toLanguageTag()}")

            // Uses the same locale mapping as docToLanguage: "zh-CN" or a "Hans" script tag becomes
            // "zh", other Chinese tags become "zh-TW", and the rest keep their bare language code.
            val deviceLanguageCode = when(currentLocale.language) {
                "zh" -> {
                    if (currentLocale.toLanguageTag() == "zh-CN" || currentLocale.script == "Hans") {
                        "zh"
                    } else {
                        "zh-TW"
                    }
                }

                else -> {
                    currentLocale.language
                }
            }

            val json = prefs.getString(LANGUAGE_TO, "")
            return if (json.isNullOrEmpty()) {
                // Same lookup and save-on-first-read as docToLanguage; chatLanguageTo also takes
                // its default from this getter.
                val language = LanguageConstant.googleLanguage.firstOrNull() {
                    it.code == deviceLanguageCode
                } ?: LanguageConstant.English
                _languageTo = language
                language
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var languageTo:LanguageVO
        get() = _languageTo
        set(value) {
            _languageTo = value
        }

    private var _isOfflineMode: Boolean
        set(value) = prefs.edit().putBoolean(OFFLINE_MODE, value).apply()
        get() = prefs.getBoolean(OFFLINE_MODE, false)

    var isOfflineMode: Boolean
        get() = _isOfflineMode
        set(value) {
            _isOfflineMode = value
        }

    /**
     * Saved as a JSON string array in the given order; reading through Array<String> gives Gson a
     * concrete element type, which a List<String> class literal cannot carry at runtime. A missing
     * key reads as an empty list.
     */
    private var _recentLanguagesFrom: List<String>
        set(value) = prefs.edit().putString(RECENT_LANGUAGES_FROM, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(RECENT_LANGUAGES_FROM, "")
            return if (json.isNullOrEmpty()) {
                listOf()
            } else {
                Gson().fromJson(json, Array<String>::class.java).toList()
            }
        }
    var recentLanguagesFrom: List<String>
        get() = _recentLanguagesFrom
        set(value) {
            _recentLanguagesFrom = value
        }

    private var _recentLanguagesTo: List<String>
        set(value) = prefs.edit().putString(RECENT_LANGUAGES_TO, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(RECENT_LANGUAGES_TO, "")
            return if (json.isNullOrEmpty()) {
                listOf()
            } else {
                Gson().fromJson(json, Array<String>::class.java).toList()
            }
        }
    var recentLanguagesTo: List<String>
        get() = _recentLanguagesTo
        set(value) {
            _recentLanguagesTo = value
        }

    private var _translateType: Int
        set(value) = prefs.edit().putInt(TRANSLATE_TYPE, value).apply()
        get() = prefs.getInt(TRANSLATE_TYPE, 1)
    var translateType: Int
        get() = _translateType
        set(value) {
            _translateType = value
        }

    private var _translationStyle: TranslationStyle
        set(value) = prefs.edit().putString(TRANSLATION_STYLE, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(TRANSLATION_STYLE, "")
            return if (json.isNullOrEmpty()) {
                // The default style is built fresh on each read while nothing is stored and is
                // never written back, so editing these arguments changes the style for every user
                // who has not saved one.
                TranslationStyle(false, Color.BLACK, 0.0f, 0.6666667f, Color.WHITE, true, 12)
            } else {
                Gson().fromJson(json, TranslationStyle::class.java)
            }
        }
    var translationStyle: TranslationStyle
        get() = _translationStyle
        set(value) {
            _translationStyle = value
        }

    private var _deviceLanguageCode: String
        set(value) = prefs.edit().putString(DEVICE_LANGUAGE_CODE, value).apply()
        get() = prefs.getString(DEVICE_LANGUAGE_CODE, "") ?: ""
    var deviceLanguageCode: String
        get() = _deviceLanguageCode
        set(value) {
            _deviceLanguageCode = value
        }

    private var _fontStyle: Int
        set(value) = prefs.edit().putInt(FONT_STYLE, value).apply()
        get() = prefs.getInt(FONT_STYLE, 2)
    var fontStyle: Int
        get() = _fontStyle
        set(value) {
            _fontStyle = value
        }

    private var _statusBarHeight: Int
        set(value) = prefs.edit().putInt(STATUS_BAR_HEIGHT, value).apply()
        get() = prefs.getInt(STATUS_BAR_HEIGHT, 0)
    var statusBarHeight: Int
        get() = _statusBarHeight
        set(value) {
            _statusBarHeight = value
        }

    /**
     * Defaults to 5 * 60 * 1000 = 300,000 until a value is stored; the subtitle and comic
     * remaining times below share this default but use separate keys.
     */
    private var _remainingAutoTranslationTime: Long
        set(value) = prefs.edit().putLong(REMAINING_AUTO_TRANSLATION_TIME, value).apply()
        get() = prefs.getLong(REMAINING_AUTO_TRANSLATION_TIME, 5 * 60 * 1000)
    var remainingAutoTranslationTime: Long
        get() = _remainingAutoTranslationTime
        set(value) {
            _remainingAutoTranslationTime = value
        }
    private var _remainingSubtitleAutoTranslationTime: Long
        set(value) = prefs.edit().putLong(REMAINING_SUBTITLE_AUTO_TRANSLATION_TIME, value).apply()
        get() = prefs.getLong(REMAINING_SUBTITLE_AUTO_TRANSLATION_TIME, 5 * 60 * 1000)
    /**
     * Stored under REMAINING_COMIC_AUTO_TRANSLATION_TIME and read through
     * remainingComicAutoTranslationTime, not through the subtitle property.
     */
    private var _remainingSubtitleComicAutoTranslationTime: Long
        set(value) = prefs.edit().putLong(REMAINING_COMIC_AUTO_TRANSLATION_TIME, value).apply()
        get() = prefs.getLong(REMAINING_COMIC_AUTO_TRANSLATION_TIME, 5 * 60 * 1000)
    var remainingSubtitleAutoTranslationTime: Long
        get() = _remainingSubtitleAutoTranslationTime
        set(value) {
            _remainingSubtitleAutoTranslationTime = value
        }

    var remainingComicAutoTranslationTime: Long
        get() = _remainingSubtitleComicAutoTranslationTime
        set(value) {
            _remainingSubtitleComicAutoTranslationTime = value
        }

    private var _useAiTranslation: Boolean
        set(value) = prefs.edit().putBoolean(USE_AI_TRANSLATION, value).apply()
        get() = prefs.getBoolean(USE_AI_TRANSLATION, false)

    /**
     * Exposed as a getter and setter function pair rather than a property; both go straight to the
     * stored flag, which is false until set.
     */
    fun useAiTranslation(): Boolean {
        return _useAiTranslation
    }

    fun setUseAiTranslation(value: Boolean) {
        _useAiTranslation = value
    }

    private var _lastInAppRateTime: Long
        set(value) = prefs.edit().putLong(LAST_IN_APP_RATE_TIME, value).apply()
        get() = prefs.getLong(LAST_IN_APP_RATE_TIME, 0)

    var lastInAppRateTime: Long
        get() = _lastInAppRateTime
        set(value) {
            _lastInAppRateTime = value
        }

    private var _lastInAppRateTranslateCount: Int
        set(value) = prefs.edit().putInt(LAST_IN_APP_RATE_TRANSLATE_COUNT, value).apply()
        get() = prefs.getInt(LAST_IN_APP_RATE_TRANSLATE_COUNT, 0)

    var lastInAppRateTranslateCount: Int
        get() = _lastInAppRateTranslateCount
        set(value) {
            _lastInAppRateTranslateCount = value
        }

    /**
     * Uses the same string-array storage as the recent-language lists; the list is replaced whole
     * on each assignment, so adding one model means reading, copying, appending and assigning
     * back.
     */
    private var _downloadedModels: List<String>
        set(value) = prefs.edit().putString(DOWNLOADED_MODELS, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(DOWNLOADED_MODELS, "")
            return if (json.isNullOrEmpty()) {
                listOf()
            } else {
                Gson().fromJson(json, Array<String>::class.java).toList()
            }
        }
    var downloadedModels: List<String>
        get() = _downloadedModels
        set(value) {
            _downloadedModels = value
        }


    private var _chatLanguageTo: LanguageVO
        set(value) {
            val json = Gson().toJson(value)
            prefs.edit().putString(CHAT_LANGUAGE_TO, json).apply()
        }
        get() {
            val json = prefs.getString(CHAT_LANGUAGE_TO, "")
            return if (json.isNullOrEmpty()) {
                // Falls back to languageTo, whose own getter may first save a locale-based
                // default; the result is then saved here too, so one first read can write both
                // LANGUAGE_TO and CHAT_LANGUAGE_TO, and later changes to languageTo no longer
                // reach this value.
                val language = languageTo
                _chatLanguageTo = language
                language
            } else {
                Gson().fromJson(json, LanguageVO::class.java)
            }
        }

    var chatLanguageTo: LanguageVO
        get() = _chatLanguageTo
        set(value) {
            _chatLanguageTo = value
        }

    private var _chatGuideDone: Boolean
        set(value) = prefs.edit().putBoolean(CHAT_GUIDE_DONE, value).apply()
        get() = prefs.getBoolean(CHAT_GUIDE_DONE, false)

    var chatGuideDone: Boolean
        get() = _chatGuideDone
        set(value) {
            _chatGuideDone = value
        }

    private var _chatAppSize: Int
        set(value) = prefs.edit().putInt(CHAT_APP_SIZE, value).apply()
        get() = prefs.getInt(CHAT_APP_SIZE, 0)

    var chatAppSize: Int
        get() = _chatAppSize
        set(value) {
            _chatAppSize = value
        }

    private var _postNotificationGranted: Boolean
        set(value) = prefs.edit().putBoolean(POST_NOTIFICATION_GRANTED, value).apply()
        get() = prefs.getBoolean(POST_NOTIFICATION_GRANTED, false)

    var postNotificationGranted: Boolean
        get() = _postNotificationGranted
        set(value) {
            _postNotificationGranted = value
        }

    private var _batteryOptimizationGranted: Boolean
        set(value) = prefs.edit().putBoolean(BATTERY_OPTIMIZATION_GRANTED, value).apply()
        get() = prefs.getBoolean(BATTERY_OPTIMIZATION_GRANTED, false)

    var batteryOptimizationGranted: Boolean
        get() = _batteryOptimizationGranted
        set(value) {
            _batteryOptimizationGranted = value
        }

    private var _speechVoiceOption: SpeechVoiceOption
        set(value) = prefs.edit().putString(SPEECH_VOICE_OPTION, Gson().toJson(value)).apply()
        get() {
            val json = prefs.getString(SPEECH_VOICE_OPTION, "")
            return if (json.isNullOrEmpty()) {
                // A missing entry reads as SpeechVoiceOption(true), built fresh and not saved.
                SpeechVoiceOption(true)
            } else {
                Gson().fromJson(json, SpeechVoiceOption::class.java)
            }
        }
    var speechVoiceOption: SpeechVoiceOption
        get() = _speechVoiceOption
        set(value) {
            _speechVoiceOption = value
        }

    private var _hadShowSurvey: Boolean
        set(value) = prefs.edit().putBoolean(HAD_SHOW_SURVEY, value).apply()
        get() = prefs.getBoolean(HAD_SHOW_SURVEY, false)

    /**
     * Function pair like useAiTranslation; reads false until setHadShowSurvey(true) is called.
     */
    fun hadShowSurvey(): Boolean {
        return _hadShowSurvey
    }

    fun setHadShowSurvey(hadShow: Boolean) {
        _hadShowSurvey = hadShow
    }

    private var _notificationDeniedHintShowed: Boolean
        set(value) = prefs.edit().putBoolean(NOTIFICATION_DENIED_HINT_SHOWED, value).apply()
        get() = prefs.getBoolean(NOTIFICATION_DENIED_HINT_SHOWED, false)
    var notificationDeniedHintShowed: Boolean
        get() = _notificationDeniedHintShowed
        set(value) {
            _notificationDeniedHintShowed = value
        }

    private var _notificationListenerGranted: Boolean
        set(value) = prefs.edit().putBoolean(NOTIFICATION_LISTENER_GRANTED, value).apply()
        get() = prefs.getBoolean(NOTIFICATION_LISTENER_GRANTED, false)
    var notificationListenerGranted: Boolean
        get() = _notificationListenerGranted
        set(value) {
            _notificationListenerGranted = value
        }


    /**
     * The screen size in portrait (width the shorter side) and in the current orientation, in px.
     * Until a size is stored they come from the display.
     */
    var screenWidth: Int
        get() = prefs.getInt(SCREEN_WIDTH, 0).takeIf { it > 0 }
            ?: context.getCurrentScreenSize().let { minOf(it.x, it.y) }
        set(value) = prefs.edit().putInt(SCREEN_WIDTH, value).apply()

    /**
     * A stored positive size always wins; otherwise the size is recomputed from
     * context.getCurrentScreenSize() on every read and never saved. Example: x = 2400, y = 1080
     * gives screenWidth 1080 and screenHeight 2400, in whichever order x and y arrive.
     */
    var screenHeight: Int
        get() = prefs.getInt(SCREEN_HEIGHT, 0).takeIf { it > 0 }
            ?: context.getCurrentScreenSize().let { maxOf(it.x, it.y) }
        set(value) = prefs.edit().putInt(SCREEN_HEIGHT, value).apply()

    /**
     * Unlike screenWidth, takes x as reported with no min or max, so x = 2400, y = 1080 gives
     * 2400; storing 0 makes the getter fall back to the reported size again.
     */
    var currentScreenWidth: Int
        get() = prefs.getInt(CURRENT_SCREEN_WIDTH, 0).takeIf { it > 0 } ?: context.getCurrentScreenSize().x
        set(value) = prefs.edit().putInt(CURRENT_SCREEN_WIDTH, value).apply()

    var currentScreenHeight: Int
        get() = prefs.getInt(CURRENT_SCREEN_HEIGHT, 0).takeIf { it > 0 } ?: context.getCurrentScreenSize().y
        set(value) = prefs.edit().putInt(CURRENT_SCREEN_HEIGHT, value).apply()

    /**
     * Writes the current time only while installTime is 0, so later calls keep the first recorded
     * moment.
     */
    fun setInstallTime() {
        if (installTime != 0L) return
        prefs.edit().putLong(INSTALL_TIME, System.currentTimeMillis()).apply()
    }

    /**
     * SharedPreferences holds registered listeners only weakly, so the caller must keep its own
     * reference or callbacks can stop; the key passed to the listener is one of the companion's
     * string values.
     */
    fun addListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun shouldShowInterstitialAds(remoteConfig: RemoteConfig): Boolean {
        // Pro status short-circuits before any remote config value is read, so pro users never
        // reach the count check.
        if (billingStatus.isPro()) {
            Timber.d("is pro, not show ads")
            return false
        }

        val adsInitCount = remoteConfig.adsInitCount()
        val adsShowGap = remoteConfig.adsShowGap()

        val translateCount = fullscreenTranslateCount

        Timber.d("translateCount = $translateCount, adsInitCount = $adsInitCount, adsShowGap = $adsShowGap")

        // True only when the count is past adsInitCount and the distance from it is a multiple of
        // adsShowGap. Example: init 3, gap 2 gives false at 3 and 4, true at 5 and 7; adsShowGap
        // must be nonzero, since % by zero throws ArithmeticException.
        return (translateCount > adsInitCount && (translateCount - adsInitCount) % adsShowGap == 0)
    }

    fun getRateFiveStar(remoteConfig: RemoteConfig): Boolean {
        // The remote default applies only while RATE_FIVE_STAR has never been written; after
        // setRateFiveStar the stored value is returned whatever the remote config says.
        return prefs.getBoolean(RATE_FIVE_STAR, remoteConfig.olderVersionDefaultRateFiveStar())
    }

    fun setRateFiveStar(value: Boolean) {
        prefs.edit().putBoolean(RATE_FIVE_STAR, value).apply()
    }
}
