/*
 * Translation display style with no defaults, so callers supply all seven fields, and only
 * screenBackgroundOpacity may be null.
 */
package com.gartevia.translate.data.vo.settings

data class TranslationStyle(
    val smartMode: Boolean,
    val backgroundColor: Int,
    val backgroundOpacity: Float,
    val screenBackgroundOpacity: Float?,//智能识别时屏幕背景暗化程度
    val textColor: Int,
    val autoSize: Boolean,
    val fixedSize: Int
)
