package com.gartevia.translate.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout that reports each size change to its listener.
 */
class ObservableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var sizeChangeListener: SizeChangeListener? = null

    fun setSizeChangeListener(listener: SizeChangeListener?) {
        sizeChangeListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangeListener?.onSizeChanged(w, h, oldw, oldh)
    }

    interface SizeChangeListener {
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    }
}
