package com.gartevia.translate.widget

import android.graphics.RectF

interface OptionBarListener {
    fun onClose()

    fun onDone(area: RectF)

    fun onDismissOnOrientationChanged()
}
