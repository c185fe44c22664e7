/*
 * Hands back the splash AppOpenAd from the injected AdsManager; the nullable type allows none.
 */
package com.gartevia.translate.domain.usecase.ads

import com.gartevia.translate.core.ads.AdsManager
import com.google.android.gms.ads.appopen.AppOpenAd
import javax.inject.Inject

class GetSplashAdsUseCase @Inject constructor(private val adsManager: AdsManager) {
    operator fun invoke(): AppOpenAd? = adsManager.getSplashAds()
}
