/*
 * Sets the source language with its name shown in the device locale, logs the result, then
 * refreshes switchability.
 */
package com.gartevia.translate.presentation.home.main

import android.content.Context

import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.ext.getDeviceLocale

import java.util.Locale

import timber.log.Timber

internal fun MainViewModel.applyLanguageFrom(context: Context, data: LanguageVO) {
    // For example, tag "ja" gives "Japanese" when the device locale is English.
    val displayLanguage = Locale.forLanguageTag(data.code).getDisplayLanguage(context.getDeviceLocale(localConfig))
    languageFrom = data.copy(nameInCurrentRegion = displayLanguage)
    Timber.d("languageFrom: $languageFrom")
    updateSwitchable(context)
}
