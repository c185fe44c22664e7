/*
 * Shows a full-screen dimmed overlay with a rounded, see-through crop rectangle that the user can
 * resize by its corners and edges or drag by its centre. initConfig must run first: it stores the
 * start point and mode, computes every size in init(), and then startEnterAnim grows the rectangle
 * out of the touch point. After that, onTouchEvent sorts each press into a zone with getTouchSide,
 * handleMove applies the finger delta to cropRect, and onDraw repaints from cropRect. A press
 * outside the rectangle runs startEndAnim, which shrinks it to a square at a screen edge and fades
 * the view out. All these methods share cropRect, and cropListener hears each phase.
 */
package com.gartevia.translate.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.gartevia.translate.data.vo.ScreenSize
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.ext.toPx
import timber.log.Timber

/**
 * The constructors set no sizes or paints; those come from initConfig.
 */
class CropView : View {
    /**
     * Notified of drag start and end, of the exit animation starting, and of its end. Each call is
     * skipped while this is null.
     */
    var cropListener: CropListener? = null

    private val paint = Paint()
    private val backgroundPaint = Paint()
    private val cropPaint = Paint()
    /**
     * The one rectangle that every method reads and writes. The listener receives this same
     * object, not a copy, so later drags change what it holds.
     */
    private var cropRect = RectF()
    private val leftTopCornerPath = Path()
    private val rightTopCornerPath = Path()
    private val leftBottomCornerPath = Path()
    private val rightBottomCornerPath = Path()
    /**
     * In screen pixels once init() runs, and kept between minSize and the room left below startY.
     */
    private var defaultHeight = 0
    private var comicRectRightToLeftHeight = 0
    private var comicRectRightToLeftWidth = 0
    private var comicRectTopToBottomHeight = 0
    private var comicRectTopToBottomWidth = 0
    private var minSize = 0
    private var baseMargin = 0
    private var cornerRadius = 0
    private var cornerSize = 0
    private var handleSize = 0
    /**
     * The crop rectangle must be wider or taller than this before the middle handle bars on that
     * axis are drawn.
     */
    private var handleSizeThreadHold = 0
    /**
     * Width of the band around each edge that counts as a hit in getTouchSide, split evenly inside
     * and outside the edge.
     */
    private var snapSize = 0
    /**
     * Set on ACTION_DOWN and kept for the whole gesture, so a drag keeps changing the same edge
     * even after the finger leaves its hit band.
     */
    private var touchSide = TouchSide.LEFT_TOP

