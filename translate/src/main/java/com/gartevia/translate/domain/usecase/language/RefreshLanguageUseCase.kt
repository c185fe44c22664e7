/*
 * Asks LanguageManager to refresh and returns the result of languageManager.refresh() unchanged.
 */
package com.gartevia.translate.domain.usecase.language

import com.gartevia.translate.core.language.LanguageManager
import javax.inject.Inject

class RefreshLanguageUseCase @Inject constructor(private val languageManager: LanguageManager) {
    fun refresh() = languageManager.refresh()
}
