/*
 * Shows a full-screen dimmed overlay with a clear, draggable crop box, and exposes that box as a
 * RectF in screen coordinates. start() must run first: it calls init() to read the screen size and
 * sizes, then either plays an opening animation or adopts a given rectangle. On each gesture,
 * onTouchEvent classifies the down point into a TouchSide with getTouchSide, then handleMove
 * applies each move delta to the matching edges of the one shared _cropRect. handleMove clamps the
 * box to the screen margin and minimum size, then invalidates so onDraw repaints the dim layer,
 * cleared box, corner marks and handles.
 */
package com.gartevia.translate.widget

import android.animation.ValueAnimator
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
 * All three constructors only delegate to View; no sizes or paints are set until start() calls
 * init().
 */
class AutoCropView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Hit zones from getTouchSide; handleMove moves edges for the eight edge and corner values,
     * translates for CENTER and ignores OUTSIDE.
     */
    private enum class TouchSide {
        LEFT, RIGHT, TOP, BOTTOM, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, CENTER, OUTSIDE
    }

    /**
     * Assigned in init(); onDraw and startEnterAnim read it, so calling them before start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenSize: ScreenSize

    private val paint = Paint()
    private val backgroundPaint = Paint()
    private val cropPaint = Paint()
    /**
     * The single box shared by touch handling, animation and drawing; getCropRect hands out this
     * same instance, and start() may replace it with the caller's object.
     */
    private var _cropRect = RectF()

    // 裁剪框起始位置
    private var startX: Int = 0
    /**
     * Used as the animation origin: startEnterAnim sets both to the centre of the target box, and
     * the animator grows outward from there.
     */
    private var startY: Int = 0

    // 裁剪框边距
    private var baseMargin: Int = 0

    // 裁剪框最小尺寸
    private var minSize: Int = 0

    // 裁剪框圆角
    private var cornerRadius: Int = 0

    // 裁剪框四个角的路径
    private val leftTopCornerPath = Path()
    private val rightTopCornerPath = Path()
    private val leftBottomCornerPath = Path()
    private val rightBottomCornerPath = Path()

    // 裁剪框四个角的 size
    private var cornerSize: Int = 0

    // 裁剪框可拖拽的灵敏度
    private var snapSize: Int = 0

    // 拖拽手势的 size
    private var handleSize: Int = 0
    /**
     * The box must be wider than this for the horizontal handles to be drawn, and taller for the
     * vertical ones.
     */
    private var handleSizeThreadHold: Int = 0

    // 触摸时的坐标
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    /**
     * Set on ACTION_DOWN and kept for the rest of the gesture, so a drag keeps acting on the same
     * edge even after the finger leaves its zone.
     */
    private var touchSide = TouchSide.LEFT_TOP

    /**
     * Each zone extends snapSize/2 on both sides of an edge, and corner zones reach cornerSize
     * further along it. With snapSize 40, cornerSize 12 and left = top = 100, the left-top zone
     * spans 80 to 132 on both axes.
     */
    private fun getTouchSide(x: Float, y: Float): TouchSide {
        val left = _cropRect.left
        val right = _cropRect.right
        val top = _cropRect.top
        val bottom = _cropRect.bottom

        val leftTopRect = RectF(
            left - snapSize / 2,
            top - snapSize / 2,
            left + cornerSize + snapSize / 2,
            top + cornerSize + snapSize / 2
        )

        val rightTopRect = RectF(
            right - cornerSize - snapSize / 2,
            top - snapSize / 2,
            right + snapSize / 2,
            top + cornerSize + snapSize / 2
        )

        val leftBottomRect = RectF(
            left - snapSize / 2,
            bottom - cornerSize - snapSize / 2,
            left + cornerSize + snapSize / 2,
            bottom + snapSize / 2
        )

        val rightBottomRect = RectF(
            right - cornerSize - snapSize / 2,
            bottom - cornerSize - snapSize / 2,
            right + snapSize / 2,
            bottom + snapSize / 2
        )

        val topRect = RectF(
            left + cornerSize + snapSize / 2,
            top - snapSize / 2,
            right - cornerSize - snapSize / 2,
            top + snapSize / 2
        )

        val bottomRect = RectF(
            left + cornerSize + snapSize / 2,
            bottom - snapSize / 2,
            right - cornerSize - snapSize / 2,
            bottom + snapSize / 2
        )

        val leftRect = RectF(
            left - snapSize / 2,
            top + cornerSize + snapSize / 2,
            left + snapSize / 2,
            bottom - cornerSize - snapSize / 2
        )

        val rightRect = RectF(
            right - snapSize / 2,
            top + cornerSize + snapSize / 2,
            right + snapSize / 2,
            bottom - cornerSize - snapSize / 2
        )

        val centerRect = RectF(
            left + cornerSize + snapSize / 2,
            top + cornerSize + snapSize / 2,
            right - cornerSize - snapSize / 2,
            bottom - cornerSize - snapSize / 2
        )

        // Corners are tested first, so they win wherever they overlap an edge zone. If the box is
        // smaller than 2 × (cornerSize + snapSize/2) on an axis, the edge and centre zones on that
        // axis are inverted, so RectF.contains returns false for them and only corner zones
        // respond.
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
     * The delta is measured from the previous event's position, which onTouchEvent stores only
     * after this call returns.
     */
    private fun handleMove(x: Float, y: Float) {
        val dx = x - lastX
        val dy = y - lastY

        when (touchSide) {
            TouchSide.LEFT_TOP -> {
                _cropRect.left += dx
                _cropRect.top += dy
                // Each moving edge is first clamped to baseMargin from the screen edge, then kept
                // at least minSize from the opposite edge. With right = 200, minSize 48 and left
                // dragged to 180, left ends at 152.
                if (_cropRect.left < baseMargin) _cropRect.left = baseMargin.toFloat()
                if (_cropRect.top < baseMargin) _cropRect.top = baseMargin.toFloat()
                if (_cropRect.left > _cropRect.right - minSize) _cropRect.left =
                    _cropRect.right - minSize
                if (_cropRect.top > _cropRect.bottom - minSize) _cropRect.top =
                    _cropRect.bottom - minSize
            }

            TouchSide.RIGHT_TOP -> {
                _cropRect.right += dx
                _cropRect.top += dy
                // The right and bottom limits come from the screen size read in init(), not from
                // the view's own size.
                if (_cropRect.right > screenSize.width - baseMargin) _cropRect.right =
                    screenSize.width.toFloat() - baseMargin
                if (_cropRect.top < baseMargin) _cropRect.top = baseMargin.toFloat()
                if (_cropRect.right < _cropRect.left + minSize) _cropRect.right =
                    _cropRect.left + minSize
                if (_cropRect.top > _cropRect.bottom - minSize) _cropRect.top =
                    _cropRect.bottom - minSize
            }

            TouchSide.LEFT_BOTTOM -> {
                _cropRect.left += dx
                _cropRect.bottom += dy
                if (_cropRect.left < baseMargin) _cropRect.left = baseMargin.toFloat()
                if (_cropRect.bottom > screenSize.height - baseMargin) _cropRect.bottom =
                    screenSize.height.toFloat() - baseMargin
                if (_cropRect.left > _cropRect.right - minSize) _cropRect.left =
                    _cropRect.right - minSize
                if (_cropRect.bottom < _cropRect.top + minSize) _cropRect.bottom =
                    _cropRect.top + minSize
            }

            TouchSide.RIGHT_BOTTOM -> {
                _cropRect.right += dx
                _cropRect.bottom += dy
                if (_cropRect.right > screenSize.width - baseMargin) _cropRect.right =
                    screenSize.width.toFloat() - baseMargin
                if (_cropRect.bottom > screenSize.height - baseMargin) _cropRect.bottom =
                    screenSize.height.toFloat() - baseMargin
                if (_cropRect.right < _cropRect.left + minSize) _cropRect.right =
                    _cropRect.left + minSize
                if (_cropRect.bottom < _cropRect.top + minSize) _cropRect.bottom =
                    _cropRect.top + minSize
            }

            TouchSide.LEFT -> {
                _cropRect.left += dx
                if (_cropRect.left < baseMargin) _cropRect.left = baseMargin.toFloat()
                if (_cropRect.left > _cropRect.right - minSize) _cropRect.left =
                    _cropRect.right - minSize
            }

            TouchSide.RIGHT -> {
                _cropRect.right += dx
                if (_cropRect.right > screenSize.width - baseMargin) _cropRect.right =
                    screenSize.width.toFloat() - baseMargin
                if (_cropRect.right < _cropRect.left + minSize) _cropRect.right =
                    _cropRect.left + minSize
            }

            TouchSide.TOP -> {
                _cropRect.top += dy
                if (_cropRect.top < baseMargin) _cropRect.top = baseMargin.toFloat()
                if (_cropRect.top > _cropRect.bottom - minSize) _cropRect.top =
                    _cropRect.bottom - minSize
            }

            TouchSide.BOTTOM -> {
                _cropRect.bottom += dy
                if (_cropRect.bottom > screenSize.height - baseMargin) _cropRect.bottom =
                    screenSize.height.toFloat() - baseMargin
                if (_cropRect.bottom < _cropRect.top + minSize) _cropRect.bottom =
                    _cropRect.top + minSize
            }

            // The box is translated without resizing; each axis is clamped on its own, so the box
            // can slide along one wall while moving freely on the other.
            TouchSide.CENTER -> {
                val left = _cropRect.left + dx
                val top = _cropRect.top + dy
                val right = _cropRect.right + dx
                val bottom = _cropRect.bottom + dy
                // 移动时保持裁剪框尺寸不变
                val cropWidth = _cropRect.width()
                val cropHeight = _cropRect.height()

                // The move is computed from the old position before anything is written, so a
                // clamp shifts the whole box to the margin and keeps its width.
                if (left < baseMargin) {
                    _cropRect.left = baseMargin.toFloat()
                    _cropRect.right = _cropRect.left + cropWidth
                } else if (right > screenSize.width - baseMargin) {
                    _cropRect.right = screenSize.width.toFloat() - baseMargin
                    _cropRect.left = _cropRect.right - cropWidth
                } else {
                    _cropRect.left = left
                    _cropRect.right = right
                }

                if (top < baseMargin) {
                    _cropRect.top = baseMargin.toFloat()
                    _cropRect.bottom = _cropRect.top + cropHeight
                } else if (bottom > screenSize.height - baseMargin) {
                    _cropRect.bottom = screenSize.height.toFloat() - baseMargin
                    _cropRect.top = _cropRect.bottom - cropHeight
                } else {
                    _cropRect.top = top
                    _cropRect.bottom = bottom
                }
            }

            else -> {
                // 不移动
            }
        }
        // Runs for every side, OUTSIDE included, so each move event triggers a redraw.
        invalidate()
    }

    /**
     * Runs on every start(), so the screen size and pixel sizes are read again each time.
     */
    private fun init() {
        val screenWidth = context.getCurrentScreenSize().x
        val screenHeight = context.getCurrentScreenSize().y
        screenSize = ScreenSize(screenWidth, screenHeight)

        baseMargin = 10.toPx(context).toInt()
        minSize = 48.toPx(context).toInt()
        cornerRadius = 4.toPx(context).toInt()
        cornerSize = 12.toPx(context).toInt()
        handleSize = 30.toPx(context).toInt()
        snapSize = 40.toPx(context).toInt()
        handleSizeThreadHold = 100.toPx(context).toInt()

        // Keeps a box placed at startY with height minSize above the bottom margin.
        if (startY + minSize > screenSize.height - baseMargin) {
            startY = screenSize.height - baseMargin - minSize
        }

        // The stroke paint is shared by the corner marks and the handles; CornerPathEffect rounds
        // the bend of each L-shaped corner path.
        paint.color = Color.parseColor("#FFA800")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1.5.toPx(context)
        paint.pathEffect = CornerPathEffect(cornerRadius.toFloat())
        paint.strokeCap = Paint.Cap.ROUND

        backgroundPaint.color = Color.BLACK
        backgroundPaint.alpha = 51 // 20% 透明度

        cropPaint.color = Color.BLACK
        cropPaint.alpha = 0 // 透明
        // With a fully transparent source, SRC_IN yields alpha zero wherever it draws, so the
        // rounded box clears the dim layer and leaves the crop area clear.
        cropPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * Builds a target box that is rectSize wide and rectSize/3 tall, with its top at mid-screen.
     * On a portrait 1080×2400 screen with baseMargin 30, rectSize is 1020, and the box goes from
     * (30, 1200) to (1050, 1540). In landscape it is centred horizontally.
     */
    private fun startEnterAnim() {
        val isPortrait = screenSize.width < screenSize.height
        val rectSize = if (isPortrait) {
            (screenSize.width - baseMargin * 2)
        } else {
            (screenSize.height - baseMargin * 2)
        }

        val centerYOffset = rectSize / 3

        // These locals shadow the fields of the same name; the animator's lambda reaches the
        // fields through this@AutoCropView and captures the locals as fixed targets.
        val startX = if (isPortrait) {
            baseMargin
        } else {
            (screenSize.width / 2f - rectSize / 2).toInt()
        }

        val endX = if (isPortrait) {
            startX + rectSize
        } else {
            (screenSize.width / 2f + rectSize / 2).toInt()
        }

        val midY = (screenSize.height / 2f).toInt()
        val endY = midY + centerYOffset

        // The fields take the target's centre: (540, 1370) in the portrait example above.
        this.startX = startX + (endX - startX) / 2
        this.startY = midY + (endY - midY) / 2

        // Before the first frame, the box is a minSize square whose top-left corner is at that
        // centre.
        _cropRect.left = this.startX.toFloat()
        _cropRect.top = this.startY.toFloat()
        _cropRect.right = this.startX + minSize.toFloat()
        _cropRect.bottom = this.startY + minSize.toFloat()

        // Each frame interpolates all four edges from the centre to the target. Any drag during
        // these 300 ms is overwritten by the next frame, because the animator is not kept and
        // cannot be cancelled.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                _cropRect.left = this@AutoCropView.startX + (startX - this@AutoCropView.startX) * value
                _cropRect.top = this@AutoCropView.startY + (midY - this@AutoCropView.startY) * value
                _cropRect.right =
                    this@AutoCropView.startX + (endX - this@AutoCropView.startX) * value
                _cropRect.bottom = this@AutoCropView.startY + (endY - this@AutoCropView.startY) * value
                invalidate()
            }
        }
        animator.start()
    }

    /**
     * Returns the live rectangle in screen coordinates, so later drags also change the object the
     * caller holds.
     */
    fun getCropRect(): RectF {
        Timber.d("getCropRect: $_cropRect")
        return _cropRect
    }

    /**
     * The dim layer covers the screen size captured in init(); the box and corner marks are then
     * drawn on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景层
        canvas.drawRect(
            0f,
            0f,
            screenSize.width.toFloat(),
            screenSize.height.toFloat(),
            backgroundPaint
        )
        // 绘制裁剪框
        canvas.drawRoundRect(
            _cropRect,
            6.toPx(context),
            6.toPx(context),
            cropPaint
        )

        // 绘制四个角
        leftTopCornerPath.reset()
        // Each corner is a path with two cornerSize-long arms joined at the box corner.
        leftTopCornerPath.moveTo(_cropRect.left, _cropRect.top + cornerSize)
        leftTopCornerPath.lineTo(_cropRect.left, _cropRect.top)
        leftTopCornerPath.lineTo(_cropRect.left + cornerSize, _cropRect.top)
        canvas.drawPath(leftTopCornerPath, paint)

        rightTopCornerPath.reset()
        rightTopCornerPath.moveTo(_cropRect.right - cornerSize, _cropRect.top)
        rightTopCornerPath.lineTo(_cropRect.right, _cropRect.top)
        rightTopCornerPath.lineTo(_cropRect.right, _cropRect.top + cornerSize)
        canvas.drawPath(rightTopCornerPath, paint)

        leftBottomCornerPath.reset()
        leftBottomCornerPath.moveTo(_cropRect.left, _cropRect.bottom - cornerSize)
        leftBottomCornerPath.lineTo(_cropRect.left, _cropRect.bottom)
        leftBottomCornerPath.lineTo(_cropRect.left + cornerSize, _cropRect.bottom)
        canvas.drawPath(leftBottomCornerPath, paint)

        rightBottomCornerPath.reset()
        rightBottomCornerPath.moveTo(_cropRect.right - cornerSize, _cropRect.bottom)
        rightBottomCornerPath.lineTo(_cropRect.right, _cropRect.bottom)
        rightBottomCornerPath.lineTo(_cropRect.right, _cropRect.bottom - cornerSize)
        canvas.drawPath(rightBottomCornerPath, paint)

        // 绘制可拖拽的手势
        if (_cropRect.width() > handleSizeThreadHold) {
            // 绘制水平方向手势
            canvas.drawLine(
                _cropRect.left + _cropRect.width() / 2 - handleSize / 2,
                _cropRect.top,
                _cropRect.left + _cropRect.width() / 2 - handleSize / 2 + handleSize,
                _cropRect.top,
                paint
            )
            // Each handle is handleSize long and centred on its edge; handleSize / 2 uses integer
            // division before the float arithmetic.
            canvas.drawLine(
                _cropRect.left + _cropRect.width() / 2 - handleSize / 2,
                _cropRect.bottom,
                _cropRect.left + _cropRect.width() / 2 - handleSize / 2 + handleSize,
                _cropRect.bottom,
                paint
            )
        }

        if (_cropRect.height() > handleSizeThreadHold) {
            // 绘制垂直方向手势
            canvas.drawLine(
                _cropRect.left,
                _cropRect.top + _cropRect.height() / 2 - handleSize / 2,
                _cropRect.left,
                _cropRect.top + _cropRect.height() / 2 - handleSize / 2 + handleSize,
                paint
            )
            canvas.drawLine(
                _cropRect.right,
                _cropRect.top + _cropRect.height() / 2 - handleSize / 2,
                _cropRect.right,
                _cropRect.top + _cropRect.height() / 2 - handleSize / 2 + handleSize,
                paint
            )
        }

    }

    /**
     * Always returns true, so the view keeps receiving the whole gesture. Events other than down
     * and move leave the state unchanged.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Both the zone and the reference point come from the down position, so the first move
            // applies only the finger's travel since touch-down.
            MotionEvent.ACTION_DOWN -> {
                touchSide = getTouchSide(event.x, event.y)
                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                handleMove(event.x, event.y)
                // Updated after handleMove so the next delta is relative to this event, even if
                // clamping stopped the box from following the finger.
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    /**
     * 启动截屏
     *
     * @param cropRectF 回显裁剪框
     */
    fun start(cropRectF: RectF? = null) {
        init()
        if (cropRectF == null) {
            startEnterAnim()
        } else {
            _cropRect = cropRectF
            invalidate()
        }
    }

}
