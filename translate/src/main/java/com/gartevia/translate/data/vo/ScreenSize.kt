/*
 * The width and height of a screen, as whole numbers.
 */
package com.gartevia.translate.data.vo

data class ScreenSize(
    val width: Int,
    val height: Int
)
