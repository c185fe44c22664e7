/*
 * A floating, fullscreen overlay that lets the user pick a screen region and reports it through
 * OptionBarListener. `show` starts the crop view with an optional initial rectangle. It then shows
 * either the horizontal or the vertical option bar, depending on the screen's shape. Done and
 * close buttons on both bars call the same listener methods. A screen size change dismisses the
 * overlay rather than re-laying it out.
 */
package com.gartevia.translate.widget.float_

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.gartevia.translate.databinding.FloatAutoAreaSelectBinding
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.widget.OptionBarListener

class FloatAutoAreaSelect : FloatingView {
    var listener: OptionBarListener? = null
    private lateinit var binding: FloatAutoAreaSelectBinding

    constructor(context: Context) : super(context) { initWith(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initWith(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) { initWith(context) }

    private fun initWith(context: Context) {
        binding = FloatAutoAreaSelectBinding.inflate(LayoutInflater.from(context), this, true)

        // The crop rectangle is read from autoCropView at click time, so it reflects the user's
        // last adjustment.
        binding.btnDone.setOnClickListener { listener?.onDone(binding.autoCropView.getCropRect()) }
        binding.btnClose.setOnClickListener { listener?.onClose() }

        // The vertical bar's buttons mirror the horizontal bar's, so either layout reports through
        // the same two callbacks.
        binding.btnVerticalDone.setOnClickListener { listener?.onDone(binding.autoCropView.getCropRect()) }
        binding.btnVerticalClose.setOnClickListener { listener?.onClose() }
    }

    override fun flags(): Int { return WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS }
    override fun fullscreen(): Boolean { return true }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        // The overlay is dismissed instead of adapted, and the listener is told so it can decide
        // whether to show it again.
        dismiss()
        listener?.onDismissOnOrientationChanged()
    }

    fun show(rectF : RectF? = null) {
        show()
        val x: Int = context.getCurrentScreenSize().x
        val y: Int = context.getCurrentScreenSize().y
        // Only a strictly taller screen counts as portrait, so a square 1080x1080 screen gets the
        // vertical bar.
        val isPortrait = x < y

        // A null rectF is passed through unchanged to the crop view's start.
        binding.autoCropView.start(rectF)

        if (isPortrait) {
            binding.horizontalOptionBarView.visibility = View.VISIBLE
            binding.verticalOptionBarView.visibility = View.GONE
        } else {
            binding.horizontalOptionBarView.visibility = View.GONE
            binding.verticalOptionBarView.visibility = View.VISIBLE
        }
    }
}
