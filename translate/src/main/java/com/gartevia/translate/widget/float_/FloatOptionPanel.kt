/*
 * Shows a floating panel where the user picks a translation mode (fullscreen, partial or auto),
 * changes languages, turns translation off or closes the panel, and forwards each action to an
 * optional listener. Clicking a mode option records it, refreshes which option looks selected
 * through updateType, and only then notifies the listener. Showing and hiding animate the card's
 * alpha and scale over 150 ms. The close path calls the listener and dismisses the panel only once
 * the fade-out ends. The language labels are filled in from outside with upper-cased codes.
 */
package com.gartevia.translate.widget.float_

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.databinding.FloatOptionPanelBinding
import com.gartevia.translate.service.FloatTranslateType
import java.util.Locale

class FloatOptionPanel : FloatingView {
    private lateinit var binding: FloatOptionPanelBinding

    /**
     * Starts as NONE, so no option looks selected until a click or an updateType call.
     */
    private var currentTranslateType = FloatTranslateType.NONE

    /**
     * When this is null, clicks still change the selected option but notify no one.
     */
    var floatOptionListener: FloatOptionListener? = null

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
        // Every constructor runs this, and binding is lateinit, so no click handler, animation or
        // update method may be used before inflation finishes.
        binding = FloatOptionPanelBinding.inflate(LayoutInflater.from(context), this, true)

        // init options
        binding.optionFullscreen.setOnClickListener {
            currentTranslateType = FloatTranslateType.FULLSCREEN
            updateType(currentTranslateType)
            // The highlight is updated before the callback, so the listener already sees the new
            // selection.
            floatOptionListener?.onFullscreen()
        }

        binding.optionPartial.setOnClickListener {
            currentTranslateType = FloatTranslateType.PARTIAL
            updateType(currentTranslateType)
            floatOptionListener?.onPartial()
        }

        binding.optionAuto.setOnClickListener {
            currentTranslateType = FloatTranslateType.AUTO
            updateType(currentTranslateType)
            floatOptionListener?.onAuto()
        }

        binding.btnTurnOff.setOnClickListener {
            // Turning off and changing language leave the selected mode as it is.
            floatOptionListener?.onTurnOff()
        }

        binding.optionLanguage.setOnClickListener {
            floatOptionListener?.onChangeLanguage()
        }

        binding.btnClose.setOnClickListener {
            // onClose runs only after the hide animation ends, not when the button is pressed.
            animToHide {
                floatOptionListener?.onClose()
            }
        }

        // init arrow icon
        val arrowDrawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_float_translate_arrow)
        arrowDrawable?.let {
            // Auto-mirroring flips the arrow in right-to-left layouts; if the drawable fails to
            // load, the arrow image stays unchanged.
            it.isAutoMirrored = true
            binding.arrow.setImageDrawable(it)
        }

    }

    fun animToHide(onAnimFinish: () -> Unit) {
        binding.cardOptionPanel.animate()
            .alpha(0f)
            .scaleX(0.7f)
            .scaleY(0.7f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(150)
            .withEndAction {
                // The callback runs before dismiss, while the panel is still attached.
                onAnimFinish()
                dismiss()
            }
            .start()
    }

    fun animToShow() {
        // The card is reset to 0.7 scale and zero alpha after showing, because a previous hide
        // leaves it in that state; each show then grows it from invisible to full size.
        super.show()
        binding.cardOptionPanel.scaleX = 0.7f
        binding.cardOptionPanel.scaleY = 0.7f
        binding.cardOptionPanel.alpha = 0f

        binding.cardOptionPanel.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(150)
            .start()
    }

    /**
     * A code of "en" is shown as "EN"; Locale.ROOT keeps the result the same under locales with
     * special casing rules.
     */
    fun updateFromLanguage(from: LanguageVO) = binding.from.setText(from.code.uppercase(Locale.ROOT))

    fun updateToLanguage(to: LanguageVO) = binding.to.setText(to.code.uppercase(Locale.ROOT))

    /**
     * Selects exactly one of the three options, or none for NONE, and never calls the listener, so
     * callers can sync the panel without triggering callbacks.
     */
    fun updateType(floatTranslateType: FloatTranslateType) {
        currentTranslateType = floatTranslateType

        when (currentTranslateType) {
            FloatTranslateType.NONE -> {
                binding.optionFullscreen.isSelected = false
                binding.optionPartial.isSelected = false
                binding.optionAuto.isSelected = false
            }

            FloatTranslateType.FULLSCREEN -> {
                binding.optionFullscreen.isSelected = true
                binding.optionPartial.isSelected = false
                binding.optionAuto.isSelected = false
            }

            FloatTranslateType.PARTIAL -> {
                binding.optionFullscreen.isSelected = false
                binding.optionPartial.isSelected = true
                binding.optionAuto.isSelected = false
            }

            FloatTranslateType.AUTO -> {
                binding.optionFullscreen.isSelected = false
                binding.optionPartial.isSelected = false
                binding.optionAuto.isSelected = true
            }
        }
    }

    enum class OptionType {
        FULLSCREEN,
        PARTIAL,
        AUTO
    }

    /**
     * Receives the panel's user actions; onClose arrives only after the hide animation has
     * finished.
     */
    interface FloatOptionListener {
        fun onTurnOff()
        fun onFullscreen()
        fun onPartial()
        fun onAuto()
        fun onChangeLanguage()
        fun onClose()
    }
}
