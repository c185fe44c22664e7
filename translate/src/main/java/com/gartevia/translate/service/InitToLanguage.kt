/*
 * Records the target language first, then updates the option panel, if open, on the main thread.
 */
package com.gartevia.translate.service

import com.gartevia.translate.data.vo.LanguageVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FloatService.initToLanguage(vo: LanguageVO) {
    currentLanguageTo = vo
    withContext(Dispatchers.Main) {
        floatOptionPanel?.updateToLanguage(vo)
    }
}
