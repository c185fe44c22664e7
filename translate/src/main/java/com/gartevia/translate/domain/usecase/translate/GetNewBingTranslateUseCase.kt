/*
 * Translates text into toCode by delegating to BingTranslateManager.translate, with no dispatcher
 * switch or error handling added here.
 */
package com.gartevia.translate.domain.usecase.translate

import com.gartevia.translate.core.translate.BingTranslateManager
import javax.inject.Inject

class GetNewBingTranslateUseCase @Inject constructor(private val bingTranslateManager: BingTranslateManager) {
    /** "" when the translation failed. */
    suspend fun translate(text: String, toCode: String): String = bingTranslateManager.translate(text, toCode)
}
