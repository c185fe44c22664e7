package com.gartevia.translate.widget.float_

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.gartevia.translate.R
import com.gartevia.translate.databinding.FloatAutoOptionBarBinding

/**
 * The bar beside the auto-translation area: start/pause, reset (pick the area again) and close.
 * Scanning runs when the bar appears, so it starts in the running state.
 */
class FloatAutoOptionBar : FloatingView {

    private lateinit var binding: FloatAutoOptionBarBinding
    private var listener: AutoOptionBarListener? = null
    private var paused = false
    private var area: RectF = RectF()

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
        binding = FloatAutoOptionBarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnStart.setOnClickListener {
            if (paused) {
                // A free user whose trial is used up cannot start again.
                if (!localConfig.billingStatus.isPro() && localConfig.remainingAutoTranslationTime <= 0) {
                    listener?.onShowToastRequest(context.getString(R.string.float_auto_translation_trail_end_hint))
                } else {
                    updatePaused(false)
                    listener?.onStart()
                }
            } else {
                updatePaused(true)
                listener?.onPause()
            }
        }
        binding.btnReset.setOnClickListener { listener?.onReset(area) }
        binding.btnClose.setOnClickListener { listener?.onClose() }
        updatePaused(false)
    }

    fun setListener(listener: AutoOptionBarListener) {
        this.listener = listener
    }

    private fun updatePaused(paused: Boolean) {
        this.paused = paused
        binding.btnStart.setImageResource(if (paused) R.drawable.ic_auto_play else R.drawable.ic_auto_pause)
    }

    /**
     * Shows the bar paused, as after the trial ended; it does not call the listener.
     */
    fun pause() {
        updatePaused(true)
    }

    /**
     * alignTop puts the bar above the area, with its bottom edge at the y set by setInitY;
     * otherwise its top edge is there.
     */
    fun show(alignTop: Boolean, rect: RectF) {
        area = rect
        binding.root.setBackgroundResource(
            if (alignTop) R.drawable.bg_auto_option_bar_show_top else R.drawable.bg_auto_option_bar_show_bottom
        )
        setWindowGravity(Gravity.TOP or Gravity.LEFT)
        show()
        if (alignTop) {
            post {
                if (!showing) return@post
                layoutParams.y = (layoutParams.y - height).coerceAtLeast(0)
                windowManager.updateViewLayout(this, layoutParams)
            }
        }
    }

    interface AutoOptionBarListener {
        fun onClose()

        fun onStart()

        fun onPause()

        fun onReset(area: RectF)

        fun onShowToastRequest(content: String)
    }
}
