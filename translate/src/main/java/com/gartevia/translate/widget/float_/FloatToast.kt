package com.gartevia.translate.widget.float_

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import com.gartevia.translate.databinding.FloatToastBinding

/**
 * A toast drawn as an overlay window, so it shows over other apps; it takes no touches and
 * dismisses itself after the toast durations.
 */
class FloatToast : FloatingView {

    private lateinit var binding: FloatToastBinding
    private val dismissRunnable = Runnable { dismiss() }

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
        binding = FloatToastBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun flags(): Int = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

    fun show(content: String, long: Boolean) {
        binding.toast.text = content
        layoutParams.y = (64 * resources.displayMetrics.density).toInt()
        show()
        removeCallbacks(dismissRunnable)
        postDelayed(dismissRunnable, if (long) 3500L else 2000L)
    }

    override fun onDismiss() {
        removeCallbacks(dismissRunnable)
    }
}