    /**
     * Previous pointer position; handleMove takes its delta from here before onTouchEvent moves it
     * forward.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Set only in init(), so drawing, touch or startEndAnim before initConfig throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenSize: ScreenSize

    private var startX = 0
    private var startY = 0
    /**
     * 0 picks the TopToBottom comic sizes; any other value picks the RightToLeft ones.
     */
    private var comicOrientation = 0
    private var isComicMode = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Builds hit zones around the current rectangle and returns the first that holds the point, so
     * corners win where zones overlap. With snap 40 and corner 12, a 48-wide rectangle gives
     * topRect a width of 48 - 64 < 0. RectF.contains is false for an empty rect, so only corners
     * can be hit there.
     */
    private fun getTouchSide(x: Float, y: Float): TouchSide {
        val left = cropRect.left
        val right = cropRect.right
        val top = cropRect.top
        val bottom = cropRect.bottom

        val snap = snapSize
        val corner = cornerSize

        // snap / 2 is integer division, done before the Float add.
        val leftTopRect = RectF(left - snap / 2, top - snap / 2, left + corner + snap / 2, top + corner + snap / 2)
        val rightTopRect = RectF(right - corner - snap / 2, top - snap / 2, right + snap / 2, top + corner + snap / 2)
        val leftBottomRect = RectF(left - snap / 2, bottom - corner - snap / 2, left + corner + snap / 2, bottom + snap / 2)
        val rightBottomRect = RectF(right - corner - snap / 2, bottom - corner - snap / 2, right + snap / 2, bottom + snap / 2)
        val topRect = RectF(left + corner + snap / 2, top - snap / 2, right - corner - snap / 2, top + snap / 2)
        val bottomRect = RectF(left + corner + snap / 2, bottom - snap / 2, right - corner - snap / 2, bottom + snap / 2)
        val leftRect = RectF(left - snap / 2, top + corner + snap / 2, left + snap / 2, bottom - corner - snap / 2)
        val rightRect = RectF(right - snap / 2, top + corner + snap / 2, right + snap / 2, bottom - corner - snap / 2)
        val centerRect = RectF(left + corner + snap / 2, top + corner + snap / 2, right - corner - snap / 2, bottom - corner - snap / 2)

        // RectF.contains includes left and top but not right and bottom, so a point on a shared
        // border goes to the zone that starts there.
        return when {
            leftTopRect.contains(x, y) -> TouchSide.LEFT_TOP
            rightTopRect.contains(x, y) -> TouchSide.RIGHT_TOP
            leftBottomRect.contains(x, y) -> TouchSide.LEFT_BOTTOM
            rightBottomRect.contains(x, y) -> TouchSide.RIGHT_BOTTOM
            topRect.contains(x, y) -> TouchSide.TOP
            bottomRect.contains(x, y) -> TouchSide.BOTTOM
            leftRect.contains(x, y) -> TouchSide.LEFT
            rightRect.contains(x, y) -> TouchSide.RIGHT
            centerRect.contains(x, y) -> TouchSide.CENTER
            else -> TouchSide.OUTSIDE
        }
    }

