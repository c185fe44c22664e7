/*
 * A floating bubble that toggles between paused and running and hides itself after an idle delay.
 * It hides by sliding mostly off the screen edge, leaving an arrow, and slides back on demand. A
 * countdown starts on show and on drop, and is cancelled on hide, dismiss and drag, so the delay
 * is measured from the last placement. `slideIn` saves the current x, turns off dragging and sets
 * `hiding`. `slideOut` animates back to that x and, on its last frame, clears `hiding`, re-enables
 * dragging and restarts the countdown. Clicks pass the paused state to the listener, and
 * `start`/`pause` swap the icon to match.
 */
package com.gartevia.translate.widget.float_

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import com.gartevia.translate.R
import com.gartevia.translate.databinding.FloatAutoBubbleBinding
import com.gartevia.translate.ext.toPx
import timber.log.Timber

class FloatAutoBubble : FloatingView {
    var listener : AutoBubbleListener? = null

    /**
     * Starts true and is passed to onClick so the listener can choose to start or pause; only
     * start() and pause() change it.
     */
    private var isPaused = true
    /**
     * Blocks repeated slideIn calls; it is cleared only when slideOut reaches its final frame.
     */
    var hiding : Boolean = false
    private lateinit var binding: FloatAutoBubbleBinding

    private var timer : CountDownTimer? = null

    /**
     * Remembers the x position before sliding off screen so slideOut can return there.
     */
    private var layoutX = 0

