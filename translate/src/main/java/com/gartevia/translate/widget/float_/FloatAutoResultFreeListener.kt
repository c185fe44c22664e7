package com.gartevia.translate.widget.float_

interface FloatAutoResultFreeListener {
    fun onDrag()

    fun onDrop()
}
