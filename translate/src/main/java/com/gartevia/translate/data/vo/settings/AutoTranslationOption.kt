/*
 * Auto-translation settings where all six fields have defaults, and the four nullable ones default
 * to non-null values.
 */
package com.gartevia.translate.data.vo.settings

data class AutoTranslationOption(
    val interval: Int = 2,//轮询时间间隔秒
    val hideBorder: Boolean = false,
    val showOnSeparateWindow: Boolean? = true,
    val windowSize: Int? = 2,
    val windowStyleDark: Boolean? = true,
    val windowOpacity: Float? = 0.8f
)