    /**
     * Moves only the edges tied to touchSide. For each edge, the screen margin clamp runs first
     * and the minSize clamp runs last, so the minimum size always wins. For example, with right at
     * 500 and minSize 48, dragging left to 470 sets left to 452.
     */
    private fun handleMove(x: Float, y: Float) {
        val dx = x - lastX
        val dy = y - lastY

        val left: Float
        val top: Float
        val right: Float
        val bottom: Float
        when (touchSide) {
            TouchSide.LEFT_TOP -> {
                cropRect.left += dx
                cropRect.top += dy

                // The delta is added to the position after clamping, so once an edge is held at a
                // limit, moving back releases it at once rather than waiting for the finger to
                // return.
                if (cropRect.left < baseMargin) cropRect.left = baseMargin.toFloat()
                if (cropRect.top < baseMargin) cropRect.top = baseMargin.toFloat()
                if (cropRect.left > cropRect.right - minSize) cropRect.left = cropRect.right - minSize
                if (cropRect.top > cropRect.bottom - minSize) cropRect.top = cropRect.bottom - minSize
            }

            TouchSide.RIGHT_TOP -> {
                cropRect.right += dx
                cropRect.top += dy

                if (cropRect.right > screenSize.width - baseMargin) cropRect.right = screenSize.width.toFloat() - baseMargin
                if (cropRect.top < baseMargin) cropRect.top = baseMargin.toFloat()
                if (cropRect.right < cropRect.left + minSize) cropRect.right = cropRect.left + minSize
                if (cropRect.top > cropRect.bottom - minSize) cropRect.top = cropRect.bottom - minSize

            }

            TouchSide.LEFT_BOTTOM -> {
                cropRect.left += dx
                cropRect.bottom += dy

                if (cropRect.left < baseMargin) cropRect.left = baseMargin.toFloat()
                if (cropRect.bottom > screenSize.height - baseMargin) cropRect.bottom = screenSize.height.toFloat() - baseMargin
                if (cropRect.left > cropRect.right - minSize) cropRect.left = cropRect.right - minSize
                if (cropRect.bottom < cropRect.top + minSize) cropRect.bottom = cropRect.top + minSize

            }

            TouchSide.RIGHT_BOTTOM -> {
                cropRect.right += dx
                cropRect.bottom += dy

                if (cropRect.right > screenSize.width - baseMargin) cropRect.right = screenSize.width.toFloat() - baseMargin
                if (cropRect.bottom > screenSize.height - baseMargin) cropRect.bottom = screenSize.height.toFloat() - baseMargin
                if (cropRect.right < cropRect.left + minSize) cropRect.right = cropRect.left + minSize
                if (cropRect.bottom < cropRect.top + minSize) cropRect.bottom = cropRect.top + minSize

            }

            TouchSide.LEFT -> {
                cropRect.left += dx

                if (cropRect.left < baseMargin) cropRect.left = baseMargin.toFloat()
                if (cropRect.left > cropRect.right - minSize) cropRect.left = cropRect.right - minSize

            }

            TouchSide.RIGHT -> {
                cropRect.right += dx

                if (cropRect.right > screenSize.width - baseMargin) cropRect.right = screenSize.width.toFloat() - baseMargin
                if (cropRect.right < cropRect.left + minSize) cropRect.right = cropRect.left + minSize

            }

            TouchSide.TOP -> {
                cropRect.top += dy

                if (cropRect.top < baseMargin) cropRect.top = baseMargin.toFloat()
                if (cropRect.top > cropRect.bottom - minSize) cropRect.top = cropRect.bottom - minSize

            }

            TouchSide.BOTTOM -> {
                cropRect.bottom += dy

                if (cropRect.bottom > screenSize.height - baseMargin) cropRect.bottom = screenSize.height.toFloat() - baseMargin
                if (cropRect.bottom < cropRect.top + minSize) cropRect.bottom = cropRect.top + minSize

            }

            // Moves the rectangle without resizing it. The x and y axes are clamped apart, so a
            // rectangle pushed into a side edge can still slide along it.
            TouchSide.CENTER -> {
                left = cropRect.left + dx
                top = cropRect.top + dy
                right = cropRect.right + dx
                bottom = cropRect.bottom + dy
                // Keep the size while the rect is pushed against an edge
                val rectWidth = cropRect.width()
                val rectHeight = cropRect.height()

                if (left < baseMargin) {
                    cropRect.left = baseMargin.toFloat()
                    cropRect.right = cropRect.left + rectWidth
                } else if (right > screenSize.width - baseMargin) {
                    cropRect.right = screenSize.width.toFloat() - baseMargin
                    cropRect.left = cropRect.right - rectWidth
                } else {
                    cropRect.left = left
                    cropRect.right = right
                }

                if (top < baseMargin) {
                    cropRect.top = baseMargin.toFloat()
                    cropRect.bottom = cropRect.top + rectHeight
                } else if (bottom > screenSize.height - baseMargin) {
                    cropRect.bottom = screenSize.height.toFloat() - baseMargin
                    cropRect.top = cropRect.bottom - rectHeight
                } else {
                    cropRect.top = top
                    cropRect.bottom = bottom
                }


            }

            else -> {
            }
        }

        // Also runs for OUTSIDE, which changes nothing.
        invalidate()
    }

