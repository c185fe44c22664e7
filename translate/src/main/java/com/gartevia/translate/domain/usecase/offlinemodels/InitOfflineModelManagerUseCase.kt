/*
 * Forwards init to OfflineModelManager, returning whatever offlineModelManager.init() returns,
 * with no checks of its own.
 */
package com.gartevia.translate.domain.usecase.offlinemodels

import com.gartevia.translate.core.offlinemodels.OfflineModelManager
import javax.inject.Inject

class InitOfflineModelManagerUseCase @Inject constructor(private val offlineModelManager: OfflineModelManager) {
    fun init() = offlineModelManager.init()
}
