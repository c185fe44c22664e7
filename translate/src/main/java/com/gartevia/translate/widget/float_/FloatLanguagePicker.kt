/*
 * Shows a full-screen floating overlay with two wheel pickers, one for a source language taken
 * from the OCR list and one for a target language taken from the Google list, and reports the
 * chosen pair when it closes. initWith builds both lists on an IO coroutine, then fills the
 * pickers on the main thread. Two fields hold the selected names and are updated by the pickers'
 * value-change listeners. animToShow displays the overlay and slides the card in, while cancel,
 * confirm and background taps all close through animToDismiss, which resolves the names and calls
 * the listener. A screen size change closes the overlay without that step and uses a separate
 * callback.
 */
package com.gartevia.translate.widget.float_

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.databinding.FloatLanguagePickerBinding
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.ext.toPx
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatLanguagePicker : FloatingView {

	constructor(context: Context) : super(context) {
		initWith(context)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initWith(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		initWith(context)
	}

	/**
	 * Lets the overlay window lay out over the entire screen and beyond its bounds, so the dimmed
	 * background can cover everything.
	 */
	override fun flags() = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

	override fun fullscreen(): Boolean {
		return true
	}

	private lateinit var binding: FloatLanguagePickerBinding

	private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

	/**
	 * These hold language names, not objects; animToDismiss maps them back to LanguageVO entries
	 * by name.
	 */
	private var currentSourceLanguage: String = ""
	private var currentTargetLanguage: String = ""

	private val fromList = ArrayList<LanguageVO>()
	private val toList = ArrayList<LanguageVO>()

	private val scope = CoroutineScope(Dispatchers.IO)

	var languagePickerListener: LanguagePickerListener? = null

	private fun animToDismiss() {
		binding.background.animate().alpha(0f).start()
		binding.cardContent.animate()
			.translationY(binding.cardContent.height.toFloat())
			.withEndAction {
				dismiss()
				// firstOrNull gives null when the name is missing, for example if the lists are
				// still empty because loading has not finished.
				val from = fromList.firstOrNull { it.name == currentSourceLanguage }
				val to = toList.firstOrNull { it.name == currentTargetLanguage }
				languagePickerListener?.onDismiss(from, to)
			}
			.start()
	}

	private fun initWith(context: Context) {
		binding = FloatLanguagePickerBinding.inflate(LayoutInflater.from(context), this, true)
		// The first configured locale is used to render each language's display name in the device
		// language.
		val locale =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0]
			else context.resources.configuration.locale

		val fromLang = localConfig.languageFrom.name
		val toLang = localConfig.languageTo.name

		currentSourceLanguage = fromLang
		currentTargetLanguage = toLang

		// The lists are filled off the main thread, and the pickers read them only inside
		// withContext(Main), after both loops have finished.
		scope.launch {
			for (ocr in LanguageConstant.ocrLanguage) {
				fromList.add(ocr.copy(nameInCurrentRegion = Locale.forLanguageTag(ocr.code).getDisplayLanguage(locale)))
			}
			for (google in LanguageConstant.googleLanguage) {
				toList.add(google.copy(nameInCurrentRegion = Locale.forLanguageTag(google.code).getDisplayLanguage(locale)))
			}
			withContext(Dispatchers.Main) {
				binding.sourcePicker.minValue = 0
				binding.sourcePicker.displayedValues = fromList.map { it.nameInCurrentRegion }.toTypedArray()
				binding.sourcePicker.maxValue = LanguageConstant.ocrLanguage.size - 1

				binding.targetPicker.minValue = 0
				binding.targetPicker.displayedValues = toList.map { it.nameInCurrentRegion }.toTypedArray()
				binding.targetPicker.maxValue = LanguageConstant.googleLanguage.size - 1

				// init position
				val sourcePosition =
					LanguageConstant.ocrLanguage.indexOfFirst { it.name == fromLang }
				val targetPosition =
					LanguageConstant.googleLanguage.indexOfFirst { it.name == toLang }
				// indexOfFirst returns -1 when the stored name is not in the list.
				binding.sourcePicker.value = sourcePosition
				binding.targetPicker.value = targetPosition
			}
		}

		// The guard ignores values that arrive before the lists are loaded or that fall outside
		// them.
		binding.sourcePicker.setOnValueChangedListener { _, _, newVal ->
			if (fromList.isNotEmpty() && fromList.size > newVal) {
				currentSourceLanguage = fromList[newVal].name
			}
		}

		binding.targetPicker.setOnValueChangedListener { _, _, newVal ->
			if (toList.isNotEmpty() && toList.size > newVal) {
				currentTargetLanguage = toList[newVal].name
			}
		}


		// Each value passed while scrolling triggers a 20 ms haptic tick.
		binding.sourcePicker.setOnValueChangeListenerInScrolling { _, _, _ ->
			vibrate()
		}

		binding.targetPicker.setOnValueChangeListenerInScrolling { _, _, _ ->
			vibrate()
		}

		binding.btnCancel.setOnClickListener {
			// Restores the names read at build time, so onDismiss reports the original pair.
			currentSourceLanguage = fromLang
			currentTargetLanguage = toLang
			animToDismiss()
		}

		binding.btnConfirm.setOnClickListener {
			animToDismiss()
		}

		binding.background.setOnClickListener {
			animToDismiss()
		}
	}

	private fun vibrate() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// -1 is VibrationEffect.DEFAULT_AMPLITUDE.
			val effect = VibrationEffect.createOneShot(20, -1)
			vibrator.vibrate(effect)
		} else
			vibrator.vibrate(20)
	}

	fun animToShow() {
		show()
		val displaySize = context.getCurrentScreenSize()
		// Width at least height, for example 2400x1080, counts as landscape. After layout, post()
		// adds picker margins and card padding and sets a fixed card width of 380 converted by
		// toPx.
		if (displaySize.x >= displaySize.y) {
			binding.cardContent.post {
				(binding.sourcePicker.layoutParams as LinearLayout.LayoutParams).apply {
					topMargin = 20.toPx(context).toInt()
					bottomMargin = 20.toPx(context).toInt()
				}.also {
					binding.sourcePicker.layoutParams = it
				}

				(binding.targetPicker.layoutParams as LinearLayout.LayoutParams).apply {
					topMargin = 20.toPx(context).toInt()
					bottomMargin = 20.toPx(context).toInt()
				}.also {
					binding.targetPicker.layoutParams = it
				}

				binding.cardContent.setPadding(0, 24.toPx(context).toInt(), 0, 14.toPx(context).toInt())
				(binding.cardContent.layoutParams as ConstraintLayout.LayoutParams).apply {
					width = 380.toPx(context).toInt()
				}.also {
					binding.cardContent.layoutParams = it
				}
			}
		}

		// Fades the background to 30% alpha and slides the card to its resting position;
		// animToDismiss reverses this by moving the card down by its own height.
		binding.background.animate().alpha(0.3f).start()
		binding.cardContent.animate().translationY(0f).start()
	}

	override fun onScreenSizeChanged() {
		super.onScreenSizeChanged()
		// Closes immediately without animation or name lookup and signals through
		// onDismissOnOrientationChanged instead of onDismiss.
		dismiss()
		languagePickerListener?.onDismissOnOrientationChanged()
	}

	interface LanguagePickerListener {
		/**
		 * Either argument may be null when its stored name has no match in its list.
		 */
		fun onDismiss(from: LanguageVO?, to: LanguageVO?)

		fun onDismissOnOrientationChanged()
	}
}