    constructor(context: Context) : super(context) { initWith(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initWith(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) { initWith(context) }

    private fun initWith(context: Context) {
        binding = FloatAutoBubbleBinding.inflate(LayoutInflater.from(context), this, true)

        binding.root.setOnClickListener { listener?.onClick(isPaused) }
        binding.root.setOnLongClickListener { listener?.onLongClick(); true }
    }

    private fun startTimer() {
        // With auto-hide off, any pending countdown is cancelled and none is started.
        if(!localConfig.floatBubbleOption.autoHide) {
            timer?.cancel()
            timer = null
            return
        }

        // The setting is in seconds, so a value of 3 gives 3000 ms; onFinish checks autoHide again
        // in case it was turned off during the countdown.
        val time = localConfig.floatBubbleOption.autoHideTime * 1000L
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) { }
            override fun onFinish() { if(localConfig.floatBubbleOption.autoHide) slideIn() }
        }
        timer?.start()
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
     * Dragging stops the countdown; onDrop starts a fresh one from the drop position.
     */
    override fun onDrag() {
        timer?.cancel()
        timer = null
    }

    override fun onDrop(filterCurrentDrag: Boolean, x: Int, y: Int) {
        startTimer()
    }

    fun pause() {
        binding.btnTranslate.setImageResource(R.drawable.ic_float_auto)
        isPaused = true
    }

    override fun show() {
        super.show()
        startTimer()
    }

    fun slideIn() {
        if(hiding) return
        hiding = true
        layoutX = layoutParams.x

        // Dragging stays off while hidden until slideOut finishes.
        setDraggable(false)

        val gravity = layoutParams.gravity
        // Slide the bubble mostly off screen, leaving only the arrow edge visible
        val size = (getBorderSize() + width * 0.625f) * -1
        // Arrow travel is half the difference between the card and arrow widths, less 3 converted
        // by toPx; a 100-wide card and 20-wide arrow give 40 minus that offset.
        val arrowTranslates = binding.cardBubble.width.minus(binding.arrowLeft.width).div(2) - 3.toPx(context)

        val fadeIn = ValueAnimator.ofInt(layoutParams.x, size.toInt())
        fadeIn.interpolator = AccelerateDecelerateInterpolator()
        fadeIn.addUpdateListener { valueAnimator ->
            try {
                layoutParams.x = valueAnimator.animatedValue as Int
                // The window update is posted to the view's queue and skipped once the bubble is
                // no longer showing.
                post {
                    if(showing) windowManager.updateViewLayout(this, layoutParams)
                }


                // The button shrinks to nothing over the first quarter of the animation; at
                // fraction 0.1 the scale is 0.6, and from 0.25 it is 0.
                binding.btnTranslate.scaleX = (1 - valueAnimator.animatedFraction * 4).coerceAtLeast(0f)
                binding.btnTranslate.scaleY = (1 - valueAnimator.animatedFraction * 4).coerceAtLeast(0f)

                // Only the arrow on the side opposite the gravity edge is shown, and only after
                // the first quarter.
                binding.arrowRight.alpha = if(gravity == Gravity.LEFT && valueAnimator.animatedFraction > 0.25f) 1f else 0f
                binding.arrowLeft.alpha = if(gravity == Gravity.RIGHT && valueAnimator.animatedFraction > 0.25f) 1f else 0f

                // The arrow moves from 0 at fraction 0.25 to arrowTranslates at 1, since (1 -
                // 0.25) * 4/3 = 1; earlier values are negative but the arrow is invisible then.
                val value = if(gravity == Gravity.LEFT) (((valueAnimator.animatedFraction - 0.25f ) * arrowTranslates * 4 / 3).toInt()) else -(((valueAnimator.animatedFraction - 0.25f ) * arrowTranslates * 4 / 3).toInt())
                if(gravity == Gravity.LEFT) { binding.arrowRight.translationX = value.toFloat()
                } else { binding.arrowLeft.translationX = value.toFloat() }
            } catch (e: Exception) {
                valueAnimator.cancel()
            }
        }
        fadeIn.start()
    }

    fun slideOut() {
        val gravity = layoutParams.gravity
        val arrowTranslates = binding.cardBubble.width.minus(binding.arrowLeft.width).div(2) - 3.toPx(context)

        // Animates from the off-screen x back to the position saved by slideIn.
        val fadeOut = ValueAnimator.ofInt(layoutParams.x, layoutX)
        fadeOut.interpolator = AccelerateDecelerateInterpolator()
        fadeOut.addUpdateListener { valueAnimator ->
            try {
                layoutParams.x = valueAnimator.animatedValue as Int
                post {
                    if(showing) windowManager.updateViewLayout(this, layoutParams)
                }

                // This mirrors slideIn: the arrow returns from arrowTranslates to 0 by fraction
                // 0.75, reaching half way at 0.375.
                val movement = if(gravity == Gravity.LEFT) arrowTranslates - ((valueAnimator.animatedFraction.coerceAtMost(0.75f) * arrowTranslates * 4 / 3).toInt()) else ((valueAnimator.animatedFraction.coerceAtMost(0.75f) * arrowTranslates * 4 / 3).toInt() - arrowTranslates)
                if(gravity == Gravity.LEFT) binding.arrowRight.translationX = movement.toFloat() else binding.arrowLeft.translationX = movement.toFloat()

                // The button regrows only in the last quarter, from 0 at 0.75 to full size at 1.
                binding.btnTranslate.scaleX = ((valueAnimator.animatedFraction - 0.75f) * 4).coerceAtLeast(0f)
                binding.btnTranslate.scaleY = ((valueAnimator.animatedFraction - 0.75f) * 4).coerceAtLeast(0f)

                if(gravity == Gravity.LEFT) {
                    binding.arrowRight.alpha = if(valueAnimator.animatedFraction > 0.75f) 0f else 1f
                    binding.arrowLeft.alpha = 0f
                } else {
                    binding.arrowLeft.alpha = if(valueAnimator.animatedFraction > 0.75f) 0f else 1f
                    binding.arrowRight.alpha = 0f
                }

                // Only the final frame restores the normal state and restarts the auto-hide
                // countdown.
                if(valueAnimator.animatedFraction == 1f){
                    hiding = false
                    setDraggable(true)
                    startTimer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.d("Exception: ${e.message}")
                valueAnimator.cancel()
            }
        }
        fadeOut.start()
    }

    fun start() {
        // Shows the pause icon and marks the bubble as running, so the next click reports paused =
        // false.
        binding.btnTranslate.setImageResource(R.drawable.ic_float_pause)
        isPaused = false
    }
    interface AutoBubbleListener {
        fun onClick(paused: Boolean)
        fun onLongClick()
    }
}
