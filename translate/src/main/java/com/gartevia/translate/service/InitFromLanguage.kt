/*
 * Records the source language first, then updates the option panel, if open, on the main thread.
 */
package com.gartevia.translate.service

import com.gartevia.translate.data.vo.LanguageVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FloatService.initFromLanguage(vo: LanguageVO) {
    currentLanguageFrom = vo
    withContext(Dispatchers.Main) {
        floatOptionPanel?.updateFromLanguage(vo)
    }
}
