package com.gartevia.translate.widget.float_

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.databinding.FloatAutoResultFreeBinding

/**
 * The separate window of auto translation: the translated text next to the scanned area, on the
 * side with more room; it can be dragged up and down. Size, style and opacity come from the auto
 * translation options.
 */
class FloatAutoResultFree : FloatingView {

    private lateinit var binding: FloatAutoResultFreeBinding
    private var listener: FloatAutoResultFreeListener? = null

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
        binding = FloatAutoResultFreeBinding.inflate(LayoutInflater.from(context), this, true)
        val option = localConfig.autoTranslationOption
        // windowSize 1, 2 and 3 are small, medium and large text.
        val textSize = when (option.windowSize) {
            1 -> 12f
            3 -> 20f
            else -> 16f
        }
        binding.result.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (option.windowStyleDark == false) {
            binding.root.background.mutate().setTint(Color.WHITE)
            binding.result.setTextColor(Color.BLACK)
        }
        binding.root.alpha = option.windowOpacity ?: 0.8f
        binding.root.visibility = View.GONE
    }

    fun setListener(listener: FloatAutoResultFreeListener) {
        this.listener = listener
    }

    override fun onDrag() {
        listener?.onDrag()
    }

    override fun onDrop(filterCurrentDrag: Boolean, x: Int, y: Int) {
        if (!filterCurrentDrag) listener?.onDrop()
    }

    fun show(alignTop: Boolean, rect: RectF) {
        val margin = 10 * resources.displayMetrics.density
        setWindowGravity(Gravity.TOP or Gravity.LEFT)
        setInitX(rect.left)
        if (alignTop) {
            binding.result.maxLines = ((rect.top - margin) / binding.result.lineHeight).toInt().coerceAtLeast(1)
        }
        setInitY(if (alignTop) 0f else rect.bottom + margin)
        show()
        layoutParams.width = rect.width().toInt()
        windowManager.updateViewLayout(this, layoutParams)
        if (alignTop) {
            // Above the area the window's bottom edge sits a margin over the area's top edge.
            post {
                if (!showing) return@post
                layoutParams.y = (rect.top - margin - height).toInt().coerceAtLeast(0)
                windowManager.updateViewLayout(this, layoutParams)
            }
        }
    }

    fun updateContent(textBlockList: List<AITextBlock>) {
        val text = textBlockList.joinToString("\n") { it.translateText }.trim()
        binding.result.text = text
        binding.root.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun clearContent() {
        binding.result.text = ""
        binding.root.visibility = View.GONE
    }

    // The text shown is already translated; a new language takes effect with the next scan.
    fun updateFromLanguage(language: LanguageVO) {
        clearContent()
    }

    fun updateToLanguage(language: LanguageVO) {
        clearContent()
    }
}
