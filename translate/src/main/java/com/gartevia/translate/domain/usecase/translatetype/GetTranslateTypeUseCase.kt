/*
 * Returns TranslateTypeManager's translateType Int producer directly; UpdateTranslateTypeUseCase
 * writes new Int values through TranslateTypeManager.update.
 */
package com.gartevia.translate.domain.usecase.translatetype

import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.core.translatetype.TranslateTypeManager
import javax.inject.Inject

class GetTranslateTypeUseCase @Inject constructor(private val translateTypeManager: TranslateTypeManager) {
    operator fun invoke(): MutableProducer<Int> = translateTypeManager.translateType
}
