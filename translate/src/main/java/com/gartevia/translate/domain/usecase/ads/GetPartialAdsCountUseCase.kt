/*
 * Reads the partial-ads count straight from the injected AdsManager, adding no logic of its own.
 */
package com.gartevia.translate.domain.usecase.ads

import com.gartevia.translate.core.ads.AdsManager
import javax.inject.Inject

class GetPartialAdsCountUseCase @Inject constructor(private val adsManager: AdsManager) {
    fun getPartialAdsCount(): Int = adsManager.getPartialAdsCount()
}
