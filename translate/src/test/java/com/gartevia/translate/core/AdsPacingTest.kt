/*
 * Robolectric tests cover two things: the interstitial schedule from
 * LocalConfig.shouldShowInterstitialAds, and the hand-out of finish interstitials by AdsManager.
 * setUp writes an overrides file and points the "remoteconfig.overrides" property at it before
 * RemoteConfig.init() runs. It then idles the main looper so anything init posted is done before a
 * test reads values. Each test then builds LocalConfig-backed managers and checks the counts.
 */
package com.gartevia.translate.core

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gartevia.translate.core.ads.AdsManager
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.data.vo.AdsType
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsCountUseCase
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsUseCase
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Interstitials after a result: due every ads_show_gap translations once ads_init_count have passed,
 * never for pro users; a loaded one is handed out once.
 */
@RunWith(RobolectricTestRunner::class)
class AdsPacingTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private lateinit var localConfig: LocalConfig
    private lateinit var remoteConfig: RemoteConfig

    @Before
    fun setUp() {
        val overrides = File.createTempFile("remote", ".properties").apply {
            // An initial count of 3 with a gap of 5 gives the schedule checked below; the last key
            // names the ad unit the second test loads.
            writeText("ads_init_count=3\nads_show_gap=5\n_411_ads_finish_high=finish-unit\n")
        }
        System.setProperty("remoteconfig.overrides", overrides.path)
        localConfig = LocalConfig(context)
        remoteConfig = RemoteConfig().apply { init() }
        // Runs the work that init() posted to the main looper, so the override values are in place
        // before any test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Cleared so the override file affects only this class.
        System.clearProperty("remoteconfig.overrides")
    }

    @Test
    fun interstitialIsDueEveryGapAfterTheInitialCountAndNeverForPro() {
        // Each step adds one translation and then asks whether an ad is due; filter keeps the
        // counts that answered yes. With init 3 and gap 5 the first is 3 + 5 = 8, then 13 and 18.
        val due = (1..18).filter {
            localConfig.addFullscreenTranslateCount()
            localConfig.shouldShowInterstitialAds(remoteConfig)
        }
        assertEquals(listOf(8, 13, 18), due)

        localConfig.billingStatus = BillingStatus(listOf("sku_pro_yearly"))
        // The count is still 18, which was due a moment ago, but a pro SKU turns the answer to
        // false.
        assertEquals(false, localConfig.shouldShowInterstitialAds(remoteConfig))
    }

    @Test
    fun aLoadedInterstitialIsHandedOutOnceAndProUsersLoadNone() {
        val adsManager = AdsManager(context, localConfig, remoteConfig)
        LoadAdsUseCase(adsManager).loadAds(AdsType.TRANSLATE_FINISH)
        // The ad loads asynchronously, so the looper is idled before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, GetFinishAdsCountUseCase(adsManager).getFinishAdsCount())
        assertNotNull(GetFinishAdsUseCase(adsManager)())
        // Taking the ad drops the count from 1 to 0, so the same ad is never handed out twice.
        assertEquals(0, GetFinishAdsCountUseCase(adsManager).getFinishAdsCount())

        localConfig.billingStatus = BillingStatus(listOf("sku_pro_lifelong"))
        // This manager is built after the status turns pro, so its load finishes with no ad
        // stored.
        val proManager = AdsManager(context, localConfig, remoteConfig)
        proManager.loadAds(AdsType.TRANSLATE_FINISH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, proManager.getFinishAdsCount())
    }
}
