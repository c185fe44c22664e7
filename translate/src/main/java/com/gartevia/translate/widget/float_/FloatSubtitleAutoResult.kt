package com.gartevia.translate.widget.float_

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.databinding.FloatSubtitleAutoResultBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subtitle auto translation: every interval the screen is read, the lowest text block is taken as
 * the subtitle, and its text and translation show in the two lines at the bottom. A free user's
 * subtitle trial time runs down while it scans.
 */
class FloatSubtitleAutoResult : FloatingView {

    private lateinit var binding: FloatSubtitleAutoResultBinding
    private val scope = CoroutineScope(Dispatchers.Main)
    private var translateJob: Job? = null
    private var running = false
    private var lastText: String? = null
    private lateinit var trial: TrialCounter
    private var autoResultListener: AutoResultListener? = null

    private val captureRunnable = Runnable { requestCapture() }

    /**
     * Setting the list of a capture shows its subtitle and schedules the next capture.
     */
    var blockList: List<AITextBlock> = emptyList()
        set(value) {
            field = value
            onBlockList(value)
        }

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
        binding = FloatSubtitleAutoResultBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.visibility = View.INVISIBLE
        trial = TrialCounter(localConfig, { remainingSubtitleAutoTranslationTime }, { remainingSubtitleAutoTranslationTime = it })
    }

    fun setAutoResultListener(listener: AutoResultListener) {
        autoResultListener = listener
    }

    override fun flags(): Int = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

    private val intervalMillis: Long
        get() = localConfig.autoTranslationOption.interval.coerceAtLeast(1) * 1000L

    override fun show() {
        super.show()
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowManager.updateViewLayout(this, layoutParams)
        if (running) return
        if (!localConfig.billingStatus.isPro()) {
            autoResultListener?.onShowToastRequest(context.getString(R.string.float_auto_translation_trail_start_hint))
        }
        running = true
        trial.start()
        post(captureRunnable)
    }

    private fun requestCapture() {
        if (!running || !showing) return
        if (!trial.tick()) {
            running = false
            autoResultListener?.onTrailEnd()
            return
        }
        // Hidden for the capture, as the window covers the subtitle it translates.
        binding.root.visibility = View.INVISIBLE
        post { autoResultListener?.onCaptureRequest() }
    }

    private fun onBlockList(list: List<AITextBlock>) {
        if (!running) return
        val subtitle = list.maxByOrNull { it.rect.bottom }
        val text = subtitle?.text ?: ""
        if (text == lastText) {
            binding.root.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
            scheduleNext()
            return
        }
        lastText = text
        if (subtitle == null) {
            scheduleNext()
            return
        }
        translateJob?.cancel()
        translateJob = scope.launch {
            val translated = withContext(Dispatchers.IO) { translateBlocks(localConfig, listOf(subtitle)) }.first()
            binding.firstLine.text = translated.text
            binding.secondLine.text = translated.translateText
            binding.root.visibility = View.VISIBLE
            scheduleNext()
        }
    }

    private fun scheduleNext() {
        if (!running) return
        removeCallbacks(captureRunnable)
        postDelayed(captureRunnable, intervalMillis)
    }

    fun updateFromLanguage(language: LanguageVO) {
        lastText = null
    }

    fun updateToLanguage(language: LanguageVO) {
        lastText = null
    }

    override fun onDismiss() {
        running = false
        removeCallbacks(captureRunnable)
        translateJob?.cancel()
        autoResultListener?.onDismiss()
    }

    interface AutoResultListener {
        fun onCaptureRequest()

        fun onShowToastRequest(content: String)

        fun onDismiss()

        fun onTrailEnd()
    }
}
