package com.gartevia.translate.ext

import android.content.Context
import android.os.Build
import com.gartevia.translate.core.config.LocalConfig
import java.util.Locale

/**
 * The language the app shows: the one chosen in the settings (localConfig.deviceLanguageCode), else
 * the device's.
 */
fun Context.getDeviceLocale(localConfig: LocalConfig): Locale {
    val code = localConfig.deviceLanguageCode
    // An empty code means no language was chosen, so the device setting applies.
    if (code.isNotEmpty()) {
        return Locale.forLanguageTag(code)
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The first of the device's preferred locales.
        resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        resources.configuration.locale
    }
}
