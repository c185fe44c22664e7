/*
 * Exposes AdsManager's fetchTranslateFinishAds as an injectable use case, returning the NativeAd
 * it gives unchanged.
 */
package com.gartevia.translate.domain.usecase.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.translate.core.ads.AdsManager
import javax.inject.Inject

class GetTranslateFinishAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    fun getTranslateFinishAds(): NativeAd {
        return adsManager.fetchTranslateFinishAds()
    }
}
