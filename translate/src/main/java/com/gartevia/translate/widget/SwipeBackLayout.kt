package com.gartevia.translate.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper
import com.gartevia.translate.R
import kotlin.math.abs

/**
 * Holds one child that can be swiped away in the direction set by directionMode; a swipe past
 * swipeBackFactor of the child's size finishes, a shorter one springs back.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        const val FROM_LEFT = 1
        const val FROM_RIGHT = 2
        const val FROM_TOP = 4
        const val FROM_BOTTOM = 8
    }

    var directionMode = FROM_LEFT
    var isSwipeFromEdge = false
    var maskAlpha = 125
    var swipeBackFactor = 0.5f

    private var swipeBackFraction = 0f
    private var leftOffset = 0
    private var topOffset = 0
    private var touchedEdge = ViewDragHelper.INVALID_POINTER
    private var swipeBackListener: OnSwipeBackListener? = null

    private val dragHelper: ViewDragHelper

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeBackLayout)
        directionMode = a.getInt(R.styleable.SwipeBackLayout_directionMode, directionMode)
        isSwipeFromEdge = a.getBoolean(R.styleable.SwipeBackLayout_isSwipeFromEdge, isSwipeFromEdge)
        maskAlpha = a.getInt(R.styleable.SwipeBackLayout_maskAlpha, maskAlpha).coerceIn(0, 255)
        swipeBackFactor = a.getFloat(R.styleable.SwipeBackLayout_swipeBackFactor, swipeBackFactor).coerceIn(0f, 1f)
        a.recycle()
        dragHelper = ViewDragHelper.create(this, 1f, DragCallback())
        dragHelper.setEdgeTrackingEnabled(directionMode)
    }

    fun setSwipeBackListener(listener: OnSwipeBackListener?) {
        swipeBackListener = listener
    }

    private val content: View? get() = if (childCount > 0) getChildAt(0) else null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = content
        if (child != null) measureChild(child, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(child?.measuredWidth ?: 0, widthMeasureSpec),
            resolveSize(child?.measuredHeight ?: 0, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = content ?: return
        val left = paddingLeft + leftOffset
        val top = paddingTop + topOffset
        child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val alpha = (maskAlpha * (1 - swipeBackFraction)).toInt()
        canvas.drawColor(Color.argb(alpha, 0, 0, 0))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) touchedEdge = ViewDragHelper.INVALID_POINTER
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    private fun isFromEdge(): Boolean = !isSwipeFromEdge || touchedEdge != ViewDragHelper.INVALID_POINTER

    private inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === content

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            if (!isFromEdge()) return paddingLeft
            return when (directionMode) {
                FROM_LEFT -> left.coerceIn(paddingLeft, width)
                FROM_RIGHT -> left.coerceIn(-width, paddingLeft)
                else -> paddingLeft
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            if (!isFromEdge()) return paddingTop
            return when (directionMode) {
                FROM_TOP -> top.coerceIn(paddingTop, height)
                FROM_BOTTOM -> top.coerceIn(-height, paddingTop)
                else -> paddingTop
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            leftOffset = left - paddingLeft
            topOffset = top - paddingTop
            swipeBackFraction = when (directionMode) {
                FROM_LEFT, FROM_RIGHT -> abs(leftOffset).toFloat() / width.coerceAtLeast(1)
                else -> abs(topOffset).toFloat() / height.coerceAtLeast(1)
            }
            invalidate()
            swipeBackListener?.onViewPositionChanged(changedView, swipeBackFraction, swipeBackFactor)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (swipeBackFraction < swipeBackFactor) {
                dragHelper.settleCapturedViewAt(paddingLeft, paddingTop)
            } else {
                when (directionMode) {
                    FROM_LEFT -> dragHelper.settleCapturedViewAt(width, paddingTop)
                    FROM_RIGHT -> dragHelper.settleCapturedViewAt(-width, paddingTop)
                    FROM_TOP -> dragHelper.settleCapturedViewAt(paddingLeft, height)
                    FROM_BOTTOM -> dragHelper.settleCapturedViewAt(paddingLeft, -height)
                }
            }
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            // Only a swipe that ends past the factor is reported; a short one springs back.
            if (state == ViewDragHelper.STATE_IDLE && swipeBackFraction >= swipeBackFactor) {
                swipeBackListener?.onViewSwipeFinished(content, true)
            }
        }

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun getViewVerticalDragRange(child: View): Int = height

        override fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
            touchedEdge = edgeFlags
        }
    }

    interface OnSwipeBackListener {
        fun onViewPositionChanged(mView: View?, swipeBackFraction: Float, swipeBackFactor: Float)

        fun onViewSwipeFinished(mView: View?, isEnd: Boolean)
    }
}
