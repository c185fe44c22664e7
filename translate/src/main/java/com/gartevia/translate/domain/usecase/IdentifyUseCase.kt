package com.gartevia.translate.domain.usecase

import com.gartevia.translate.core.translate.LanguageIdentifier
import javax.inject.Inject

class IdentifyUseCase @Inject constructor() {
    /** The language code of the text, "und" when none is found. */
    suspend operator fun invoke(text: String): String =
        LanguageIdentifier().identifyLanguages(listOf(text)).keys.firstOrNull() ?: LanguageIdentifier.UNDETERMINED
}
