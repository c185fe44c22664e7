/*
 * Runs the start-up steps in the fixed order of init, each call returning before the next starts,
 * including deletion of the tts folder under the cache directory.
 */
package com.gartevia.translate.domain.usecase

import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.domain.usecase.billing.InitBillingUseCase
import com.gartevia.translate.domain.usecase.offlinemodels.InitOfflineModelManagerUseCase
import javax.inject.Inject

/**
 * The work of each app start.
 */
class InitAppUseCase @Inject constructor(
    private val initBillingUseCase: InitBillingUseCase,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val initOfflineModelManagerUseCase: InitOfflineModelManagerUseCase
) {
    fun init() {
        // Each call to init runs every step again, so a second call also calls addOpenCount a
        // second time.
        localConfig.setInstallTime()
        localConfig.addOpenCount()
        remoteConfig.init()
        initBillingUseCase.init()
        clearCacheUseCase()
        initOfflineModelManagerUseCase.init()
    }
}
