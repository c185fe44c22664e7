/*
 * A floating dot view that inflates its layout into itself and listens for global layout passes
 * only while attached to a window. On each pass it takes its own position on screen, stores its
 * right and bottom edges in localConfig as the current screen width and height, and tells
 * onOrientationChangeListener whether the screen is portrait.
 */
package com.gartevia.translate.widget.float_

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.databinding.FloatDotBinding
import timber.log.Timber

class FloatDot : FloatingView, ViewTreeObserver.OnGlobalLayoutListener {
    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWith(context)
    }

    private fun initWith(context: Context) {
        FloatDotBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onGlobalLayout() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // x 小于屏幕宽度时视为竖屏
        val isPortrait = location[0] < LocalConfig(context).screenWidth
        // 这个 x y 都是以屏幕左上角为参照的
        Timber.d("location = ${location[0]}, ${location[1]}")
        // The bottom-right corner of the dot stands in for the screen size: a dot at x 1000 that
        // is 80 px wide gives a width of 1080.
        localConfig.currentScreenWidth = location[0] + width
        localConfig.currentScreenHeight = location[1] + height
        Timber.d("screenWidth = ${location[0] + width}, screenHeight = ${location[1] + height}")
        // Fires on every layout pass, even when the orientation has not changed; nothing happens
        // when no listener is set.
        onOrientationChangeListener?.onChange(isPortrait)
    }

    // add onGlobalLayout listener for attached window
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    // remove onGlobalLayout listener from window
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Set by the owner of the view; it gets true for portrait and false otherwise.
     */
    var onOrientationChangeListener: OnOrientationChangeListener? = null
}
