/*
 * Passes the given time straight to the AdsManager as the last splash show time.
 */
package com.gartevia.translate.domain.usecase.ads

import com.gartevia.translate.core.ads.AdsManager
import javax.inject.Inject

class UpdateLastSplashShowTimeUseCase @Inject constructor(private val adsManager: AdsManager) {
    fun update(time: Long) = adsManager.updateLastSplashShowTime(time)
}
