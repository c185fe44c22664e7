package com.gartevia.translate.widget

import android.content.Context
import android.util.AttributeSet
import com.gartevia.translate.data.vo.SpeechPlayingSource

/**
 * Only the playing source differs from FullDialogView; the constructors pass straight through.
 */
class TargetFullDialogView : FullDialogView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Marks speech from this view as coming from the full translated text.
     */
    override fun getPlayingSource(): SpeechPlayingSource = SpeechPlayingSource.FULL_TARGET
}
