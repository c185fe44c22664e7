package com.gartevia.translate.widget.float_

interface OnOrientationChangeListener {
    fun onChange(isPortrait: Boolean)
}
