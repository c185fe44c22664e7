package com.gartevia.translate.widget

/**
 * The part of a crop frame a touch lands on.
 */
enum class TouchSide {
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    CENTER,
    OUTSIDE
}
