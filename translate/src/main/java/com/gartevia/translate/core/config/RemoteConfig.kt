/*
 * Wraps Firebase Remote Config as an injected singleton that serves ad, rating, survey, purchase
 * and offer settings to the rest of the app. init() sets a one-hour minimum fetch interval,
 * registers the bundled XML defaults, then fetches and activates remote values, reporting progress
 * through status as IDLE, FETCHING, then SUCCEED or FAILED. Every getter reads its key from the
 * Firebase instance at call time and caches nothing, so a value can change once a fetch is
 * activated. Numbers arrive as Long and are narrowed to Int, and two JSON keys are parsed with
 * Gson into value objects.
 */
package com.gartevia.translate.core.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.gartevia.translate.R
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.PromotionVO
import com.gartevia.translate.data.vo.RemoteConfigFetchStatus
import com.gartevia.translate.data.vo.SpecialOffer
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.ranges.coerceAtLeast
import timber.log.Timber

@Singleton
class RemoteConfig @Inject constructor() {

    /**
     * Parameter names are used verbatim, prefixes included, and must match the console and the
     * defaults XML exactly; for an unknown key Firebase returns its static default of false, 0 or
     * an empty string.
     */
    companion object {
        const val FIRST_IN_APP_RATE_COUNT_LIMIT = "_415_first_in_app_rate_count_limit"
        const val REGULAR_IN_APP_RATE_COUNT_LIMIT = "_415_regular_in_app_rate_count_limit"
        const val REGULAR_IN_APP_RATE_INTERVAL = "_415_regular_in_app_rate_interval"
        const val RATE_US_TRANSLATE_COUNT_LIMIT = "_415_rate_us_translate_count_limit"
        const val OLDER_VERSION_DEFAULT_RATE_FIVE_STAR = "_415_older_version_default_rate_five_star"

        const val PROMOTION = "_418_promotion"

        const val ADS_INIT_COUNT = "ads_init_count"
        const val ADS_SHOW_GAP = "ads_show_gap"
        const val FULLSCREEN_ADS_SHOW_DURATION = "fullscreen_ads_show_duration"

        const val SHOW_SPLASH_ADS = "_406_show_splash_ads"
        const val SPLASH_ADS_GAP = "_406_splash_ads_gap"
        const val ADS_SPLASH_HIGH = "_406_ads_splash_high"
        const val ADS_SPLASH_MID = "_406_ads_splash_mid"
        const val ADS_SPLASH_LOW = "_406_ads_splash_low"

        const val ADS_HOME_HIGH = "_404_ads_home_high"
        const val ADS_HOME_MID = "_404_ads_home_mid"
        const val ADS_HOME_LOW = "_404_ads_home_low"

        const val ADS_FINISH_HIGH = "_411_ads_finish_high"
        const val ADS_FINISH_MID = "_411_ads_finish_mid"
        const val ADS_FINISH_LOW = "_411_ads_finish_low"

        const val ADS_PARTIAL_HIGH = "_411_ads_partial_high"
        const val ADS_PARTIAL_MID = "_411_ads_partial_mid"
        const val ADS_PARTIAL_LOW = "_411_ads_partial_low"

        const val ADS_RESULT_IN_APP = "_400_ads_result_in_app"
        const val ADS_TEXT_TRANSLATION = "_413_ads_text_translation"

        const val ADS_CHAT = "_432_ads_chat"
        const val ADS_CHAT_FINISH = "_432_ads_chat_finish"
        const val ADS_DOC_REWARD = "_428_ads_doc_reward"
        const val ADS_DOC_FINISH = "_428_ads_doc_finish"

        const val SKU_PRO_LIFELONG = "_322_sku_pro_lifelong"
        const val SKU_PRO_LIFELONG_ORIGINAL = "433_sku_pro_lifelong_original"
        const val SKU_PRO_YEARLY = "_322_sku_pro_yearly"
        const val SKU_PRO_MONTHLY = "_322_sku_pro_monthly"

        const val ENABLE_FEEDBACK_DISCOUNT = "_423_enable_feedback_discount"
        const val SKU_FEEDBACK_DISCOUNT = "_423_sku_feedback_discount"
        const val FEEDBACK_DISCOUNT_DURATION_IN_HOUR = "_423_feedback_discount_duration_in_hour"

        const val SPECIAL_OFFER_ENABLE = "_434_special_offer_enable"
        const val SPECIAL_OFFER = "_434_special_offer"

        const val GOOD_RATE_LIMIT = "_423_good_rate_limit"

        const val SURVEY_ENABLE = "_431_survey_enable"
        const val SURVEY_TRANSLATE_COUNT_LIMIT = "_431_survey_translate_count_limit"

        const val AI_TRANSLATION_STATE = "_432_ai_translation_state"
    }

