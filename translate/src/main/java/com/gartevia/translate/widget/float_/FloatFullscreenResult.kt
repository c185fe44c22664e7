/*
 * Shows a fullscreen floating overlay that places a loading label over each recognized text
 * block's rectangle, translates the blocks in the background, then fills each label with its
 * translation and styling. showOrigin is the entry point: it lays out the labels in contentLayout,
 * records them in textViewList and calls translate. translate groups the text by detected
 * language, translates each group concurrently on the IO scope and passes the filled blocks to
 * showResult on the main thread. Tapping a filled label opens a bottom sheet with source and
 * translated cards, whose playback state is kept current by the monitor that show starts.
 */
package com.gartevia.translate.widget.float_

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.translate.LanguageIdentifier
import com.gartevia.translate.core.translate.TranslateService
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ContentWithLNGCode
import com.gartevia.translate.databinding.FloatFullscreenResultBinding
import com.gartevia.translate.ext.fillTranslation
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.ext.toContentList
import com.gartevia.translate.ext.toStringList
import com.gartevia.translate.widget.FullDialogView
import com.gartevia.translate.widget.LoadingTextView
import com.gartevia.translate.widget.SpeechUseCaseContainer
import com.gartevia.translate.widget.SwipeBackLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatFullscreenResult : FloatingView {

    private lateinit var binding: FloatFullscreenResultBinding
    private lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Coroutines launched here run on the IO dispatcher, so any view access must switch to Main,
     * as monitorPlayStatus and showResult do.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Labels added by showOrigin; showResult finds each one by comparing its tag with a block id,
     * and with duplicate ids find returns only the first match.
     */
    private val textViewList = mutableListOf<LoadingTextView>()
    private var monitorJob: Job? = null
    /**
     * Set to true by translate when any language group returns a non-empty result; nothing here
     * resets it.
     */
    private var translateSuccess = false

    var floatResultListener: FloatResultListener? = null

    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initWith(context)
    }

    private fun initWith(context: Context) {
        binding = FloatFullscreenResultBinding.inflate(LayoutInflater.from(context), this, true)

        behavior = BottomSheetBehavior.from(binding.bottomSheetLayout)
        // Deferred with post so it runs after the sheet is attached; the sheet then starts hidden
        // and, with skipCollapsed, moves between expanded and hidden without stopping at a
        // collapsed height.
        binding.bottomSheetLayout.post {
            behavior.skipCollapsed = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Maps the offset to a dim alpha capped at 0.5: an offset of -1 gives 0, -0.5
                // gives 0.25, and 0 or above gives 0.5.
                binding.background.alpha = ((slideOffset + 1.0f) * 0.5f).coerceAtMost(0.5f)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Once hidden, the dim layer is cleared and removed, and any speech playing
                    // from either card is stopped.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.background.alpha = 0f
                        binding.background.visibility = GONE
                        binding.cardOrigin.stopPlay()
                        binding.cardResult.stopPlay()
                    }
                }
            }

        })
        // Tapping the dimmed area outside the sheet closes it.
        binding.background.setOnClickListener {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
        // While a press on the content layer lasts, every label is hidden together so the screen
        // beneath shows through; returning true keeps this listener receiving the rest of the
        // gesture, including the up or cancel that restores them.
        binding.contentLayout.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.contentLayout.alpha = 0f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.contentLayout.alpha = 1f
                }
                else -> {}
            }
            return@setOnTouchListener true
        }
        binding.swipeBackLayout.setSwipeBackListener(object :
            SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(
                mView: View?,
                swipeBackFraction: Float,
                swipeBackFactor: Float
            ) {

            }

            // A completed swipe-back tells the listener first, then removes the overlay.
            override fun onViewSwipeFinished(mView: View?, isEnd: Boolean) {
                floatResultListener?.onDismiss()
                dismiss()
            }

        })
        // In custom mode the screen dim comes from the configured opacity scaled by 0.9, with null
        // treated as 0; for example 0.5 gives 0.45. Smart mode keeps the layout's own value.
        if (!localConfig.translationStyle.smartMode) {
            binding.screenBackground.alpha =
                (localConfig.translationStyle.screenBackgroundOpacity ?: 0f) * 0.9f
        }
    }

    /**
     * Cancels the previous collector so repeated show calls never leave two running. If the
     * listener, container or use case is null, the chain yields null and the coroutine ends
     * without collecting; collectLatest drops an unfinished update when a newer status arrives.
     */
    private fun monitorPlayStatus() {
        monitorJob?.cancel()
        monitorJob = scope.launch {
            floatResultListener?.onRequestSpeechUseCaseContainer()?.getSpeechStatusUseCase?.invoke()
                ?.toFlow(
                    true
                )?.collectLatest { status ->
                    withContext(Dispatchers.Main) {
                        binding.cardOrigin.updatePlayStatus(status)
                        binding.cardResult.updatePlayStatus(status)
                    }
                }
        }
    }

    /**
     * 创建与文本块对应的加载中文本视图
     */
    private fun originText(aiTextBlock: AITextBlock): LoadingTextView {
        // The block id stored as the tag is the key showResult uses to find this label later.
        val label = LoadingTextView(context)
        label.tag = aiTextBlock.id
        return label
    }

    /**
     * 弹出底部面板，展示原文和译文
     */
    private fun showDialog(
        aiTextBlock: AITextBlock
    ) {
        // Both the sheet and the dim layer must be visible before expanding, since the
        // hidden-state callback set them to GONE.
        binding.bottomSheetLayout.visibility = VISIBLE
        binding.background.visibility = VISIBLE
        binding.cardOrigin.setSourceText(aiTextBlock.text)
        binding.cardResult.setSourceText(aiTextBlock.translateText)
        // Both cards get fresh listeners on every call, each forwarding speech, copy and error
        // requests to floatResultListener.
        binding.cardOrigin.listener = object : FullDialogView.FullDialogListener {
            override fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer? {
                return floatResultListener?.onRequestSpeechUseCaseContainer()
            }

            override fun onShowCopyHint() {
                floatResultListener?.onShowToastRequest(context.getString(R.string.result_copy_hint))
            }

            override fun onShowSpeechErrorHint() {
                floatResultListener?.onShowToastRequest(context.getString(R.string.float_tts_error_hint))
            }
        }
        binding.cardResult.listener = object : FullDialogView.FullDialogListener {
            override fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer? {
                return floatResultListener?.onRequestSpeechUseCaseContainer()
            }

            override fun onShowCopyHint() {
                floatResultListener?.onShowToastRequest(context.getString(R.string.result_copy_hint))
            }

            override fun onShowSpeechErrorHint() {
                floatResultListener?.onShowToastRequest(context.getString(R.string.float_tts_error_hint))
            }
        }
        // Expanding drives onSlide, which raises the dim alpha toward 0.5.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * 显示结果
     */
    private suspend fun showResult(textBlockList: List<AITextBlock>) = withContext(Dispatchers.Main) {
        // Blocks whose translation is empty are skipped, so their labels keep animating and a
        // later call from another language group can still fill them.
        textBlockList.forEach { aiTextBlock ->
            textViewList.find { textView -> textView.tag == aiTextBlock.id }?.also { loadingTextView ->
                if (aiTextBlock.translateText.isNotEmpty()) {
                    loadingTextView.text = aiTextBlock.translateText
                    // The label grows from the block's rectangle as a minimum size up to the
                    // block's maxHeight.
                    loadingTextView.maxHeight = aiTextBlock.maxHeight
                    loadingTextView.minHeight = aiTextBlock.rect.height()
                    loadingTextView.minWidth = aiTextBlock.rect.width()
                    if (localConfig.translationStyle.smartMode) {
                        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        // Picks readable text for the block's own background: luminance above 0.5
                        // gives black text, otherwise white; a white background has luminance 1
                        // and so gets black text.
                        loadingTextView.setTextColor((if (Color(aiTextBlock.backgroundColor).luminance() > 0.5f) Color.Black else Color.White).toArgb())
                        loadingTextView.setBackgroundColor(aiTextBlock.backgroundColor)
                        // Lets the text shrink or grow between 4 and 40 sp in 1 sp steps to fit
                        // the label.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            loadingTextView,
                            4,
                            40,
                            1,
                            TypedValue.COMPLEX_UNIT_SP
                        )
                    } else {
                        if (localConfig.translationStyle.autoSize) {
                            loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                loadingTextView,
                                4,
                                40,
                                1,
                                TypedValue.COMPLEX_UNIT_SP
                            )
                        } else {
                            loadingTextView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                localConfig.translationStyle.fixedSize.toFloat()
                            )
                        }
                        loadingTextView.setTextColor(localConfig.translationStyle.textColor)
                        // backgroundOpacity is scaled to a 0–255 alpha and truncated, so 0.6 gives
                        // 153.
                        loadingTextView.setBackgroundColor(
                            ColorUtils.setAlphaComponent(
                                localConfig.translationStyle.backgroundColor,
                                (localConfig.translationStyle.backgroundOpacity * 255).toInt()
                            )
                        )
                    }
                    loadingTextView.stopAnimation()
                    // Replaces the fixed rectangle height set by showOrigin with WRAP_CONTENT, so
                    // the minimum and maximum heights set above take effect.
                    val lp = loadingTextView.layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    loadingTextView.layoutParams = lp
                    // Only labels that received a translation become tappable to open the detail
                    // sheet.
                    loadingTextView.setOnClickListener {
                        showDialog(aiTextBlock)
                    }
                }
            }
        }
    }

    /**
     * 将识别结果翻译成用户要求的语言
     */
    private fun translate(textBlockList: List<AITextBlock>) {
        scope.launch {
            val languageIdentifier = LanguageIdentifier()
            val originTextList = textBlockList.toContentList()
            // Each result entry pairs a language code with the blocks detected in it; one request
            // text is built per code, and a repeated code overwrites the earlier entry.
            val res = languageIdentifier.identifyLanguages(originTextList)
            val contentMap = mutableMapOf<String, ContentWithLNGCode>()
            // Blocks of one language are joined into a single request text with this separator
            // between them; a different separator is used when the target language code is "la".
            val separator = if (localConfig.languageTo.code == "la") {
                "\nQWERTY\n"
            } else {
                "\n723416\n"
            }
            res.map { (code, list) ->
                val content = list.toStringList().joinToString(separator = separator)
                contentMap[code] = ContentWithLNGCode(content = content, code = code)
            }
            // One async per language group runs concurrently and none is awaited, so each group
            // updates the labels as soon as it finishes, always filling the full block list.
            contentMap.map { (_, content) ->
                async {
                    val result = TranslateService(localConfig)
                        .translate(content)
                    if (result.isNotEmpty()) {
                        translateSuccess = true
                    }
                    val finalResult = textBlockList.fillTranslation(result)
                    showResult(finalResult)
                }
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                // Tracking the initial down makes the matching up report isTracking; repeated
                // downs fall through to super.
                keyDispatcherState.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                keyDispatcherState.handleUpEvent(event)
                // The first back closes an open sheet; a back with the sheet already hidden closes
                // the overlay and notifies the listener.
                if (event.isTracking && !event.isCanceled) {
                    if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                    } else {
                        floatResultListener?.onDismiss()
                        dismiss()
                    }
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun flags(): Int {
        // Lets the window be laid out over the whole screen without being limited to the display's
        // usual bounds.
        return WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
    }

    override fun fullscreen(): Boolean {
        return true
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the playback status collector started by show.
        monitorJob?.cancel()
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        // Labels sit at fixed positions from the old screen size, so a size change closes the
        // overlay instead of relaying it.
        dismiss()
        floatResultListener?.onDismiss()
    }

    override fun show() {
        super.show()
        // Width at least equal to height counts as landscape, so a square screen also puts the two
        // cards side by side with equal weights.
        if (context.getCurrentScreenSize().x >= context.getCurrentScreenSize().y) {
            binding.cardOrigin.updateLineCount()
            binding.cardResult.updateLineCount()
            binding.resultLayout.orientation = LinearLayout.HORIZONTAL
            (binding.cardOrigin.layoutParams as LinearLayout.LayoutParams).apply {
                width = 0
                weight = 1f
                binding.cardOrigin.layoutParams = this
            }
            (binding.cardResult.layoutParams as LinearLayout.LayoutParams).apply {
                width = 0
                weight = 1f
                binding.cardResult.layoutParams = this
            }
        }
        // With no listener the check is null rather than true, so no ads are requested.
        if (floatResultListener?.onCheckShouldShowAds() == true) {
            floatResultListener?.onRequestLoadFullscreenAds()
        }
        // Playback monitoring starts with every show and is cancelled in onDismiss.
        monitorPlayStatus()
        Analytics.logFullTranslate()
        if (localConfig.translationStyle.smartMode) {
            Analytics.logUseSmartMode()
        } else {
            Analytics.logUseCustomMode()
        }
    }

    /**
     * 显示原文
     */
    fun showOrigin(textBlockList: List<AITextBlock>) {
        // With no text blocks there is nothing to place or translate, so the user is told and the
        // overlay closes before translate runs.
        if (textBlockList.isEmpty()) {
            floatResultListener?.onShowToastRequest(context.getString(R.string.float_toast_fullscreen_no_text_detected_hint))
            dismiss()
            floatResultListener?.onDismiss()
            return
        }
        textBlockList.forEach { aiTextBlock ->
            val label = originText(aiTextBlock)
            // Each label is placed at its block's rectangle using start and top margins inside the
            // content layer, with its size fixed until a translation arrives.
            val lp = FrameLayout.LayoutParams(
                aiTextBlock.rect.width(),
                aiTextBlock.rect.height()
            )
            lp.marginStart = aiTextBlock.rect.left
            lp.topMargin = aiTextBlock.rect.top
            binding.contentLayout.addView(label, lp)
            label.startAnimation()
            textViewList.add(label)
        }
        translate(textBlockList)
    }

    /**
     * Callbacks the host implements; this view calls them for ads, speech access, toast messages
     * and dismissal.
     */
    interface FloatResultListener {

        fun onCheckShouldShowAds(): Boolean

        fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer?

        fun onRequestLoadFullscreenAds()

        /**
         * Used for the no-text, copy and speech error messages.
         */
        fun onShowToastRequest(content: String)

        /**
         * Called alongside dismiss when the user or a screen change closes the overlay.
         */
        fun onDismiss()
    }
}
