package com.gartevia.translate.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.gartevia.translate.R
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.vo.SpeechPlayStatus
import com.gartevia.translate.data.vo.SpeechPlayingSource
import com.gartevia.translate.databinding.LayoutFullDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A card of the fullscreen result sheet: one text with copy and read-aloud buttons. Subclasses
 * name the text they show through getPlayingSource.
 */
open class FullDialogView : FrameLayout {

    private lateinit var binding: LayoutFullDialogBinding
    private val scope = CoroutineScope(Dispatchers.IO)
    private var sourceText: String = ""

    var listener: FullDialogListener? = null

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
        binding = LayoutFullDialogBinding.inflate(LayoutInflater.from(context), this, true)
        // getPlayingSource is open and called from the constructor. An override must not rely on
        // the subclass's own fields, which are not set yet.
        binding.title.setText(
            if (getPlayingSource() == SpeechPlayingSource.FULL_SOURCE) R.string.float_dialog_origin_title
            else R.string.float_dialog_translation_title
        )
        binding.btnCopy.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the last text given to setSourceText, or an empty string before any.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", sourceText))
            listener?.onShowCopyHint()
        }
        binding.btnSpeech.setOnClickListener { speech() }
        updatePlayStatus(SpeechPlayStatus.IDLE)
    }

    /**
     * NONE by default. A plain card therefore shows the translation title and reads in the target
     * language.
     */
    open fun getPlayingSource(): SpeechPlayingSource = SpeechPlayingSource.NONE

    fun setSourceText(text: String) {
        sourceText = text
        binding.text.text = text
    }

    /**
     * In landscape the cards sit side by side, so the text gets fewer lines before it scrolls.
     */
    fun updateLineCount() {
        binding.text.maxLines = 4
    }

    private fun speech() {
        // Without a listener or container, nothing is read.
        val container = listener?.onRequestSpeechUseCaseContainer() ?: return
        // Languages are read at press time, so a changed setting applies to the next read-aloud.
        val localConfig = LocalConfig(context)
        val language = if (getPlayingSource() == SpeechPlayingSource.FULL_SOURCE) localConfig.languageFrom.code
        else localConfig.languageTo.code
        // The text is captured now, so a later setSourceText does not change what is read.
        val text = sourceText
        scope.launch {
            val voices = container.getVoiceByLanguageUseCase(language)
            val gender = if (localConfig.speechVoiceOption.male) "Male" else "Female"
            // Prefers a voice of the configured gender, then falls back to the first voice. With
            // no voices at all, the error hint shows.
            val voice = voices.firstOrNull { it.gender == gender }?.shortName ?: voices.firstOrNull()?.shortName
            if (voice.isNullOrEmpty()) {
                // Listener calls are made on the main thread.
                withContext(Dispatchers.Main) { listener?.onShowSpeechErrorHint() }
            } else {
                container.startSpeechUseCase(text, voice, getPlayingSource())
            }
        }
    }

    fun stopPlay() {
        val container = listener?.onRequestSpeechUseCaseContainer() ?: return
        // Only releases playback this card started. Another card's speech keeps playing.
        if (container.getCurrentSpeechTypeUseCase().value == getPlayingSource()) {
            container.releaseSpeechUseCase()
        }
    }

    /**
     * The status is shared by every card; only the card whose text is playing shows it.
     */
    fun updatePlayStatus(status: SpeechPlayStatus) {
        // Without a listener or container, current is null, so the card shows idle.
        val current = listener?.onRequestSpeechUseCaseContainer()?.getCurrentSpeechTypeUseCase?.invoke()?.value
        val mine = if (current == getPlayingSource()) status else SpeechPlayStatus.IDLE
        binding.speechLoading.visibility = if (mine == SpeechPlayStatus.LOADING) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space while the spinner shows.
        binding.btnSpeech.visibility = if (mine == SpeechPlayStatus.LOADING) View.INVISIBLE else View.VISIBLE
        binding.btnSpeech.isSelected = mine == SpeechPlayStatus.PLAYING
    }

    interface FullDialogListener {
        fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer?

        fun onShowCopyHint()

        fun onShowSpeechErrorHint()
    }
}
