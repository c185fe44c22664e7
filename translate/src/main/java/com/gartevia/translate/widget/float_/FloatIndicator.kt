/*
 * A floating card that shows the current translation option's icon, label and color, fades
 * slightly, and hides itself after a countdown. show(type) fills in the card and starts a 3-second
 * timer whose finish calls hide(). showOnDrag() shows the card with that timer stopped, and
 * startHideTimer() starts it again. A debounced tap restores full opacity, dismisses the view and
 * notifies onOptionClickListener. onDismiss() cancels the timer.
 */
package com.gartevia.translate.widget.float_

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.gartevia.translate.R
import com.gartevia.translate.databinding.FloatIndicatorBinding
import com.gartevia.translate.ext.debounce
import com.gartevia.translate.widget.float_.FloatOptionPanel.OptionType

import kotlinx.coroutines.MainScope

/**
 * #### 请在主线程中调用！
 */
class FloatIndicator : FloatingView {

    private lateinit var binding: FloatIndicatorBinding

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
        // Attaches the inflated layout to this view; binding must be set before any other member
        // reads it.
        binding = FloatIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
        // Tap handling goes through debounce on the main scope; the handler resets alpha to 1
        // because show(type) fades the root to 0.8.
        val clickWithDebounce = debounce<View>(coroutineScope = MainScope()) {
            binding.root.alpha = 1f
            dismiss()
            onOptionClickListener?.onOptionClick()
        }
        binding.cardOptionPanel.setOnClickListener(clickWithDebounce)
    }

    fun interface OnOptionClickListener {
        fun onOptionClick()
    }

    var onOptionClickListener: OnOptionClickListener? = null

    /**
     * Runs for 3000 ms with 1000 ms ticks; onTick does nothing, so the only effect is hide() once
     * the countdown ends.
     */
    private var timer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            hide()
        }

    }

    fun show(type: OptionType) {
        when(type) {
            OptionType.FULLSCREEN -> {
                binding.optionIcon.setImageResource(R.drawable.ic_float_fullscreen)
                binding.optionText.text = context.getString(R.string.float_window_fullscreen_translate)
                binding.cardOptionPanel.setCardBackgroundColor(Color.parseColor("#00B900"))
            }
            OptionType.PARTIAL -> {
                binding.optionIcon.setImageResource(R.drawable.ic_float_aim)
                binding.optionText.text = context.getString(R.string.float_window_partial_translate)
                binding.cardOptionPanel.setCardBackgroundColor(Color.parseColor("#0078FF"))
            }
            OptionType.AUTO -> {
                binding.optionIcon.setImageResource(R.drawable.ic_float_auto)
                binding.optionText.text = context.getString(R.string.float_window_auto_translate)
                binding.cardOptionPanel.setCardBackgroundColor(Color.parseColor("#FFA800"))
            }
        }
        // The card is shown first, and only then does the countdown to hide() begin.
        show()
        timer.start()
        // After a 300 ms delay, fades the whole card to 80% opacity.
        binding.root
            .animate()
            .setStartDelay(300)
            .alpha(0.8f)
            .start()
    }

    fun showOnDrag() {
        show()
        timer.cancel() // 拖动的时候停止计时器
    }

    /**
     * Starts the same 3-second countdown to hide() again, for example after showOnDrag() has
     * stopped it.
     */
    fun startHideTimer() {
        timer.start()
    }

    override fun onDismiss() {
        // Stops a pending onFinish from calling hide() after the view has been dismissed.
        timer.cancel()
    }

}