    /**
     * Observable fetch state that other components can watch; it stays IDLE until init() is
     * called.
     */
    val status = MutableProducer(RemoteConfigFetchStatus.IDLE)
    private val remoteConfig = Firebase.remoteConfig

    /**
     * Call once early; a repeat call sets FETCHING again, and within the one-hour interval
     * Firebase may answer from its cache instead of the network.
     */
    fun init() {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 60 * 60 //1hour
        }
        // Settings and defaults are applied asynchronously and not awaited, so an immediate getter
        // may still see Firebase's static defaults.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)
        // Set before the fetch starts so observers never see a completed state for a fetch still
        // in flight.
        status.update(RemoteConfigFetchStatus.FETCHING)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    status.update(RemoteConfigFetchStatus.SUCCEED)
                } else {
                    status.update(RemoteConfigFetchStatus.FAILED)
                }
            }
    }

    fun showSplashAds(): Boolean = remoteConfig.getBoolean(SHOW_SPLASH_ADS)
    /**
     * toInt() keeps only the low 32 bits, so a Long above Int.MAX_VALUE wraps to a different
     * number.
     */
    fun adsInitCount(): Int = remoteConfig.getLong(ADS_INIT_COUNT).toInt()
    /**
     * The only numeric getter with a floor: a configured 0 or -5 becomes 1, while 3 stays 3.
     */
    fun adsShowGap(): Int = remoteConfig.getLong(ADS_SHOW_GAP).toInt().coerceAtLeast(1)
    fun splashAdsGap(): Int = remoteConfig.getLong(SPLASH_ADS_GAP).toInt()
    fun fullscreenAdsShowDuration(): Int = remoteConfig.getLong(FULLSCREEN_ADS_SHOW_DURATION).toInt()

    /**
     * Each string getter returns the raw value, and an absent key yields an empty string rather
     * than null.
     */
    fun adsSplashHigh(): String = remoteConfig.getString(ADS_SPLASH_HIGH)
    fun adsSplashMid(): String = remoteConfig.getString(ADS_SPLASH_MID)
    fun adsSplashLow(): String = remoteConfig.getString(ADS_SPLASH_LOW)

    fun adsHomeHigh(): String = remoteConfig.getString(ADS_HOME_HIGH)
    fun adsHomeMid(): String = remoteConfig.getString(ADS_HOME_MID)
    fun adsHomeLow(): String = remoteConfig.getString(ADS_HOME_LOW)

    fun adsFinishHigh(): String = remoteConfig.getString(ADS_FINISH_HIGH)
    fun adsFinishMid(): String = remoteConfig.getString(ADS_FINISH_MID)
    fun adsFinishLow(): String = remoteConfig.getString(ADS_FINISH_LOW)

    fun adsPartialHigh(): String = remoteConfig.getString(ADS_PARTIAL_HIGH)
    fun adsPartialMid(): String = remoteConfig.getString(ADS_PARTIAL_MID)
    fun adsPartialLow(): String = remoteConfig.getString(ADS_PARTIAL_LOW)

    fun adsTextTranslation(): String = remoteConfig.getString(ADS_TEXT_TRANSLATION)
    fun adsResultInApp(): String = remoteConfig.getString(ADS_RESULT_IN_APP)

    fun firstInAppRateCountLimit(): Int = remoteConfig.getLong(FIRST_IN_APP_RATE_COUNT_LIMIT).toInt()

    fun regularInAppRateCountLimit(): Int = remoteConfig.getLong(REGULAR_IN_APP_RATE_COUNT_LIMIT).toInt()

    fun regularInAppRateInterval(): Int = remoteConfig.getLong(REGULAR_IN_APP_RATE_INTERVAL).toInt()

    fun rateUsTranslateCountLimit(): Int = remoteConfig.getLong(RATE_US_TRANSLATE_COUNT_LIMIT).toInt()

    fun surveyTranslateCountLimit(): Int = remoteConfig.getLong(SURVEY_TRANSLATE_COUNT_LIMIT).toInt()

    /**
     * Booleans read false when neither the remote value nor the defaults define the key.
     */
    fun olderVersionDefaultRateFiveStar(): Boolean = remoteConfig.getBoolean(OLDER_VERSION_DEFAULT_RATE_FIVE_STAR)

    fun surveyEnable(): Boolean = remoteConfig.getBoolean(SURVEY_ENABLE)

    /**
     * SKU identifiers are passed through as configured, with no trimming or validation.
     */
    fun skuProLifelong(): String = remoteConfig.getString(SKU_PRO_LIFELONG)
    fun skuProLifelongOriginal(): String = remoteConfig.getString(SKU_PRO_LIFELONG_ORIGINAL)

    fun skuProYearly(): String = remoteConfig.getString(SKU_PRO_YEARLY)
    fun skuProMonthly(): String = remoteConfig.getString(SKU_PRO_MONTHLY)

    fun enableFeedbackDiscount(): Boolean {
        return remoteConfig.getBoolean(ENABLE_FEEDBACK_DISCOUNT)
    }
    fun skuFeedbackDiscount(): String {
        return remoteConfig.getString(SKU_FEEDBACK_DISCOUNT)
    }
    /**
     * Hours are narrowed to Int like the other counts, so a 48 in the config reads as 48.
     */
    fun feedbackDiscountDurationInHour(): Int {
        return remoteConfig.getLong(FEEDBACK_DISCOUNT_DURATION_IN_HOUR).toInt()
    }
    fun goodRateLimit(): Int {
        return remoteConfig.getLong(GOOD_RATE_LIMIT).toInt()
    }
    /**
     * Returns null for an empty value; malformed JSON is not caught here, so the Gson exception
     * reaches the caller.
     */
    fun promotion(): PromotionVO? {
        val json = remoteConfig.getString(PROMOTION)
        return if (json.isEmpty()) {
            null
        } else {
            // A new Gson instance is built on each call because nothing here keeps one between
            // calls.
            Gson().fromJson(json, PromotionVO::class.java)
        }
    }
    fun adsDocReward(): String {
        return remoteConfig.getString(ADS_DOC_REWARD)
    }
    fun adsDocFinish(): String {
        return remoteConfig.getString(ADS_DOC_FINISH)
    }

    fun specialOfferEnable(): Boolean {
        return remoteConfig.getBoolean(SPECIAL_OFFER_ENABLE)
    }
    fun specialOffer(): SpecialOffer? {
        val json = remoteConfig.getString(SPECIAL_OFFER)
        // The raw JSON is written to the debug log before parsing, on every call.
        Timber.d("SpecialOffer: $json")
        return if (json.isEmpty()) {
            null
        } else {
            // Parse errors are logged and mapped to null, so callers cannot tell a malformed value
            // from an absent one; the literal JSON null also yields null.
            try {
                Gson().fromJson(json, SpecialOffer::class.java)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }
    /**
     * The chat ad strings are read the same way as the other ad strings, with no fallback beyond
     * the defaults XML.
     */
    fun adsChat(): String {
        return remoteConfig.getString(ADS_CHAT)
    }
    fun adsChatFinish(): String {
        return remoteConfig.getString(ADS_CHAT_FINISH)
    }

    /**
     * The state arrives as a Long narrowed to Int; its meaning is up to the code that reads it.
     */
    fun aiTranslationState(): Int {
        return remoteConfig.getLong(AI_TRANSLATION_STATE).toInt()
    }
}
