/*
 * Implements a floating bubble that slides mostly past the screen edge and back, driven by an
 * auto-hide countdown. Showing the bubble or dropping it after a drag starts the countdown, while
 * hiding, dismissing or starting a drag cancels it. When the countdown finishes, slideIn moves the
 * window and swaps the translate button for a side arrow. slideOut reverses this to the saved x,
 * then re-enables dragging and restarts the countdown.
 */
package com.gartevia.translate.widget.float_

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import com.gartevia.translate.databinding.FloatFullscreenBubbleBinding
import com.gartevia.translate.ext.toPx
import timber.log.Timber

class FloatFullscreenBubble : FloatingView {

    private lateinit var binding: FloatFullscreenBubbleBinding

    var listener: FullscreenBubbleListener? = null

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
        // Inflated with attachToRoot true, so the layout becomes this view's child before any
        // animation reads its views.
        binding = FloatFullscreenBubbleBinding.inflate(LayoutInflater.from(context), this, true)

        binding.root.setOnClickListener {
            listener?.onClick()
        }
        // Returning true consumes the long press, so the click callback does not also fire.
        binding.root.setOnLongClickListener {
            listener?.onLongClick()
            true
        }
    }

    private fun startTimer() {
        if (!localConfig.floatBubbleOption.autoHide) {
            timer?.cancel()
            timer = null
        } else {
            // autoHideTime is in seconds and is converted to milliseconds, e.g. 5 becomes 5000 ms;
            // ticks are ignored.
            timer = object : CountDownTimer(localConfig.floatBubbleOption.autoHideTime * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    // autoHide is read again because the setting may be turned off while the
                    // countdown runs.
                    if (localConfig.floatBubbleOption.autoHide) slideIn()
                }
            }.start()
        }
    }

    /**
     * Cleared on hide, dismiss and drag start, so a pending countdown cannot slide a bubble being
     * moved or removed.
     */
    private var timer: CountDownTimer? = null

    override fun hide() {
        super.hide()
        timer?.cancel()
        timer = null
    }

    override fun onDismiss() {
        timer?.cancel()
        timer = null
    }

    override fun onDrag() {
        timer?.cancel()
        timer = null
    }

    override fun onDrop(filterCurrentDrag: Boolean, x: Int, y: Int) {
        startTimer()
    }

    override fun show() {
        super.show()
        startTimer()
    }

    /**
     * Set by slideIn to block re-entry and cleared only when slideOut finishes.
     */
    var hiding: Boolean = false
    /**
     * x position saved by slideIn and used as slideOut's target.
     */
    private var layoutX = 0

    fun slideIn() {
        if (hiding) return
        hiding = true
        layoutX = windowLayoutParams.x
        // Dragging stays off while slid out and is re-enabled on slideOut's last frame.
        setDraggable(false)
        val gravity = windowLayoutParams.gravity
        // Move the bubble mostly past the screen edge so only the arrow part stays visible
        val toX = if (gravity == Gravity.LEFT) (-borderSize - width * 0.625f) else (-borderSize - width * 0.625f)
        // Arrow travel distance: half the difference between the card and arrow widths, less 3
        // converted to pixels.
        val arrowTransXStart = ((binding.cardBubble.width - binding.arrowLeft.width) / 2) - 3.toPx(context)
        val animator = ValueAnimator.ofInt(windowLayoutParams.x, toX.toInt())
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { anim ->
            try {
                windowLayoutParams.x = anim.animatedValue as Int
                // The window update is posted and skipped once the view is no longer showing.
                post {
                    if (showing) windowManager.updateViewLayout(this, windowLayoutParams)
                }

                val animF = anim.animatedFraction
                // The button shrinks over the first quarter: fraction 0.1 gives scale 0.6, and
                // 0.25 gives 0.
                binding.btnTranslate.scaleX = (1f - animF * 4).coerceAtLeast(0f)
                binding.btnTranslate.scaleY = (1f - animF * 4).coerceAtLeast(0f)

                binding.arrowRight.alpha = if (gravity == Gravity.LEFT && anim.animatedFraction > 0.25f) 1f else 0f
                binding.arrowLeft.alpha = if (gravity == Gravity.RIGHT && anim.animatedFraction > 0.25f) 1f else 0f
                // The arrow appears at fraction 0.25 and travels to arrowTransXStart by the end,
                // e.g. with 30 px, fraction 0.625 gives 0.375*30*4/3 = 15 px.
                val arrowTrans =
                    if (gravity == Gravity.LEFT) ((anim.animatedFraction - 0.25f) * arrowTransXStart * 4 / 3).toInt() else -((anim.animatedFraction - 0.25f) * arrowTransXStart * 4 / 3).toInt()
                if (gravity == Gravity.LEFT) binding.arrowRight.translationX = arrowTrans.toFloat()
                else binding.arrowLeft.translationX = arrowTrans.toFloat()

            } catch (e: Exception) {
                // Any failure during a frame stops the animation where it is.
                animator.cancel()
            }
        }
        animator.start()
    }

    fun slideOut() {
        val gravity = windowLayoutParams.gravity
        val arrowTransXStart = ((binding.cardBubble.width - binding.arrowLeft.width) / 2) - 3.toPx(context)
        val animator = ValueAnimator.ofInt(windowLayoutParams.x, layoutX)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { anim ->
            try {
                windowLayoutParams.x = anim.animatedValue as Int
                post {
                    if (showing) windowManager.updateViewLayout(this, windowLayoutParams)
                }

                // This is the reverse of slideIn: the arrow returns from arrowTransXStart to 0 by
                // fraction 0.75 and then stays there.
                val arrowTrans =
                    if (gravity == Gravity.LEFT) arrowTransXStart - (anim.animatedFraction.coerceAtMost(0.75f) * arrowTransXStart * 4 / 3).toInt()
                    else (anim.animatedFraction.coerceAtMost(0.75f) * arrowTransXStart * 4 / 3).toInt() - arrowTransXStart
                if (gravity == Gravity.LEFT) binding.arrowRight.translationX = arrowTrans.toFloat()
                else binding.arrowLeft.translationX = arrowTrans.toFloat()


                // The button grows back over the last quarter: fraction 0.875 gives scale 0.5.
                binding.btnTranslate.scaleX = ((anim.animatedFraction - 0.75f) * 4).coerceAtLeast(0f)
                binding.btnTranslate.scaleY = ((anim.animatedFraction - 0.75f) * 4).coerceAtLeast(0f)
                if (gravity == Gravity.LEFT) {
                    binding.arrowRight.alpha = if (anim.animatedFraction > 0.75f) 0f else 1f
                    binding.arrowLeft.alpha = 0f

                } else {
                    binding.arrowLeft.alpha = if (anim.animatedFraction > 0.75f) 0f else 1f
                    binding.arrowRight.alpha = 0f
                }
                // The final frame clears hiding so slideIn can run again, restores dragging and
                // restarts the countdown.
                if (anim.animatedFraction == 1f) {
                    hiding = false
                    setDraggable(true)
                    startTimer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                timber.log.Timber.d("Exception: ${e.message}")
                animator.cancel()
            }
        }
        animator.start()
    }

    /**
     * Callbacks for taps and long presses on the bubble's root view.
     */
    interface FullscreenBubbleListener {
        fun onClick()
        fun onLongClick()
    }
}
