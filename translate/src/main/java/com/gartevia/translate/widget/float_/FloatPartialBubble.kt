/*
 * Floating bubble view that passes clicks, long clicks and drops to a DragBubbleListener and can
 * tuck itself against the screen edge. show() starts an auto-hide countdown from localConfig. When
 * the countdown ends, slideIn() animates the window x toward the edge, shrinks the translate
 * button and reveals an arrow. slideOut() animates back to the x that slideIn() saved, then
 * re-enables dragging and restarts the countdown. Dragging, dismissing and hiding cancel the
 * countdown, and the hiding flag stops slideIn() from running again until slideOut() completes.
 */
package com.gartevia.translate.widget.float_

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import com.gartevia.translate.databinding.FloatPartialBubbleBinding
import com.gartevia.translate.ext.toPx
import timber.log.Timber

class FloatPartialBubble : FloatingView {

    private lateinit var binding: FloatPartialBubbleBinding

    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initWith(context)
    }

    private fun initWith(context: Context) {
        // Inflates with attachToParent true, so the layout becomes this view's child; binding must
        // be set before any other member touches it.
        binding = FloatPartialBubbleBinding.inflate(LayoutInflater.from(context), this, true)

        binding.root.setOnClickListener {
            listener?.onClick()
        }

        // Returning true consumes the long press so no click follows, and longClicked tells the
        // next onDrop not to report a drop.
        binding.root.setOnLongClickListener {
            longClicked = true
            listener?.onLongClick()
            true
        }
    }

    private var longClicked: Boolean = false
    private var timer: CountDownTimer? = null
    private fun startTimer() {
        // With auto-hide off, any pending countdown is dropped so the bubble stays out.
        if (!localConfig.floatBubbleOption.autoHide) {
            timer?.cancel()
            timer = null
            return
        }

        // autoHideTime is in seconds, so 5 gives a 5000 ms countdown; ticks are ignored and only
        // onFinish matters.
        val duration = 1000L * localConfig.floatBubbleOption.autoHideTime
        timer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Checked again here because the option may be turned off while the countdown
                // runs.
                if (localConfig.floatBubbleOption.autoHide) slideIn()
            }
        }.start()
    }

    override fun hide() {
        super.hide()
        timer?.cancel()
        timer = null
    }

    override fun onDismiss() {
        timer?.cancel()
        timer = null
    }

    /**
     * Grabbing the bubble stops the countdown so it cannot slide in mid-drag; show() or a finished
     * slideOut() starts it again.
     */
    override fun onDrag() {
        timer?.cancel()
        timer = null
    }

    override fun onDrop(filterCurrentDrag: Boolean, x: Int, y: Int) {
        // A filtered drop returns before longClicked is reset.
        if (filterCurrentDrag) return
        dismiss()
        if (!longClicked) {
            listener?.onDrop(x, y)
        }
        longClicked = false
    }

    override fun show() {
        super.show()
        startTimer()
    }

    /**
     * The x position before slideIn(), which slideOut() animates back to.
     */
    private var layoutX: Int = 0
    var hiding = false
    fun slideIn() {
        // Blocks a second slide-in while the bubble is hidden; only the end of slideOut() clears
        // this flag.
        if (hiding) return
        hiding = true

        layoutX = layoutParams.x
        draggable = false

        val gravity = layoutParams.gravity
        // Slide the bubble mostly past the screen edge so only the arrow stays visible
        val offsetX: Float = if (gravity == Gravity.LEFT) {
            -(borderSize + width * 0.625f)
        } else {
            -(borderSize + width * 0.625f)
        }

        // Example: a 100 px card and a 20 px arrow give (100 - 20) / 2 = 40; the division is on
        // Ints, before toFloat.
        val arrowHalfWidth: Float = ((binding.cardBubble.width - binding.arrowLeft.width) / 2).toFloat()
        val arrowOffset: Float = (arrowHalfWidth - 3.toPx(context))

        val anim = ValueAnimator.ofInt(layoutParams.x, offsetX.toInt())
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener {
            try {
                layoutParams.x = it.animatedValue as Int
                // The window update is posted to the view's queue and skipped once the view is no
                // longer showing.
                post {
                    if (showing) windowManager.updateViewLayout(this, layoutParams)
                }

                // The button shrinks over the first quarter: fraction 0.1 gives scale 0.6, and
                // from 0.25 on it stays 0.
                binding.btnTranslate.scaleX =
                    (1f - it.animatedFraction * 4f).coerceAtLeast(0f)
                binding.btnTranslate.scaleY =
                    (1f - it.animatedFraction * 4f).coerceAtLeast(0f)

                // With LEFT gravity the right arrow shows, with RIGHT gravity the left one, and
                // each appears only after fraction 0.25.
                binding.arrowRight.alpha =
                    if (gravity == Gravity.LEFT && (it.animatedFraction > 0.25f)) 1f else 0f
                binding.arrowLeft.alpha =
                    if (gravity == Gravity.RIGHT && (it.animatedFraction > 0.25f)) 1f else 0f
                val xOffset: Int
                if (gravity == Gravity.LEFT) {
                    // The shift grows with (fraction - 0.25) * 4 / 3 and reaches arrowOffset at
                    // fraction 1; below 0.25 it is negative, but the arrow is still transparent
                    // then.
                    xOffset = ((arrowOffset * (it.animatedFraction - 0.25f) * 4) / 3).toInt()
                } else {
                    xOffset =
                        -((arrowOffset * (it.animatedFraction - 0.25f) * 4) / 3).toInt()
                }

                if (gravity == Gravity.LEFT) binding.arrowRight.translationX =
                    xOffset.toFloat() else binding.arrowLeft.translationX = xOffset.toFloat()
            } catch (e: Exception) {
                anim.cancel()
            }
        }
        anim.start()
    }

    fun slideOut() {
        val gravity = layoutParams.gravity
        val arrowHalfWidth: Float = ((binding.cardBubble.width - binding.arrowLeft.width) / 2).toFloat()
        val arrowOffset: Float = (arrowHalfWidth - 3.toPx(context))

        // Animates from the current x back to the x recorded in layoutX.
        val anim = ValueAnimator.ofInt(layoutParams.x, layoutX)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener {
            try {
                layoutParams.x = it.animatedValue as Int
                post {
                    if (showing) windowManager.updateViewLayout(this, layoutParams)
                }

                val xOffset: Float
                if (gravity == Gravity.LEFT) {
                    // The arrow moves from arrowOffset back to 0 over the first 75%: with
                    // arrowOffset 34, fraction 0.375 gives 34 - 17 = 17.
                    xOffset =
                        (arrowOffset - (it.animatedFraction.coerceAtMost(0.75f) * arrowOffset * 4 / 3).toInt())
                } else {
                    xOffset = ((it.animatedFraction.coerceAtMost(0.75f) * arrowOffset * 4 / 3).toInt() - arrowOffset)
                }

                if (gravity == Gravity.LEFT) {
                    binding.arrowRight.translationX = xOffset
                } else {
                    binding.arrowLeft.translationX = xOffset
                }

                // The button regrows only in the last quarter: fraction 0.875 gives 0.5 and
                // fraction 1 gives 1.
                binding.btnTranslate.scaleX =
                    ((it.animatedFraction - 0.75f) * 4).coerceAtLeast(0f)
                binding.btnTranslate.scaleY =
                    ((it.animatedFraction - 0.75f) * 4).coerceAtLeast(0f)

                if (gravity == Gravity.LEFT) {
                    binding.arrowRight.alpha = if (it.animatedFraction > 0.75f) 0f else 1f
                    binding.arrowLeft.alpha = 0f
                } else {
                    binding.arrowLeft.alpha = if (it.animatedFraction > 0.75f) 0f else 1f
                    binding.arrowRight.alpha = 0f
                }

                // Only the final frame, at fraction exactly 1, clears hiding, allows dragging and
                // restarts the countdown.
                if (it.animatedFraction == 1f) {
                    hiding = false
                    draggable = true
                    startTimer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.d("Exception: ${e.message}")
                anim.cancel()
            }
        }
        anim.start()
    }

    /**
     * Receives the click, long-click and drop events; while it is null those events go nowhere.
     */
    var listener: DragBubbleListener? = null

    interface DragBubbleListener {
        fun onClick()
        fun onLongClick()
        fun onDrop(x: Int, y: Int)
    }
}
