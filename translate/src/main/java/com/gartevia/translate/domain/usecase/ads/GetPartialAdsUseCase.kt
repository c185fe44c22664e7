/*
 * Hands back the partial InterstitialAd from the injected AdsManager, which may be null per the
 * return type.
 */
package com.gartevia.translate.domain.usecase.ads

import com.gartevia.translate.core.ads.AdsManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import javax.inject.Inject

class GetPartialAdsUseCase @Inject constructor(private val adsManager: AdsManager) {
    operator fun invoke(): InterstitialAd? = adsManager.getPartialAds()
}
