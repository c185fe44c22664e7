/*
 * A full-screen floating overlay that lets the user crop a screen region, asks the host to read
 * text from it, and shows a translation card beside the selection. show(startX, startY) sets up
 * the crop view, routes its gestures to the host listener, and may ask the host to load ads.
 * translate(text, rect) places an empty result card in portrait or landscape layout, then
 * translates on an IO coroutine and writes the result into the card on the main thread. Card
 * placement is first an estimate and is corrected by a size listener once the card is measured.
 * hideResult() clears the card, and the Back key and crop gestures depend on whether a card is
 * present.
 */
package com.gartevia.translate.widget.float_

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.translate.LanguageIdentifier
import com.gartevia.translate.core.translate.TranslateService
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.databinding.FloatPartialResultBinding
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.ext.getNavigationBarHeight
import com.gartevia.translate.ext.toPx
import com.gartevia.translate.widget.CropListener
import com.gartevia.translate.widget.ObservableLinearLayout
import com.gartevia.translate.widget.PartialResultView
import com.gartevia.translate.widget.SpeechUseCaseContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class FloatPartialResult : FloatingView {

    /**
     * Estimated card height, in pixels, used in portrait to decide where the card goes before it
     * has been measured.
     */
    private val RESULT_INITIAL_HEIGHT = 140.toPx(context).toInt()
    /**
     * Extra top offset used in portrait when the card is pinned to the top of the screen; it is
     * also taken from the space available above the selection.
     */
    private val TOP_MARGIN = 24.toPx(context).toInt()
    /**
     * Gap kept between the card and the selection or the screen edges.
     */
    private val RESULT_MARGIN = 12.toPx(context).toInt()

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the latest translation coroutine so that translate() can cancel it before starting a
     * new one.
     */
    private var translateJob: Job? = null

    /**
     * Assigned in initWith(), which every constructor calls, so it is set before any other method
     * runs.
     */
    private lateinit var binding: FloatPartialResultBinding

    /**
     * Callbacks to the host: OCR for a finished crop, dismissal with the touch point, ad gating
     * and loading, dismissal on a screen-size change, the speech container for the card, and toast
     * text.
     */
    interface PartialResultListener {
        fun onOcrRequest(rectF: RectF)
        fun onDismiss(x: Float, y: Float)
        fun onCheckShouldShowAds(): Boolean
        fun onRequestLoadAds()
        fun onDismissOnOrientationChanged()
        fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer?
        fun onShowToastRequest(content: String)
    }

    /**
     * Every call goes through ?., so with no listener these events are dropped and no OCR or ads
     * are requested.
     */
    var listener: PartialResultListener? = null

    /**
     * All three constructors end in initWith(), so the layout is inflated whichever one is used.
     */
    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initWith(context)
    }

    /**
     * Builds a new result card, forwards its callbacks to this overlay's listener, and makes it
     * the only child of contentLayout; translate() later finds the card by type to set its text.
     */
    private fun addResultView() {
        val partialResultView = PartialResultView(context).apply {
            setListener(object : PartialResultView.PartialResultListener {
                override fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer? {
                    // The qualified this@FloatPartialResult makes this the overlay's listener and
                    // not a member of the same name on the card or on the anonymous object.
                    return this@FloatPartialResult.listener?.onRequestSpeechUseCaseContainer()
                }

                override fun onDismissRequest() {
                    hideResult()
                }

                override fun onShowCopyHint() {
                    this@FloatPartialResult.listener?.onShowToastRequest(context.getString(R.string.result_copy_hint))
                }

                override fun onShowSpeechErrorHint() {
                    this@FloatPartialResult.listener?.onShowToastRequest(context.getString(R.string.float_tts_error_hint))
                }

            })
        }
        // Width fills whatever width contentLayout was given, and the height wraps the text so
        // that the size listener fires when the text arrives.
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        with(binding.contentLayout) {
            // Clearing first keeps at most one card in the layout.
            removeAllViews()
            addView(partialResultView, lp)
        }
    }

    /**
     * Leaves contentLayout empty, and dispatchKeyEvent uses that emptiness to decide what Back
     * does next.
     */
    private fun hideResult() {
        binding.contentLayout.apply {
            removeAllViews()
        }
        binding.resultLayout.visibility = View.GONE
    }

    /**
     * Inflates the layout attached to this view, and logs the analytics event once per
     * construction.
     */
    private fun initWith(context: Context) {
        binding = FloatPartialResultBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        Analytics.logPartialTranslate()
    }

    /**
     * Places a half-width card to the left or right of the selection. If the selection is nearer
     * the top of the screen, the card hangs down from the selection's top edge; otherwise it rises
     * from the selection's bottom edge.
     */
    private fun showLandscapeResult(rectF: RectF) {
        val width = context.getCurrentScreenSize().x
        val height = context.getCurrentScreenSize().y
        val navBarHeight = context.getNavigationBarHeight()
        // Bias is the chosen edge minus half the navigation bar height, divided by the screen
        // height minus the bar. Example: height 1080, bar 120, top 200, bottom 500; 200 < 580, so
        // the bias is (200 - 60) / 960 ≈ 0.146.
        val verticalBias = ((
                if (rectF.top < height - rectF.bottom) {
                    rectF.top
                } else {
                    rectF.bottom
                }) - navBarHeight / 2) / (height - navBarHeight)
        binding.splitLine.run {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                it.verticalBias = verticalBias
                layoutParams = it
            }
        }
        // If the selection's centre is in the right half of the screen, the card goes to its left;
        // otherwise it goes to its right.
        val selectRegionCenterX =
            (rectF.right + rectF.left) / 2
        val resultWidth = width / 2
        binding.contentLayout.run {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                // Card width is half the screen minus two margins. Example: width 2400 and margin
                // 36 give 1200 - 72 = 1128.
                it.width = resultWidth - (RESULT_MARGIN * 2)
                it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                it.rightToRight = ConstraintLayout.LayoutParams.UNSET
                it.startToStart = ConstraintLayout.LayoutParams.UNSET
                it.endToEnd = ConstraintLayout.LayoutParams.UNSET
                it.topMargin = 0
                it.bottomMargin = 0
                // Same test as the bias above, so the card is anchored on the same split-line edge
                // that was chosen there.
                if (rectF.top < height - rectF.bottom) {
                    it.topToTop = binding.splitLine.id
                    it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                } else {
                    it.topToTop = ConstraintLayout.LayoutParams.UNSET
                    it.bottomToBottom = binding.splitLine.id
                }
                if (selectRegionCenterX > resultWidth) {
                    // Puts the card's right edge one margin left of the selection, but never
                    // starts it closer than one margin to the screen's left edge. Example: left
                    // 1500 gives 1500 - 36 - 1128 = 336; left 900 would go negative and is clamped
                    // to 36, so the card overlaps the selection.
                    it.leftMargin =
                        (rectF.left - RESULT_MARGIN - (resultWidth - RESULT_MARGIN * 2)).coerceAtLeast(
                            RESULT_MARGIN.toFloat()
                        ).toInt()
                } else {
                    // Starts the card one margin right of the selection, capped so that its right
                    // edge stays one margin inside the screen. Example: right 800 gives 836, and
                    // the cap is 2400 - 1128 - 36 = 1236.
                    it.leftMargin =
                        (rectF.right.toInt() + RESULT_MARGIN)
                            .coerceAtMost(width - (resultWidth - RESULT_MARGIN * 2) - RESULT_MARGIN)
                }
                layoutParams = it
            }
            // Runs when the card is resized, for example when its text arrives, and checks again
            // whether it fits below or above its anchor.
            setSizeChangeListener(object : ObservableLinearLayout.SizeChangeListener {
                override fun onSizeChanged(
                    w: Int,
                    h: Int,
                    oldw: Int,
                    oldh: Int
                ) {
                    val resultLayoutHeight = binding.contentLayout.height
                    val alignTop = rectF.top < height - rectF.bottom
                    // With alignTop, the room runs from the selection's top down to the screen
                    // bottom; otherwise it runs from the screen top down to the selection's
                    // bottom. One margin is taken off either way.
                    val maxAvailableSpace = (if (alignTop) {
                        height - rectF.top
                    } else {
                        rectF.bottom
                    }) - RESULT_MARGIN
                    // Deferred with post, so the new params are applied after the layout pass that
                    // reported this size.
                    this@FloatPartialResult.post {
                        (layoutParams as ConstraintLayout.LayoutParams).let {
                            if (resultLayoutHeight > maxAvailableSpace) {
                                Timber.d("not enough space, alignTop = $alignTop")
                                //not enough space for full result show
                                if (alignTop) {
                                    //top to bottom
                                    it.topToTop = ConstraintLayout.LayoutParams.UNSET
                                    // The card is too tall to hang from the selection's top, so it
                                    // is pinned to the screen bottom and grows upward.
                                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    it.topMargin = 0
                                    it.bottomMargin = RESULT_MARGIN
                                } else {
                                    // The card is too tall to rise from the selection's bottom, so
                                    // it is pinned to the screen top and grows downward.
                                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                    it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                    it.bottomMargin = 0
                                    it.topMargin = RESULT_MARGIN
                                }
                            } else {
                                // The card fits, so the split-line anchor is restored; this also
                                // undoes an earlier pin when the card shrinks again.
                                Timber.d("enough space , alignTop = $alignTop")
                                it.topMargin = 0
                                it.bottomMargin = 0
                                if (alignTop) {
                                    it.topToTop = binding.splitLine.id
                                    it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                } else {
                                    it.topToTop = ConstraintLayout.LayoutParams.UNSET
                                    it.bottomToBottom = binding.splitLine.id
                                }
                            }
                            layoutParams = it
                        }
                    }
                }
            })
        }
        binding.resultLayout.visibility = View.VISIBLE
        addResultView()
    }

    /**
     * Places a full-width card above the selection when there is more room above, otherwise below
     * it. Example: height 2400, top 1500, bottom 1800; 1500 > 600, so the card goes above.
     */
    private fun showPortraitResult(rectF: RectF) {
        val height = getCurrentScreenHeight()
        val alignTop = rectF.top > height - rectF.bottom
        binding.splitLine.run {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                // The bias puts the split line at the chosen edge, for example 1500 / 2400 =
                // 0.625.
                it.verticalBias =
                    (if (alignTop) {
                        rectF.top
                    } else {
                        rectF.bottom
                    }) / height
                layoutParams = it
            }
        }
        // Room above is the top edge minus two margins and TOP_MARGIN, for example 1500 - 72 - 72
        // = 1356. Room below is the height minus the bottom edge minus two margins, for example
        // 2400 - 1800 - 72 = 528.
        val maxAvailableSpace = if (alignTop) {
            rectF.top - (RESULT_MARGIN * 2) - TOP_MARGIN
        } else {
            height - rectF.bottom - (RESULT_MARGIN * 2)
        }
        binding.contentLayout.run {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                // At this point only the estimated height can be compared, because the card has
                // not been laid out yet.
                if (RESULT_INITIAL_HEIGHT < maxAvailableSpace) {
                    if (alignTop) {
                        it.topMargin = RESULT_MARGIN
                        it.bottomToTop = binding.splitLine.id
                        it.topToTop = ConstraintLayout.LayoutParams.UNSET
                        it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    } else {
                        it.topMargin = RESULT_MARGIN
                        it.topToBottom = binding.splitLine.id
                        it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        it.topToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                } else {
                    // Does not fit: a card above is pinned under the screen top with TOP_MARGIN
                    // added, and a card below is pinned to the screen bottom.
                    if (alignTop) {
                        it.topMargin = RESULT_MARGIN + TOP_MARGIN
                        it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    } else {
                        it.topMargin = RESULT_MARGIN
                        it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        it.topToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                }
                layoutParams = it
            }
        }
        // Limits the result layout to the screen height.
        binding.resultLayout.maxHeight = height
        binding.resultLayout.visibility = View.VISIBLE
        // Makes the same fit decision again with the card's measured height, replacing the
        // estimate used above.
        binding.contentLayout.setSizeChangeListener(object : ObservableLinearLayout.SizeChangeListener {
            override fun onSizeChanged(
                w: Int,
                h: Int,
                oldw: Int,
                oldh: Int
            ) {
                val resultLayoutHeight = binding.contentLayout.height
                val maxAvailableSpace = if (alignTop) {
                    rectF.top - (RESULT_MARGIN * 2) - TOP_MARGIN
                } else {
                    height - rectF.bottom - (RESULT_MARGIN * 2)
                }
                post {
                    (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).let {
                        if (alignTop) {
                            if (resultLayoutHeight < maxAvailableSpace) {
                                it.topMargin = RESULT_MARGIN
                                it.bottomToTop = binding.splitLine.id
                                it.topToTop = ConstraintLayout.LayoutParams.UNSET
                                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                            } else {
                                it.topMargin = RESULT_MARGIN + TOP_MARGIN
                                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                            }
                        } else {
                            if (resultLayoutHeight < maxAvailableSpace) {
                                it.topMargin = RESULT_MARGIN
                                it.topToBottom = binding.splitLine.id
                                it.topToTop = ConstraintLayout.LayoutParams.UNSET
                                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            } else {
                                it.topMargin = RESULT_MARGIN
                                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                                it.topToTop = ConstraintLayout.LayoutParams.UNSET
                                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            }
                        }
                        binding.contentLayout.layoutParams = it
                    }
                }
            }
        })
        // Added last, after the constraints and the size listener are in place.
        addResultView()
    }

    /**
     * Together with flags(), the overlay window spans the whole screen and may extend past the
     * normal screen limits.
     */
    override fun fullscreen(): Boolean {
        return true
    }

    override fun flags(): Int {
        return WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    /**
     * Positions computed for the old screen size no longer hold, so the overlay closes and tells
     * the host.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        dismiss()
        listener?.onDismissOnOrientationChanged()
    }

    /**
     * Back acts on key up, and only when the matching down event was tracked and the press was not
     * cancelled; repeated downs fall through to super. The first Back removes the card, and a Back
     * with no card starts the crop view's closing animation.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                keyDispatcherState.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                keyDispatcherState.handleUpEvent(event)
                if (event.isTracking && !event.isCanceled) {
                    if (binding.contentLayout.childCount != 0) {
                        hideResult()
                    } else {
                        binding.cropView.startEndAnim()
                    }
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Shows the window, then configures the crop view from the start point and the current scan
     * mode.
     */
    fun show(startX: Int, startY: Int) {
        show()

        //init crop view config
        val isComicMode = getLocalConfig().scanMode.isComicMode()
        // Only the horizontal comic mode uses comic orientation 0 (the top-to-bottom crop size).
        // Every other mode uses 1 (the right-to-left crop size).
        val comicOrientation = if (getLocalConfig().scanMode.id == ScanMode.HORIZONTAL_COMIC_MODE_ID) 0 else 1
        binding.cropView.initConfig(startX, startY, isComicMode, comicOrientation)
        //setup crop listener
        binding.cropView.cropListener = object : CropListener {
            override fun onTouchOutSide(x: Float, y: Float) {
                hideResult()
                dismiss()
                listener?.onDismiss(x, y)
            }

            override fun onStartEndAnim() {
                hideResult()
            }

            override fun onDragStart() {
                hideResult()
            }

            // Passes the finished crop rectangle to the host for OCR.
            override fun onDragFinish(rectF: RectF) {
                listener?.onOcrRequest(rectF)
            }
        }
        //request ad loading
        listener?.let {
            if (it.onCheckShouldShowAds()) {
                it.onRequestLoadAds()
            }
        }
    }

    /**
     * With empty text, only a toast is shown and no card is placed. The layout is chosen by
     * comparing width to height, so a square screen counts as landscape.
     */
    fun translate(text: String, rectF: RectF) {
        //is text not detected
        if (text.isEmpty()) {
            listener?.onShowToastRequest(context.getString(R.string.float_toast_partial_no_text_detected_hint))
            return
        }
        //show result
        val screenSize = context.getCurrentScreenSize()
        if (screenSize.x < screenSize.y) { //portrait
            showPortraitResult(rectF)
        } else { //landscape
            showLandscapeResult(rectF)
        }
        //request translate
        translateJob?.cancel()
        // Cancels any earlier request and launches a new one on IO. Views are touched only after
        // switching to the main thread.
        translateJob = scope.launch {
            //language id
            val languages = LanguageIdentifier().identifyLanguages(listOf(text))
            //translate
            TranslateService(getLocalConfig()).run {
                // Uses the first language of the first identified entry and the first translation
                // result; if any of these is missing, nothing is written and the card stays empty.
                languages.values.firstOrNull()?.firstOrNull()
                    ?.let { translate(it) }?.firstOrNull()?.let { res ->
                        withContext(Dispatchers.Main) {
                            binding.contentLayout.run {
                                // The text is set on every PartialResultView child;
                                // addResultView() keeps only one there.
                                for (child in children) {
                                    if (child is PartialResultView) {
                                        child.setText(res.result)
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