    /**
     * Both calls to getCurrentScreenSize are read as width = x and height = y. The whole view then
     * uses screenSize as its coordinate space, and the view's own measured size is not used.
     */
    private fun init() {

        screenSize = ScreenSize(context.getCurrentScreenSize().x, context.getCurrentScreenSize().y)
        val isPortrait = screenSize.width < screenSize.height

        baseMargin = 10.toPx(context).toInt()
        // Moves startY up so a minSize-tall rectangle fits above the bottom margin. With height
        // 2000, margin 10 and minSize 48, startY is capped at 1942.
        minSize = 48.toPx(context).toInt().also {
            if (startY + it > screenSize.height - baseMargin) {
                startY = screenSize.height - baseMargin - it
            }
        }
        // After the clamp above this is at least minSize, unless startY is negative.
        val limitHeight = screenSize.height - startY - baseMargin
        // The preferred height is coerced into [minSize, limitHeight], with the lower bound
        // applied last. If limitHeight is 100 and 160.toPx is larger, the height becomes 100.
        defaultHeight =
            (if (isPortrait) 160.toPx(context) else 100.toPx(context)).coerceAtMost(limitHeight.toFloat())
                .coerceAtLeast(minSize.toFloat()).toInt()
        comicRectRightToLeftHeight =
            (160.toPx(context)).coerceAtMost(limitHeight.toFloat()).coerceAtLeast(minSize.toFloat())
                .toInt()
        comicRectTopToBottomHeight =
            (100.toPx(context)).coerceAtMost(limitHeight.toFloat()).coerceAtLeast(minSize.toFloat())
                .toInt()
        cornerRadius = 4.toPx(context).toInt()
        cornerSize = 12.toPx(context).toInt()
        handleSize = 30.toPx(context).toInt()
        snapSize = 40.toPx(context).toInt()
        handleSizeThreadHold = 100.toPx(context).toInt()
        comicRectRightToLeftWidth = 100.toPx(context).toInt()
        comicRectTopToBottomWidth = 200.toPx(context).toInt()

        paint.color = Color.parseColor("#00E0FF")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1.5.toPx(context)
        paint.pathEffect = CornerPathEffect(cornerRadius.toFloat())
        paint.strokeCap = Paint.Cap.ROUND

        backgroundPaint.color = Color.BLACK
        // 51 out of 255 gives a dim of about 20% over the whole screen.
        backgroundPaint.alpha = 51

        // Porter-Duff SRC_IN scales the source by the destination alpha, and a zero-alpha source
        // gives zero. So drawing this paint where the mode applies leaves the crop area without
        // the dim.
        cropPaint.color = Color.BLACK
        cropPaint.alpha = 0
        cropPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * Finds the target rectangle for the mode and orientation, then animates all four edges from
     * the touch point to it over 300 ms. The parameters hide the fields of the same names.
     */
    private fun startEnterAnim(startX: Int, startY: Int) {

        Timber.d("startEnterAnim() startX = $startX startY = $startY")

        val isPortrait = screenSize.width < screenSize.height

        val newLeft = if (isPortrait) {
            if (isComicMode) {
                // In portrait comic mode, left is the touch x pulled in so the fixed width fits.
                // With width 1080, margin 10 and width 200, startX 950 gives 950 + 200 > 1070, so
                // left is 870.
                val width = if (comicOrientation == 0) comicRectTopToBottomWidth else comicRectRightToLeftWidth
                if (startX + width <= screenSize.width - baseMargin) {
                    startX.coerceAtLeast(baseMargin)
                } else {
                    screenSize.width - baseMargin - width
                }
            } else {
                baseMargin
            }
        } else {
            // Keep the rect within the half of the screen that was touched
            if (startX < screenSize.width / 2 - baseMargin) {
                startX.coerceAtLeast(baseMargin)
            } else {
                screenSize.width / 2 + baseMargin
            }
        }

        // In landscape, a press in the left half gives right = width / 2 + startX - margin. With
        // width 2000, margin 10 and startX 300, the result is left 300 and right 1290. A press in
        // the right half gives 1010 to 1990.
        val finalRight = if (isPortrait) {
            if (isComicMode) {
                val width = if (comicOrientation == 0) comicRectTopToBottomWidth else comicRectRightToLeftWidth
                newLeft + width
            } else {
                screenSize.width - baseMargin
            }
        } else {
            val startPoint = if (startX < screenSize.width / 2 - baseMargin) screenSize.width / 2 + startX else screenSize.width
            startPoint - baseMargin
        }

        // Top stays at startY for the whole animation, and only the other edges move.
        val newTop = startY.toFloat()
        val newBottom = startY + (if (isComicMode) {
            if (comicOrientation == 0) comicRectTopToBottomHeight else comicRectRightToLeftHeight
        } else {
            defaultHeight
        }).toFloat()

        // A minSize square at the touch point. Each animator update overwrites it with the
        // interpolated rectangle, starting from zero size at v = 0.
        cropRect.left = startX.toFloat()
        cropRect.top = newTop
        cropRect.right = cropRect.left + minSize
        cropRect.bottom = newTop + minSize

        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener {
                val v = it.animatedValue as Float
                cropRect.left = startX + (newLeft - startX) * v
                cropRect.top = startY + (newTop - startY) * v
                cropRect.right = startX + (finalRight - startX) * v
                cropRect.bottom = startY + (newBottom - startY) * v
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Hands over the finished rectangle the same way a drag end does.
                    cropListener?.onDragFinish(cropRect)
                }

                override fun onAnimationCancel(p0: Animator) {
                }


                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }.start()
    }

