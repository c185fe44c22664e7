/*
 * Returns the Bing translation result held by the injected TranslateManager, passing through
 * whatever getBingResult gives unchanged.
 */
package com.gartevia.translate.domain.usecase.translate

import com.gartevia.translate.core.translate.TranslateManager
import javax.inject.Inject

class GetBingTranslateUseCase @Inject constructor(private val translateManager: TranslateManager){

    fun translate() = translateManager.getBingResult()

}
