/*
 * Asks the injected AdsManager to load ads of the given AdsType, returning its result unchanged.
 */
package com.gartevia.translate.domain.usecase.ads

import com.gartevia.translate.core.ads.AdsManager
import com.gartevia.translate.data.vo.AdsType
import javax.inject.Inject

class LoadAdsUseCase @Inject constructor(private val adsManager: AdsManager) {
    fun loadAds(type: AdsType) = adsManager.loadAds(type)
}
