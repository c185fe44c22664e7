/*
 * Floating bubble settings with a default for every field, where the nullable longClickToSwitch
 * takes over from the deprecated switchByDrag.
 */
package com.gartevia.translate.data.vo.settings

data class FloatBubbleOption(
    val autoHide: Boolean = false,
    val autoHideTime: Int = 30,
    @Deprecated("Deprecated from version406, use longClickToSwitch instead")
    val switchByDrag: Boolean = true,
    val longClickToSwitch: Boolean? = true,
    val opacity: Float = 1.0f,
)