    /**
     * The fields are stored before init() because init() reads startY and may move it. The
     * animation receives the startY as adjusted by init().
     */
    fun initConfig(startX: Int, startY: Int, isComicMode: Boolean, comicOrientation: Int) {
        // startX is passed through as given, but startY is re-read after init(), which may have
        // moved it.
        Timber.d("initConfig() startX = $startX startY = $startY ")
        this.isComicMode = isComicMode
        this.comicOrientation = comicOrientation
        this.startX = startX
        this.startY = startY
        init()
        startEnterAnim(startX, this.startY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Dims the whole screen-size area. The clear round rect drawn next takes the dim back out
        // inside the crop.
        canvas.drawRect(
            0f,
            0f,
            screenSize.width.toFloat(),
            screenSize.height.toFloat(),
            backgroundPaint
        )

        canvas.drawRoundRect(cropRect, 6.toPx(context), 6.toPx(context), cropPaint)

        canvas.apply {
            // Each corner is an L of cornerSize on both arms. The paths are reused fields, reset
            // every frame.
            leftTopCornerPath.reset()
            leftTopCornerPath.moveTo(cropRect.left, cropRect.top + cornerSize)
            leftTopCornerPath.lineTo(cropRect.left, cropRect.top)
            leftTopCornerPath.lineTo(cropRect.left + cornerSize, cropRect.top)
            drawPath(leftTopCornerPath, paint)

            rightTopCornerPath.reset()
            rightTopCornerPath.moveTo(cropRect.right - cornerSize, cropRect.top)
            rightTopCornerPath.lineTo(cropRect.right, cropRect.top)
            rightTopCornerPath.lineTo(cropRect.right, cropRect.top + cornerSize)
            drawPath(rightTopCornerPath, paint)

            leftBottomCornerPath.reset()
            leftBottomCornerPath.moveTo(cropRect.left, cropRect.bottom - cornerSize)
            leftBottomCornerPath.lineTo(cropRect.left, cropRect.bottom)
            leftBottomCornerPath.lineTo(cropRect.left + cornerSize, cropRect.bottom)
            drawPath(leftBottomCornerPath, paint)

            rightBottomCornerPath.reset()
            rightBottomCornerPath.moveTo(cropRect.right - cornerSize, cropRect.bottom)
            rightBottomCornerPath.lineTo(cropRect.right, cropRect.bottom)
            rightBottomCornerPath.lineTo(cropRect.right, cropRect.bottom - cornerSize)
            drawPath(rightBottomCornerPath, paint)

            // Each middle bar starts at centre - handleSize / 2 and ends handleSize later, so its
            // length is exact even when handleSize is odd. With width 300 and handleSize 30, the
            // bar runs from left + 135 to left + 165.
            if (cropRect.width() > handleSizeThreadHold) {
                drawLine(
                    cropRect.left + cropRect.width() / 2 - handleSize / 2, cropRect.top,
                    cropRect.left + cropRect.width() / 2 - handleSize / 2 + handleSize, cropRect.top,
                    paint
                )

                drawLine(
                    cropRect.left + cropRect.width() / 2 - handleSize / 2, cropRect.bottom,
                    cropRect.left + cropRect.width() / 2 - handleSize / 2 + handleSize, cropRect.bottom,
                    paint
                )
            }

            if (cropRect.height() > handleSizeThreadHold) {
                drawLine(
                    cropRect.left, cropRect.top + cropRect.height() / 2 - handleSize / 2,
                    cropRect.left, cropRect.top + cropRect.height() / 2 - handleSize / 2 + handleSize,
                    paint
                )

                drawLine(
                    cropRect.right, cropRect.top + cropRect.height() / 2 - handleSize / 2,
                    cropRect.right, cropRect.top + cropRect.height() / 2 - handleSize / 2 + handleSize,
                    paint
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Compares the raw action, so a pointer action from another finger matches none of these
        // branches.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchSide = getTouchSide(event.x, event.y)
                lastX = event.x
                lastY = event.y
                // A press outside the rectangle starts the exit animation, and drag callbacks are
                // not sent. Later MOVE events for that gesture reach handleMove, which ignores
                // OUTSIDE.
                if (touchSide == TouchSide.OUTSIDE) {
                    startEndAnim()
                } else {
                    cropListener?.onDragStart()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // handleMove must run before lastX and lastY are updated, because it takes its
                // delta from them.
                handleMove(event.x, event.y)
                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_UP -> {
                if (touchSide != TouchSide.OUTSIDE) {
                    cropListener?.onDragFinish(cropRect)
                }
            }
        }
        // Returning true for every event keeps ACTION_DOWN claimed, so this view gets the rest of
        // the gesture.
        return true
    }

    /**
     * Shrinks the rectangle over 150 ms to a minSize square at the nearer side margin, centred on
     * its current vertical midpoint, and fades the whole view out. It then reports the square's
     * top-left point.
     */
    fun startEndAnim() {
        cropListener?.onStartEndAnim()
        // A snapshot taken before the animation, because the update listener keeps overwriting
        // cropRect.
        val startRectCopy = RectF(cropRect)
        // The side is chosen by the smaller gap to the screen edge, and a tie falls back to which
        // half startX was in.
        val isCloserToLeft = if (cropRect.left < (screenSize.width - cropRect.right)) {
            true
        } else if (cropRect.left > screenSize.width - cropRect.right) {
            false
        } else startX < screenSize.width / 2

        val centerY = cropRect.top + cropRect.height() / 2

        // With width 1080, margin 10 and minSize 48, the square lands at left 10 or at 1022. If
        // centerY is 500, it spans 476 to 524.
        val finalLeft =
            (if (isCloserToLeft) baseMargin else screenSize.width - baseMargin - minSize).toFloat()
        val finalTop = centerY - minSize / 2
        val finalRight = finalLeft + minSize
        val finalBottom = centerY + minSize / 2
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 150
            addUpdateListener {
                val v = it.animatedValue as Float
                // Both branches give the same edges for a given v; they only write the
                // interpolation in different forms.
                if (isCloserToLeft) {
                    cropRect.left =
                        finalLeft + (startRectCopy.left - finalLeft) * (1 - v)
                    cropRect.right = finalRight + (startRectCopy.right - finalRight) * (1 - v)
                    cropRect.top = finalTop + (startRectCopy.top - finalTop) * (1 - v)
                    cropRect.bottom = finalBottom + (startRectCopy.bottom - finalBottom) * (1 - v)
                } else {
                    cropRect.left = startRectCopy.left + (finalLeft - startRectCopy.left) * v
                    cropRect.right = startRectCopy.right + (finalRight - startRectCopy.right) * v
                    cropRect.top = startRectCopy.top + (finalTop - startRectCopy.top) * v
                    cropRect.bottom = startRectCopy.bottom + (finalBottom - startRectCopy.bottom) * v
                }
                // View alpha reaches 0 at the end and is not reset here.
                alpha = 1 - v
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    // Reports the target corner and not cropRect, though the two match once the
                    // animation has ended.
                    cropListener?.onTouchOutSide(finalLeft, finalTop)
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}

            })
        }.start()
    }

}
