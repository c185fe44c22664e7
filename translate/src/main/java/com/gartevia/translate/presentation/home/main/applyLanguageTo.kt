/*
 * Sets the target language with its name shown in the device locale, then refreshes switchability,
 * the same way as the source setter but without logging.
 */
package com.gartevia.translate.presentation.home.main

import android.content.Context

import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.ext.getDeviceLocale

import java.util.Locale

internal fun MainViewModel.applyLanguageTo(context: Context, data: LanguageVO) {
    val displayLanguage = Locale.forLanguageTag(data.code).getDisplayLanguage(context.getDeviceLocale(localConfig))
    languageTo = data.copy(nameInCurrentRegion = displayLanguage)
    updateSwitchable(context)
}
