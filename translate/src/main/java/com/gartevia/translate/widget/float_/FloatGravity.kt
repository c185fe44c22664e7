/*
 * Lists three horizontal placements: centered, left or right.
 */
package com.gartevia.translate.widget.float_

enum class FloatGravity {
    CENTER,
    LEFT,
    RIGHT
}
