/*
 * Side placement choices for the floating view: default, automatic horizontal, left or right.
 */
package com.gartevia.translate.widget.float_

enum class FloatSidePattern {
    DEFAULT,
    AUTO_HORIZONTAL,
    AUTO_LEFT,
    AUTO_RIGHT
}
