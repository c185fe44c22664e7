/*
 * Requests an offline model for a LanguageVO via OfflineModelManager.download; the downloading and
 * downloaded lists are read through their own use cases.
 */
package com.gartevia.translate.domain.usecase.offlinemodels

import com.gartevia.translate.core.offlinemodels.OfflineModelManager
import com.gartevia.translate.data.vo.LanguageVO
import javax.inject.Inject

class DownloadModelUseCase @Inject constructor(private val offlineModelManager: OfflineModelManager) {
    operator fun invoke(languageVO: LanguageVO) = offlineModelManager.download(languageVO)
}
