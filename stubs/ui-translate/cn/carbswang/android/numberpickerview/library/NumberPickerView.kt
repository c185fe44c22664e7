// Stand-in for NumberPickerView (cn.carbswang.android, not served): the wheel is the framework's NumberPicker.
package cn.carbswang.android.numberpickerview.library

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Called once the wheel has settled on a new value. */
    fun interface OnValueChangeListener {
        fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int)
    }

    /** Called for each value the wheel passes while it scrolls. */
    fun interface OnValueChangeListenerInScrolling {
        fun onValueChangeInScrolling(picker: NumberPickerView, oldVal: Int, newVal: Int)
    }

    private val picker = NumberPicker(context)
    private var onValueChange: OnValueChangeListener? = null
    private var onValueChangeInScrolling: OnValueChangeListenerInScrolling? = null
    private var scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
    private var valueBeforeScroll = 0

    init {
        picker.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        picker.wrapSelectorWheel = false
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        picker.setOnScrollListener { _, state ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) valueBeforeScroll = picker.value
            scrollState = state
            if (state == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && picker.value != valueBeforeScroll) {
                onValueChange?.onValueChange(this, valueBeforeScroll, picker.value)
            }
        }
        picker.setOnValueChangedListener { _, oldVal, newVal ->
            onValueChangeInScrolling?.onValueChangeInScrolling(this, oldVal, newVal)
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                onValueChange?.onValueChange(this, oldVal, newVal)
            }
        }
    }

    var minValue: Int
        get() = picker.minValue
        set(value) { picker.minValue = value }

    var maxValue: Int
        get() = picker.maxValue
        set(value) {
            picker.maxValue = value
            picker.wrapSelectorWheel = false
        }

    var displayedValues: Array<String>?
        get() = picker.displayedValues
        set(value) { picker.displayedValues = value }

    var value: Int
        get() = picker.value
        set(value) { picker.value = value }

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        onValueChange = listener
    }

    fun setOnValueChangeListenerInScrolling(listener: OnValueChangeListenerInScrolling?) {
        onValueChangeInScrolling = listener
    }
}
