/*
 * Returns OfflineModelManager's downloading producer of String lists; GetDownloadedModelUseCase
 * exposes the separate downloaded list the same way.
 */
package com.gartevia.translate.domain.usecase.offlinemodels

import com.gartevia.translate.core.offlinemodels.OfflineModelManager
import com.gartevia.translate.core.producer.MutableProducer
import javax.inject.Inject

class GetDownloadingModelUseCase @Inject constructor(private val offlineModelManager: OfflineModelManager) {
    operator fun invoke(): MutableProducer<List<String>> = offlineModelManager.downloading
}
