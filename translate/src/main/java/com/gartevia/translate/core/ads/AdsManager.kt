/*
 * Holds ad state for the app's screens. Native ads are pushed into MutableProducers for the home
 * and result screens, one app-open ad is kept for the splash, and interstitials wait in two lists,
 * one for finished fullscreen translations and one for partial ones. loadAds starts a load for one
 * slot. Each loader takes the first non-empty unit id and, on failure, retries with the ids after
 * it until none remain. Consumers take splash and interstitial ads through getters that remove
 * them, and listeners hear about interstitial clicks.
 */
package com.gartevia.translate.core.ads

import android.content.Context
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.AdsType
import com.gartevia.translate.data.vo.InterstitialAdsVO
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Loads and hands out the app's ads. Unit ids come from RemoteConfig; where there are high, mid
 * and low floors they are tried in that order. Pro users get none.
 */
@Singleton
class AdsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig
) {
    /**
     * Both start null; each successful native load replaces the held value.
     */
    private val homeAds = MutableProducer<NativeAd?>(null)
    private val resultAds = MutableProducer<NativeAd?>(null)
    /**
     * Holds at most one app-open ad; getSplashAds hands it out and clears it.
     */
    private var splashAds: AppOpenAd? = null
    /**
     * Starts at zero, so the first getSplashAds passes the gap check.
     */
    private var lastSplashShowTime = 0L
    private val finishAds = CopyOnWriteArrayList<InterstitialAdsVO>()
    private val partialAds = CopyOnWriteArrayList<InterstitialAdsVO>()
    /**
     * True while an interstitial chain for that list is running, so a second TRANSLATE_FINISH
     * doesn't start a parallel load. Cleared when an ad loads or the ids run out.
     */
    private var finishLoading = false
    private var partialLoading = false
    private val listeners = CopyOnWriteArrayList<AdsManagerListener>()

    fun loadAds(type: AdsType) {
        // Pro users start no loads; ads already held stay held.
        if (localConfig.billingStatus.isPro()) {
            return
        }
        when (type) {
            // The splash load also needs the remote switch. HOME and RESULT start a new load on
            // every call, with no in-flight guard.
            AdsType.SPLASH -> if (remoteConfig.showSplashAds()) loadSplash(splashUnits())
            AdsType.HOME -> loadNative(homeUnits(), homeAds)
            // Result ads have a single unit id, so an empty id or one failure ends the load.
            AdsType.RESULT -> loadNative(listOf(remoteConfig.adsResultInApp()), resultAds)
            AdsType.TRANSLATE_FINISH -> {
                // Each list is refilled only when it is empty and not loading, so these calls keep
                // at most one ad in each.
                if (finishAds.isEmpty() && !finishLoading) {
                    finishLoading = true
                    loadInterstitial(finishUnits(), finishAds, false)
                }
                if (partialAds.isEmpty() && !partialLoading) {
                    partialLoading = true
                    loadInterstitial(partialUnits(), partialAds, true)
                }
            }
        }
    }

    fun getHomeAds(): MutableProducer<NativeAd?> = homeAds

    fun getResultAds(): MutableProducer<NativeAd?> = resultAds

    /**
     * The loaded app-open ad once splashAdsGap seconds have passed since the last one showed.
     */
    fun getSplashAds(): AppOpenAd? {
        // Example: with a gap of 60 and a show at time t, a call at t plus 59 s returns null and
        // keeps the ad for later.
        if (System.currentTimeMillis() - lastSplashShowTime < remoteConfig.splashAdsGap() * 1000L) {
            return null
        }
        // Returns the held ad, possibly null, and clears the slot. The show time is not recorded
        // here; callers set it through updateLastSplashShowTime.
        return splashAds.also { splashAds = null }
    }

    /**
     * Pass a System.currentTimeMillis value, since getSplashAds compares against that clock.
     */
    fun updateLastSplashShowTime(time: Long) {
        lastSplashShowTime = time
    }

    /** Hands out the loaded interstitial for the finished fullscreen result, once. */
    fun getFinishAds(): InterstitialAd? = finishAds.firstOrNull()?.let {
        finishAds.remove(it)
        it.showCount++
        it.interstitialAd
    }

    /** Hands out the loaded interstitial for the closed partial result, once. */
    fun getPartialAds(): InterstitialAd? = partialAds.firstOrNull()?.let {
        partialAds.remove(it)
        it.showCount++
        it.interstitialAd
    }

    fun getFinishAdsCount(): Int = finishAds.size

    fun getPartialAdsCount(): Int = partialAds.size

    fun addListener(listener: AdsManagerListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AdsManagerListener) {
        listeners.remove(listener)
    }

    private fun splashUnits() = listOf(remoteConfig.adsSplashHigh(), remoteConfig.adsSplashMid(), remoteConfig.adsSplashLow())

    private fun homeUnits() = listOf(remoteConfig.adsHomeHigh(), remoteConfig.adsHomeMid(), remoteConfig.adsHomeLow())

    private fun finishUnits() = listOf(remoteConfig.adsFinishHigh(), remoteConfig.adsFinishMid(), remoteConfig.adsFinishLow())

    private fun partialUnits() = listOf(remoteConfig.adsPartialHigh(), remoteConfig.adsPartialMid(), remoteConfig.adsPartialLow())

    private fun loadSplash(units: List<String>) {
        // Example: units ["", mid, low] picks mid; if mid fails the retry gets [low], and after
        // low fails the list is empty and the chain stops.
        val unit = units.firstOrNull { it.isNotEmpty() } ?: return
        AppOpenAd.load(context, unit, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                splashAds = ad
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("splash ads failed: $adError")
                // indexOf finds the chosen id because it is the first non-empty one, so drop
                // removes it and every id before it.
                loadSplash(units.drop(units.indexOf(unit) + 1))
            }
        })
    }

    private fun loadNative(units: List<String>, target: MutableProducer<NativeAd?>) {
        val unit = units.firstOrNull { it.isNotEmpty() } ?: return
        // Each loaded ad replaces the value in the target producer.
        AdLoader.Builder(context, unit)
            .forNativeAd { ad -> target.update(ad) }
            .withAdListener(object : com.google.android.gms.ads.AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Timber.d("native ads failed: $error")
                    loadNative(units.drop(units.indexOf(unit) + 1), target)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun loadInterstitial(units: List<String>, target: MutableList<InterstitialAdsVO>, partial: Boolean) {
        val unit = units.firstOrNull { it.isNotEmpty() }
        if (unit == null) {
            // Ids exhausted: clear the matching guard so a later TRANSLATE_FINISH can try again.
            if (partial) partialLoading = false else finishLoading = false
            return
        }
        InterstitialAd.load(context, unit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The callback is attached before the ad is queued. A click on the ad, whenever it
                // is shown, reaches the listeners registered at click time.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        listeners.forEach {
                            // partial selects the listener method that matches the list the ad
                            // went into.
                            if (partial) it.onPartialAdsClicked() else it.onTranslateFinishAdsClicked()
                        }
                    }
                }
                target.add(InterstitialAdsVO(ad, created = System.currentTimeMillis()))
                // The guard is cleared only after the add, so loadAds sees a non-empty list or a
                // running load, never neither.
                if (partial) partialLoading = false else finishLoading = false
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("interstitial ads failed: $adError")
                loadInterstitial(units.drop(units.indexOf(unit) + 1), target, partial)
            }
        })
    }
}
