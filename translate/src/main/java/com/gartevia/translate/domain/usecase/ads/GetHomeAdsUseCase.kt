/*
 * Returns the MutableProducer of home NativeAd given by the injected AdsManager; the value it
 * carries is nullable.
 */
package com.gartevia.translate.domain.usecase.ads

import com.gartevia.translate.core.ads.AdsManager
import com.gartevia.translate.core.producer.MutableProducer
import com.google.android.gms.ads.nativead.NativeAd
import javax.inject.Inject

class GetHomeAdsUseCase @Inject constructor(private val adsManager: AdsManager) {
    fun getHomeAds(): MutableProducer<NativeAd?> = adsManager.getHomeAds()
}
