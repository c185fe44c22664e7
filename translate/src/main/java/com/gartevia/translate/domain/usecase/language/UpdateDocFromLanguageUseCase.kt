/*
 * Sets the docFrom language by passing the LanguageVO to LanguageManager.updateDocFrom;
 * GetDocFromLanguageUseCase reads it.
 */
package com.gartevia.translate.domain.usecase.language

import com.gartevia.translate.core.language.LanguageManager
import com.gartevia.translate.data.vo.LanguageVO
import javax.inject.Inject

class UpdateDocFromLanguageUseCase @Inject constructor(private val languageManager: LanguageManager) {
    operator fun invoke(language: LanguageVO) = languageManager.updateDocFrom(language)
}
