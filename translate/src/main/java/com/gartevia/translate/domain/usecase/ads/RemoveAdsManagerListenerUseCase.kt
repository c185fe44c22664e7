/*
 * Unregisters a listener from the injected AdsManager, passing the call straight through and
 * returning whatever it returns.
 */
package com.gartevia.translate.domain.usecase.ads

import com.gartevia.translate.core.ads.AdsManager
import com.gartevia.translate.core.ads.AdsManagerListener
import javax.inject.Inject

class RemoveAdsManagerListenerUseCase @Inject constructor(private val adsManager: AdsManager) {
    fun removeListener(listener: AdsManagerListener) = adsManager.removeListener(listener)
}
