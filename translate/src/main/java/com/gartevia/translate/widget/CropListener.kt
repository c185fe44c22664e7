package com.gartevia.translate.widget

import android.graphics.RectF

/**
 * Callbacks from the crop view. onDragFinish receives the final crop rectangle.
 */
interface CropListener {
    fun onTouchOutSide(x: Float, y: Float)

    fun onStartEndAnim()

    fun onDragStart()

    fun onDragFinish(rectF: RectF)
}
