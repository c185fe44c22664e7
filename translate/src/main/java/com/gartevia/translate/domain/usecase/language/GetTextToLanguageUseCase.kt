/*
 * Returns LanguageManager's textTo producer as is; the matching write goes through
 * UpdateTextToLanguageUseCase, which calls updateTextTo.
 */
package com.gartevia.translate.domain.usecase.language

import com.gartevia.translate.core.language.LanguageManager
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.LanguageVO
import javax.inject.Inject

class GetTextToLanguageUseCase @Inject constructor(private val languageManager: LanguageManager) {
    operator fun invoke(): MutableProducer<LanguageVO> = languageManager.textTo
}
