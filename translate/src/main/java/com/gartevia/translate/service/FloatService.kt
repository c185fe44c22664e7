/*
 * Runs as a started foreground service that hosts the floating translation windows: a bubble and a
 * result window for fullscreen and partial translation, and for auto translation an area selector,
 * option bar, result windows and comic and subtitle variants. On a start with a type, onStart
 * restarts the language collectors, resets every window, posts the notification and shows that
 * type's bubble. Bubble and panel callbacks create, reuse or dismiss the other windows through
 * nullable fields, and currentType records which bubble the session uses. captureScreen and
 * captureComic ask RecordPermissionActivity for a capture grant when the holder has none, and wait
 * until a later start with BUNDLE_UPDATE_INTENT ends the wait.
 */
package com.gartevia.translate.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.RectF
import android.os.Build
import android.os.IBinder
import android.service.quicksettings.TileService
import android.view.Gravity
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.gartevia.translate.AdsActivity
import com.gartevia.translate.R
import com.gartevia.translate.RecordPermissionActivity
import com.gartevia.translate.core.ads.AdsManagerListener
import com.gartevia.translate.core.capture.ScreenCapture
import com.gartevia.translate.core.capture.Shooter
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.data.vo.AdsType
import com.gartevia.translate.data.vo.CaptureResult
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.domain.usecase.ads.AddAdsManagerListenerUseCase
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsCountUseCase
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsUseCase
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsCountUseCase
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsUseCase
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase
import com.gartevia.translate.domain.usecase.ads.RemoveAdsManagerListenerUseCase
import com.gartevia.translate.domain.usecase.floatstatus.UpdateFloatStatusUseCase
import com.gartevia.translate.domain.usecase.language.GetFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.GetToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateToLanguageUseCase
import com.gartevia.translate.domain.usecase.speech.GetCurrentSpeechTypeUseCase
import com.gartevia.translate.domain.usecase.speech.GetSpeechStatusUseCase
import com.gartevia.translate.domain.usecase.speech.ReleaseSpeechUseCase
import com.gartevia.translate.domain.usecase.speech.StartSpeechUseCase
import com.gartevia.translate.domain.usecase.translatetype.UpdateTranslateTypeUseCase
import com.gartevia.translate.domain.usecase.voice.GetVoiceByLanguageUseCase
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.ext.getNavigationBarHeight
import com.gartevia.translate.ext.toPx
import com.gartevia.translate.widget.OptionBarListener
import com.gartevia.translate.widget.SpeechUseCaseContainer
import com.gartevia.translate.widget.float_.FloatAutoAreaSelect
import com.gartevia.translate.widget.float_.FloatAutoBubble
import com.gartevia.translate.widget.float_.FloatAutoOptionBar
import com.gartevia.translate.widget.float_.FloatAutoResult
import com.gartevia.translate.widget.float_.FloatAutoResultFree
import com.gartevia.translate.widget.float_.FloatAutoResultFreeListener
import com.gartevia.translate.widget.float_.FloatComicAutoResult
import com.gartevia.translate.widget.float_.FloatFullscreenBubble
import com.gartevia.translate.widget.float_.FloatFullscreenResult
import com.gartevia.translate.widget.float_.FloatLanguagePicker
import com.gartevia.translate.widget.float_.FloatOptionPanel
import com.gartevia.translate.widget.float_.FloatPartialBubble
import com.gartevia.translate.widget.float_.FloatPartialResult
import com.gartevia.translate.widget.float_.FloatSidePattern
import com.gartevia.translate.widget.float_.FloatSubtitleAutoResult
import com.gartevia.translate.widget.float_.FloatToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

@AndroidEntryPoint
class FloatService : Hilt_FloatService() {

    companion object {
        /**
         * Extra keys read by onStart. The first carries a type code, the second asks the service
         * to stop, and the third arrives after the capture grant is stored and cancels waitJob.
         */
        const val BUNDLE_TRANSLATE_TYPE = "translate_type"
        const val BUNDLE_STOP = "stop"
        const val BUNDLE_UPDATE_INTENT = "updateIntent"

        /**
         * Type codes carried in BUNDLE_TRANSLATE_TYPE and passed to updateTranslateTypeUseCase. A
         * value of 0, which is what getInt returns for a missing key, means no type, and onStart
         * then skips the whole session setup.
         */
        const val TRANSLATE_TYPE_FULLSCREEN = 1

        const val TRANSLATE_TYPE_PARTIAL = 2

        const val TRANSLATE_TYPE_AUTO = 3

        /**
         * There is one channel and one notification id. A later startForeground with the same id
         * replaces the notification in place, so switching type updates the existing notification
         * and never adds a second one.
         */
        private const val NOTIFICATION_CHANNEL_ID = "float"
        private const val NOTIFICATION_ID = 1
    }

    /**
     * Holds the screen capture grant shared with RecordPermissionActivity. Null means no grant,
     * and the capture methods then ask for one. This service clears it when the shooter fails to
     * init and again in onDestroy.
     */
    @Inject
    lateinit var mediaProjectionIntentHolder: MediaProjectionIntentHolder

    /**
     * Takes the actual captures with shooter, and is reached only after the grant and the shooter
     * are ready.
     */
    @Inject
    lateinit var screenCapture: ScreenCapture

    @Inject
    lateinit var updateFromLanguageUseCase: UpdateFromLanguageUseCase

    @Inject
    lateinit var updateToLanguageUseCase: UpdateToLanguageUseCase

    @Inject
    lateinit var localConfig: LocalConfig

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var startSpeechUseCase: StartSpeechUseCase

    @Inject
    lateinit var getSpeechStatusUseCase: GetSpeechStatusUseCase

    @Inject
    lateinit var releaseSpeechUseCase: ReleaseSpeechUseCase

    /**
     * onStart removes this listener before adding it, so repeated starts keep a single
     * registration. onDestroy removes it.
     */
    @Inject
    lateinit var addAdsManagerListenerUseCase: AddAdsManagerListenerUseCase

    @Inject
    lateinit var removeAdsManagerListenerUseCase: RemoveAdsManagerListenerUseCase
    @Inject
    lateinit var getPartialAdsCountUseCase: GetPartialAdsCountUseCase

    @Inject
    lateinit var getFinishAdsCountUseCase: GetFinishAdsCountUseCase

    @Inject
    lateinit var getPartialAdsUseCase: GetPartialAdsUseCase

    @Inject
    lateinit var getFinishAdsUseCase: GetFinishAdsUseCase

    @Inject
    lateinit var loadAdsUseCase: LoadAdsUseCase

    @Inject
    lateinit var getFromLanguageUseCase: GetFromLanguageUseCase

    @Inject
    lateinit var getToLanguageUseCase: GetToLanguageUseCase

    @Inject
    lateinit var getCurrentSpeechTypeUseCase: GetCurrentSpeechTypeUseCase

    @Inject
    lateinit var updateTranslateTypeUseCase: UpdateTranslateTypeUseCase

    @Inject
    lateinit var updateFloatStatusUseCase: UpdateFloatStatusUseCase

    @Inject
    lateinit var getVoiceByLanguageUseCase: GetVoiceByLanguageUseCase

    private var floatLanguagePicker: FloatLanguagePicker? = null

    internal var floatOptionPanel: FloatOptionPanel? = null

    /**
     * 全屏翻译
     */
    private var floatFullscreenResult: FloatFullscreenResult? = null

    /**
     * 局部翻译
     */
    private var floatPartialBubble: FloatPartialBubble? = null

    internal var floatPartialResult: FloatPartialResult? = null

    /**
     * 自动翻译
     */
    internal var floatAutoBubble: FloatAutoBubble? = null

    internal var floatSubtitleAutoResult: FloatSubtitleAutoResult? = null

    internal var floatComicAutoResult: FloatComicAutoResult? = null

    /**
     * Collectors launched by init. Each init cancels the old pair before it launches a new one,
     * and onDestroy cancels both, so at most one pair runs at a time.
     */
    private var languageFromJob: Job? = null

    private var languageToJob: Job? = null


    /**
     * The callbacks' coroutines run in this scope on IO unless they switch. Work that touches
     * windows is launched with Dispatchers.Main or moved there with withContext.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Records which bubble the session shows. Each show*Bubble method sets it, and so do the comic
     * and subtitle result windows. reset sets it back to NONE, and the option panel's onClose
     * reads it to bring back the matching bubble.
     */
    private var currentType: FloatTranslateType = FloatTranslateType.NONE

    /**
     * Registered in onCreate and unregistered in onDestroy, once per service instance.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Capture helper shared with the capture methods. When ready is false they init it before
     * capturing, and onDestroy releases it.
     */
    internal var shooter = Shooter()

    /**
     * The poll launched by waitForMediaProjectionIntent. onStart cancels it when
     * BUNDLE_UPDATE_INTENT arrives, which ends the wait at once rather than at the next 200 ms
     * poll or the one-minute timeout.
     */
    private var waitJob: Job? = null

    /**
     * A click on an ad closes the matching result window and brings back its bubble. The partial
     * bubble is rebuilt with alignLeft true, but that side only applies if a new bubble is built.
     */
    private val adsManagerListener = object : AdsManagerListener {

        override fun onPartialAdsClicked() {
            floatPartialResult?.dismiss()
            floatPartialResult = null
            showPartialBubble(true)
        }

        override fun onTranslateFinishAdsClicked() {
            floatFullscreenResult?.dismiss()
            floatFullscreenResult = null
            floatFullscreenBubble?.show()
        }
    }

    /**
     * Opens the permission activity on the main thread, then suspends on waitJob until a grant
     * appears, the minute runs out or onStart cancels the job. Cancelling waitJob ends only that
     * child, so the code after join still runs. It returns false when the holder is still null.
     * Otherwise it calls captureComicInitSucceed on the main thread, waits 100 ms and returns
     * true.
     */
    private suspend fun waitForMediaProjectionIntent(): Boolean = coroutineScope {
        withContext(Dispatchers.Main) {
            requestMediaProjection()
        }
        waitJob = launch {
            watchMediaProjectionIntent()
        }
        waitJob?.join()
        // The holder is read again after the wait because timeout, cancellation and a new grant
        // all end the join the same way, and only the holder tells them apart.
        val mediaProjectionIntent = mediaProjectionIntentHolder.mediaProjectionIntent
        if (mediaProjectionIntent == null) {
            Timber.d("mediaProjectionIntent is null, return empty list")
            return@coroutineScope false
        } else {
            Timber.d("mediaProjectionIntent is not null, init shooter")
            withContext(Dispatchers.Main) {
                captureComicInitSucceed()
            }
            delay(100)
            return@coroutineScope true
        }
    }

    /**
     * Makes sure a grant and a ready shooter exist, then captures through screenCapture with the
     * optional rect and same-bitmap filter. With a grant but no ready shooter, it inits the
     * shooter on the main thread. If that fails, the grant is dropped and a new one is requested.
     * Every failed request returns CaptureResult(true, emptyList()); a capture returns false with
     * screenCapture's list.
     */
    suspend fun captureScreen(rectF: RectF? = null, filterSameBitmap: Boolean = false): CaptureResult =
        coroutineScope {
            if (mediaProjectionIntentHolder.mediaProjectionIntent != null) {
                if (!shooter.ready) {
                    val result = withContext(Dispatchers.Main) {
                        captureScreenInitSucceed()
                    }
                    if (result) {
                        Timber.d("init shooter succeed")
                    } else {
                        Timber.d("init shooter failed, request permission again")
                        // Cleared first so that watchMediaProjectionIntent waits for a fresh
                        // grant. If the old grant were still set, the while loop would end on its
                        // first check.
                        mediaProjectionIntentHolder.mediaProjectionIntent = null
                        val requestResult = waitForMediaProjectionIntent()
                        if (requestResult) {
                            Timber.d("request permission succeed")
                        } else {
                            Timber.d("request permission failed, return empty list")
                            return@coroutineScope CaptureResult(true, emptyList())
                        }
                    }
                }
            } else {
                Timber.d("mediaProjectionIntent is null, request permission")
                val requestResult = waitForMediaProjectionIntent()
                if (requestResult) {
                    Timber.d("request permission succeed")
                } else {
                    Timber.d("request permission failed, return empty list")
                    return@coroutineScope CaptureResult(true, emptyList())
                }
            }
            return@coroutineScope CaptureResult(
                false,
                screenCapture.capture(shooter, rectF, filterSameBitmap)
            )
        }

    /**
     * Runs the same grant and shooter checks as captureScreen, step for step, but ends in
     * captureForComicAuto with no rect or filter. Any change to the permission flow has to be made
     * in both methods.
     */
    suspend fun captureComic(): CaptureResult =
        coroutineScope {
            if (mediaProjectionIntentHolder.mediaProjectionIntent != null) {
                if (!shooter.ready) {
                    val result = withContext(Dispatchers.Main) {
                        captureScreenInitSucceed()
                    }
                    if (result) {
                        Timber.d("init shooter succeed")
                    } else {
                        Timber.d("init shooter failed, request permission again")
                        mediaProjectionIntentHolder.mediaProjectionIntent = null
                        val requestResult = waitForMediaProjectionIntent()
                        if (requestResult) {
                            Timber.d("request permission succeed")
                        } else {
                            Timber.d("request permission failed, return empty list")
                            return@coroutineScope CaptureResult(true, emptyList())
                        }
                    }
                }
            } else {
                Timber.d("mediaProjectionIntent is null, request permission")
                val requestResult = waitForMediaProjectionIntent()
                if (requestResult) {
                    Timber.d("request permission succeed")
                } else {
                    Timber.d("request permission failed, return empty list")
                    return@coroutineScope CaptureResult(true, emptyList())
                }
            }
            return@coroutineScope CaptureResult(
                false,
                screenCapture.captureForComicAuto(shooter)
            )
        }

    /**
     * These are getters, so each read calls getCurrentScreenSize again and sees the size after a
     * rotation.
     */
    private val currentScreenHeight
        get() = getCurrentScreenSize().y

    private val currentScreenWidth
        get() = getCurrentScreenSize().x

    /**
     * RecordPermissionActivity asks for the capture grant, keeps it in the holder and starts this
     * service with BUNDLE_UPDATE_INTENT, which ends the wait.
     */
    private fun requestMediaProjection() {
        val intent = Intent(this, RecordPermissionActivity::class.java)
        // A Service context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Waits until a grant is in the holder, at most a minute; the wait is also ended by cancelling
     * waitJob.
     */
    private suspend fun watchMediaProjectionIntent() {
        // withTimeoutOrNull returns null on timeout instead of throwing, so the caller always goes
        // on and decides from the holder.
        withTimeoutOrNull(60_000) {
            while (mediaProjectionIntentHolder.mediaProjectionIntent == null) {
                delay(200)
            }
        }
    }

    /**
     * The service is only ever started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /* ================= notification ================= */

    /**
     * The foreground notification: one button per translate type (the current one marked) and a
     * stop button, each starting this service with its extra.
     */
    private fun startForegroundNotification(type: Int) {
        val manager = NotificationManagerCompat.from(this)
        // Notification channels exist only from API 26. Creating a channel with an existing id
        // again keeps a single channel, so calling this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = getString(R.string.notification_channel_description)
            manager.createNotificationChannel(channel)
        }
        // Each icon shows its selected drawable only when type matches. For example, type 2
        // selects the partial icon and leaves fullscreen and auto on their normal drawables.
        val views = RemoteViews(packageName, R.layout.layout_notification)
        views.setImageViewResource(
            R.id.image_fullscreen,
            if (type == TRANSLATE_TYPE_FULLSCREEN) R.drawable.ic_notification_fullscreen_select else R.drawable.ic_notification_fullscreen_normal
        )
        views.setImageViewResource(
            R.id.image_partial,
            if (type == TRANSLATE_TYPE_PARTIAL) R.drawable.ic_notification_partial_select else R.drawable.ic_notification_partial_normal
        )
        views.setImageViewResource(
            R.id.image_auto,
            if (type == TRANSLATE_TYPE_AUTO) R.drawable.ic_notification_auto_select else R.drawable.ic_notification_auto_normal
        )
        // The buttons use distinct request codes 1 to 4 because their intents differ only in
        // extras, and PendingIntent matching ignores extras. With one shared code,
        // FLAG_UPDATE_CURRENT would overwrite the extras, and every button would send the last
        // ones set.
        views.setOnClickPendingIntent(R.id.btn_fullscreen, servicePendingIntent(1) { putExtra(BUNDLE_TRANSLATE_TYPE, TRANSLATE_TYPE_FULLSCREEN) })
        views.setOnClickPendingIntent(R.id.btn_partial, servicePendingIntent(2) { putExtra(BUNDLE_TRANSLATE_TYPE, TRANSLATE_TYPE_PARTIAL) })
        views.setOnClickPendingIntent(R.id.btn_auto, servicePendingIntent(3) { putExtra(BUNDLE_TRANSLATE_TYPE, TRANSLATE_TYPE_AUTO) })
        views.setOnClickPendingIntent(R.id.btn_close, servicePendingIntent(4) { putExtra(BUNDLE_STOP, true) })
        // setOngoing keeps the notification from being swiped away while the service runs in the
        // foreground.
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setCustomContentView(views)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        // Called on every start that carries a type, so the marked button always follows the most
        // recent type.
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents from Android 12. FLAG_UPDATE_CURRENT refreshes
     * the extras of an existing matching PendingIntent.
     */
    private fun servicePendingIntent(requestCode: Int, extras: Intent.() -> Unit): PendingIntent =
        PendingIntent.getService(
            this,
            requestCode,
            Intent(this, FloatService::class.java).apply(extras),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * The last known languages. init seeds them from localConfig before the flows emit, and
     * windows created later read them when shown.
     */
    internal var currentLanguageFrom: LanguageVO? = null
    internal var currentLanguageTo: LanguageVO? = null

    /**
     * Cancels any running collectors, seeds both languages from localConfig, launches the two
     * collectors on the main thread and registers the bubble option listener.
     */
    private fun init() {
        languageFromJob?.cancel()
        languageToJob?.cancel()
        currentLanguageFrom = localConfig.languageFrom
        currentLanguageTo = localConfig.languageTo
        // Both flows collect on the main thread, as they push each language to every window that
        // exists at that moment. Windows created later read currentLanguageFrom and
        // currentLanguageTo when they are shown.
        languageFromJob = scope.launch(Dispatchers.Main) {
            // collectLatest cancels the handling of an older value when a newer one arrives. The
            // handlers here do not suspend, so each value is applied in full.
            getFromLanguageUseCase().toFlow(true)
                .collectLatest { language ->
                    currentLanguageFrom = language
                    floatOptionPanel?.updateFromLanguage(language)
                    floatAutoResultFree?.updateFromLanguage(language)
                    floatAutoResult?.updateFromLanguage(language)
                    floatComicAutoResult?.updateFromLanguage(language)
                    floatSubtitleAutoResult?.updateFromLanguage(language)
                }
        }
        languageToJob = scope.launch(Dispatchers.Main) {
            getToLanguageUseCase().toFlow(true)
                .collectLatest { language ->
                    currentLanguageTo = language
                    floatOptionPanel?.updateToLanguage(language)
                    floatAutoResultFree?.updateToLanguage(language)
                    floatAutoResult?.updateToLanguage(language)
                    floatComicAutoResult?.updateToLanguage(language)
                    floatSubtitleAutoResult?.updateToLanguage(language)
                }
        }
        localConfig.addListener(bubbleOptionListener)
    }

    // Only the FLOAT_BUBBLE_OPTION key is handled here. It reapplies the configured opacity to
    // the bubbles that currently exist. SharedPreferences holds listeners weakly, so the service
    // keeps this one, and each init registers the same instance again.
    private val bubbleOptionListener = SharedPreferences.OnSharedPreferenceChangeListener { sp, key ->
        when (key) {
            LocalConfig.FLOAT_BUBBLE_OPTION -> {
                // Reads the option from localConfig rather than from sp. Only bubbles that exist
                // at this moment are updated; bubbles built later read the opacity when they are
                // created.
                floatFullscreenBubble?.setAlpha(localConfig.floatBubbleOption.opacity)
                floatPartialBubble?.setAlpha(localConfig.floatBubbleOption.opacity)
                floatAutoBubble?.setAlpha(localConfig.floatBubbleOption.opacity)
            }

            else -> {}
        }
    }

    /**
     * At most one toast window exists, because showToast dismisses the current one before building
     * the next.
     */
    private var floatToast: FloatToast? = null

    /**
     * Dismisses every floating window and nulls its field, so the next show* call builds a fresh
     * window, then sets currentType to NONE. Jobs, collectors, the shooter and the grant are left
     * alone; onDestroy handles those.
     */
    private fun reset() {
        floatToast?.dismiss()
        floatToast = null
        floatOptionPanel?.dismiss()
        floatOptionPanel = null
        floatFullscreenBubble?.dismiss()
        floatFullscreenBubble = null
        floatFullscreenResult?.dismiss()
        floatFullscreenResult = null
        floatPartialBubble?.dismiss()
        floatPartialBubble = null
        floatPartialResult?.dismiss()
        floatPartialResult = null
        floatAutoBubble?.dismiss()
        floatAutoBubble = null
        floatAutoAreaSelect?.dismiss()
        floatAutoAreaSelect = null
        floatAutoResult?.dismiss()
        floatAutoResult = null
        floatAutoOptionBar?.dismiss()
        floatAutoOptionBar = null
        floatLanguagePicker?.dismiss()
        floatLanguagePicker = null
        floatAutoResultFree?.dismiss()
        floatAutoResultFree = null
        floatComicAutoResult?.dismiss()
        floatComicAutoResult = null
        floatSubtitleAutoResult?.dismiss()
        floatSubtitleAutoResult = null
        currentType = FloatTranslateType.NONE
    }

    /* ================= full screen ================= */

    private var floatFullscreenBubble: FloatFullscreenBubble? = null

    /**
     * Builds the bubble only when none exists or the old one was dismissed; otherwise it reuses
     * the bubble in its current place. Either way it marks the session FULLSCREEN and shows the
     * bubble. The first time ever, it also shows a long hint toast and saves that the hint was
     * shown.
     */
    fun showFullscreenBubble() {
        if (floatFullscreenBubble == null || floatFullscreenBubble?.dismissed == true) {
            floatFullscreenBubble = FloatFullscreenBubble(this@FloatService).apply {
                setDraggable(true)
                    .setSidePattern(FloatSidePattern.AUTO_HORIZONTAL)
                    .setWindowGravity(Gravity.LEFT)
                setAlpha(localConfig.floatBubbleOption.opacity)
                listener = object : FloatFullscreenBubble.FullscreenBubbleListener {

                    override fun onClick() {
                        // While hiding is true, a tap only calls slideOut. Otherwise the tap hides
                        // the bubble and starts the fullscreen capture on the IO scope.
                        if (floatFullscreenBubble?.hiding == true) {
                            floatFullscreenBubble?.slideOut()
                        } else {
                            floatFullscreenBubble?.hide()
                            scope.launch {
                                handleFullscreenCapture()
                            }
                        }
                    }

                    override fun onLongClick() {
                        // A null or false longClickToSwitch makes a long press do nothing. True
                        // opens the option panel and hides this bubble.
                        localConfig.floatBubbleOption.longClickToSwitch?.let {
                            if (it) {
                                showOptionPanel()
                                floatFullscreenBubble?.hide()
                            }
                        }
                    }
                }
            }
        }
        currentType = FloatTranslateType.FULLSCREEN
        floatFullscreenBubble?.show()
        if (!localConfig.hasShowFullscreenTip) {
            val text = getString(R.string.float_toast_fullscreen_bubble_hint)
            showToast(text, true)
            localConfig.hasShowFullscreenTip = true
        }
    }

    /**
     * Reuses a live result window or builds one pinned to the bottom, then shows it with the given
     * text blocks passed to showOrigin.
     */
    fun showFullscreenResult(textBlockList: List<AITextBlock>) {
        if (floatFullscreenResult == null || floatFullscreenResult?.dismissed == true) {
            floatFullscreenResult = FloatFullscreenResult(this@FloatService).apply {
                setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                    Gravity.BOTTOM
                )
                floatResultListener = object : FloatFullscreenResult.FloatResultListener {

                    override fun onShowToastRequest(content: String) {
                        showToast(content)
                    }

                    // Each request gets a new container holding the five speech use cases.
                    override fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer {
                        return SpeechUseCaseContainer(
                            startSpeechUseCase,
                            getSpeechStatusUseCase,
                            releaseSpeechUseCase,
                            getVoiceByLanguageUseCase,
                            getCurrentSpeechTypeUseCase
                        )
                    }

                    override fun onCheckShouldShowAds(): Boolean =
                        localConfig.shouldShowInterstitialAds(remoteConfig)


                    override fun onRequestLoadFullscreenAds() {
                        loadAdsUseCase.loadAds(AdsType.TRANSLATE_FINISH)
                    }

                    // The bubble comes back and the field is cleared on every dismiss. The
                    // fullscreen count goes up on every path but one: a non-pro user for whom an
                    // interstitial is due while getFinishAdsCount() is 0. In that case neither an
                    // ad nor a count happens. When the count is above 0, AdsActivity starts in a
                    // new task with TYPE_FINISH.
                    override fun onDismiss() {
                        floatFullscreenBubble?.show()
                        floatFullscreenResult = null
                        if (!localConfig.billingStatus.isPro()) {
                            if (localConfig.shouldShowInterstitialAds(remoteConfig)) {
                                if (getFinishAdsCountUseCase.getFinishAdsCount() > 0) {
                                    val intent = Intent(context, AdsActivity::class.java)
                                    intent.putExtra(AdsActivity.EXTRA_TYPE, AdsActivity.TYPE_FINISH)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                    localConfig.addFullscreenTranslateCount()
                                }
                            } else {
                                localConfig.addFullscreenTranslateCount()
                            }
                        } else {
                            localConfig.addFullscreenTranslateCount()
                        }
                    }
                }
            }
        }
        floatFullscreenResult?.show()
        floatFullscreenResult?.showOrigin(textBlockList)
    }

    /**
     * Reuses or builds the bottom language picker and animates it in. On dismiss, it saves each
     * language that is not null through the update use cases and reopens the option panel. On
     * rotation, it resets all windows before reopening the panel.
     */
    private fun showLanguagePicker() {
        if (floatLanguagePicker == null || floatLanguagePicker?.dismissed == true) {
            floatLanguagePicker = FloatLanguagePicker(this@FloatService).apply {
                setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                    Gravity.BOTTOM
                )
                languagePickerListener = object : FloatLanguagePicker.LanguagePickerListener {
                    override fun onDismiss(from: LanguageVO?, to: LanguageVO?) {
                        from?.let {
                            updateFromLanguageUseCase(it)
                        }
                        to?.let {
                            updateToLanguageUseCase(it)
                        }
                        showOptionPanel()
                    }

                    override fun onDismissOnOrientationChanged() {
                        reset()
                        showOptionPanel()
                    }
                }
            }
        }
        floatLanguagePicker?.animToShow()
    }

    /**
     * Reuses or builds the panel. On every call it then refreshes the type and both languages
     * before the show animation, because the collectors only update a panel that exists when a
     * language arrives.
     */
    private fun showOptionPanel() {
        if (floatOptionPanel == null || floatOptionPanel?.dismissed == true) {
            floatOptionPanel = FloatOptionPanel(this@FloatService).apply {
                setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                    Gravity.START or Gravity.BOTTOM
                )
                floatOptionListener = object : FloatOptionPanel.FloatOptionListener {
                    // Brings back the bubble for currentType; with NONE no bubble is shown.
                    override fun onClose() {
                        when (currentType) {
                            FloatTranslateType.PARTIAL -> {
                                showPartialBubble()
                            }

                            FloatTranslateType.FULLSCREEN -> {
                                showFullscreenBubble()
                            }

                            FloatTranslateType.AUTO -> {
                                showAutoBubble()
                            }

                            FloatTranslateType.NONE -> {
                                // no-op
                            }
                        }
                    }

                    override fun onTurnOff() {
                        // reset runs before stopSelf, so the windows are gone before onDestroy,
                        // whose own reset then finds nothing left.
                        reset()
                        stopSelf()
                    }

                    override fun onChangeLanguage() {
                        // The panel is dismissed and dropped rather than hidden, so the picker's
                        // onDismiss builds a fresh panel through showOptionPanel.
                        floatOptionPanel?.dismiss()
                        floatOptionPanel = null
                        showLanguagePicker()
                    }

                    override fun onPartial() {
                        // Each mode switch hands its action object, built with the service and
                        // this panel, to animToHide as the callback.
                        floatOptionPanel?.animToHide {
                            FloatServiceOptionPartialAction(this@FloatService, this@apply).invoke()
                        }
                    }

                    override fun onFullscreen() {
                        floatOptionPanel?.animToHide {
                            OptionPanelFullscreenAction(this@FloatService, this@apply).invoke()
                        }
                    }

                    override fun onAuto() {
                        floatOptionPanel?.animToHide {
                            OptionPanelAutoAction(this@FloatService, this@apply).invoke()
                        }
                    }
                }
            }
        }
        floatOptionPanel?.updateType(currentType)
        currentLanguageFrom?.let {
            floatOptionPanel?.updateFromLanguage(it)
        }
        currentLanguageTo?.let {
            floatOptionPanel?.updateToLanguage(it)
        }
        floatOptionPanel?.animToShow()
    }

    /* ================= partial ================= */

    internal fun showPartialBubble(alignLeft: Boolean = true, initY: Float? = null) {
        // alignLeft and initY take effect only when a new bubble is built; a live bubble keeps its
        // side and height. Each call marks the session PARTIAL and shows the bubble. The first
        // time ever, it also shows the partial hint toast.
        if (floatPartialBubble == null || floatPartialBubble?.dismissed == true) {
            floatPartialBubble = FloatPartialBubble(this@FloatService).apply {
                initY?.let {
                    setInitY(it)
                }

                setDraggable(true).setSidePattern(FloatSidePattern.AUTO_HORIZONTAL)
                    .setWindowGravity(if (alignLeft) Gravity.LEFT else Gravity.RIGHT)
                setAlpha(localConfig.floatBubbleOption.opacity)
                listener = object : FloatPartialBubble.DragBubbleListener {

                    override fun onClick() {
                        if (floatPartialBubble?.hiding == true) {
                            floatPartialBubble?.slideOut()
                        }
                    }

                    override fun onLongClick() {
                        localConfig.floatBubbleOption.longClickToSwitch?.let {
                            if (it) {
                                showOptionPanel()
                                floatPartialBubble?.hide()
                            }
                        }
                    }

                    // The drop y is treated as an offset from the screen's vertical centre. With
                    // height 2400, y = -300 and a navigation bar of 120, alignTop is 900 and
                    // translateY is 840. On the right side, x counts from the right edge: with
                    // width 1080, x = 40 and a bubble 150 wide, translateX is 890.
                    override fun onDrop(x: Int, y: Int) {
                        val alignTop = y + currentScreenHeight / 2
                        val translateY = alignTop - getNavigationBarHeight() / 2
                        val translateX = if (floatPartialBubble?.gravity == Gravity.LEFT) {
                            x
                        } else {
                            currentScreenWidth - x - width
                        }
                        showPartialResult(translateX, translateY)
                    }
                }
            }
        }
        currentType = FloatTranslateType.PARTIAL
        floatPartialBubble?.show()
        if (!localConfig.hasShowPartialTip) {
            val text = getString(R.string.float_toast_partial_bubble_hint)
            showToast(text, true)
            localConfig.hasShowPartialTip = true
        }
    }

    internal var partialJob: Job? = null

    /**
     * Reuses or builds the result window at the top and shows it at x and y, which the bubble's
     * onDrop worked out.
     */
    private fun showPartialResult(x: Int, y: Int) {
        if (floatPartialResult == null || floatPartialResult?.dismissed == true) {
            floatPartialResult = FloatPartialResult(this@FloatService).apply {
                setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                    Gravity.TOP
                )
                listener = object : FloatPartialResult.PartialResultListener {
                    override fun onDismiss(xAxis: Float, yAxis: Float) {
                        // The bubble returns on the side nearer the dismissed window. On a
                        // 1080-wide screen the midpoint is 540, so xAxis 300 aligns left and 700
                        // aligns right. yAxis becomes initY, but only if a new bubble is built.
                        val nextAlignLeft = xAxis < currentScreenWidth / 2
                        Timber.d("onDismiss: alignLeft = $nextAlignLeft x = $xAxis, y = $yAxis")
                        showPartialBubble(nextAlignLeft, yAxis)
                        floatPartialResult = null
                        if (!localConfig.billingStatus.isPro()) {
                            if (localConfig.shouldShowInterstitialAds(remoteConfig)) {
                                if (getPartialAdsCountUseCase.getPartialAdsCount() > 0) {
                                    val intent = Intent(context, AdsActivity::class.java)
                                    intent.putExtra(AdsActivity.EXTRA_TYPE, AdsActivity.TYPE_PARTIAL)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                    localConfig.addFullscreenTranslateCount()
                                }
                            } else {
                                localConfig.addFullscreenTranslateCount()
                            }
                        } else {
                            localConfig.addFullscreenTranslateCount()
                        }
                    }

                    override fun onDismissOnOrientationChanged() {
                        showPartialBubble(true)
                        floatPartialResult = null
                    }

                    override fun onShowToastRequest(content: String) {
                        showToast(content)
                    }

                    override fun onRequestSpeechUseCaseContainer(): SpeechUseCaseContainer {
                        return SpeechUseCaseContainer(
                            startSpeechUseCase,
                            getSpeechStatusUseCase,
                            releaseSpeechUseCase,
                            getVoiceByLanguageUseCase,
                            getCurrentSpeechTypeUseCase
                        )
                    }

                    override fun onCheckShouldShowAds(): Boolean {
                        return localConfig.shouldShowInterstitialAds(
                            remoteConfig
                        )
                    }

                    override fun onRequestLoadAds() {
                        loadAdsUseCase.loadAds(AdsType.TRANSLATE_FINISH)
                    }

                    // Each OCR request runs on the IO scope and receives the selected area.
                    override fun onOcrRequest(area: RectF) {
                        scope.launch {
                            FloatServicePartialOcrRequest(this@FloatService, area).invoke(this)
                        }
                    }
                }
            }
        }
        floatPartialResult?.show(x, y)
    }

    /* ================= area select ================= */

    private var floatAutoAreaSelect: FloatAutoAreaSelect? = null

    /**
     * Unlike the other show methods, this one returns without showing again when a live selector
     * exists. defaultRect is null for a fresh selection. The option bar's onReset passes the
     * previous area to preset it.
     */
    private fun showAutoAreaSelect(defaultRect: RectF? = null) {
        if (floatAutoAreaSelect != null && floatAutoAreaSelect?.dismissed == false) {
            return
        }
        floatAutoAreaSelect = FloatAutoAreaSelect(this).apply {
            setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(Gravity.BOTTOM)
            listener = object: OptionBarListener {

                override fun onClose() {
                    reset()
                    showAutoBubble()
                }

                // Dismisses the selector, then opens windows in this order: the result window over
                // the area, the separate result window only when showOnSeparateWindow is true
                // (null counts as false), and then the option bar.
                override fun onDone(area: RectF) {
                    floatAutoAreaSelect?.dismiss()
                    floatAutoAreaSelect = null
                    showAutoResult(area)
                    if (localConfig.autoTranslationOption.showOnSeparateWindow == true) {
                        Timber.d("showAutoResultFree()")
                        showAutoResultFree(area)
                    }
                    showAutoOptionBar(area)
                }

                override fun onDismissOnOrientationChanged() {
                    reset()
                    showAutoBubble()
                }

            }
        }
        floatAutoAreaSelect?.show(defaultRect)
    }

    /* ================= Auto ================= */

    fun showAutoBubble() {
        // Reuses a live auto bubble or builds one on the left. Either way it marks the session
        // AUTO and shows the bubble.
        if (floatAutoBubble == null || floatAutoBubble?.dismissed == true) {
            floatAutoBubble = FloatAutoBubble(this@FloatService).apply {
                setDraggable(true).setSidePattern(FloatSidePattern.AUTO_HORIZONTAL)
                    .setWindowGravity(Gravity.LEFT)
                setAlpha(localConfig.floatBubbleOption.opacity)
                listener = object : FloatAutoBubble.AutoBubbleListener {

                    // A tap first returns a tucked bubble and stops there. Otherwise scanMode
                    // picks the flow. Comic and subtitle treat paused = true as a start and false
                    // as a pause, while the screen mode always hides the bubble and opens the area
                    // selector. Each start is refused with the trial end toast when the user is
                    // not pro and that mode's remaining time is 0 or less.
                    override fun onClick(paused: Boolean) {
                        if (floatAutoBubble?.hiding == true) {
                            floatAutoBubble?.slideOut()
                            return
                        }
                        if (localConfig.scanMode.isComicMode()) {
                            if (paused) {
                                // on start
                                if (!localConfig.billingStatus.isPro() && localConfig.remainingComicAutoTranslationTime <= 0) {
                                    val text =
                                        context.getString(R.string.float_auto_translation_trail_end_hint)
                                    showToast(text, true)
                                } else {
                                    floatAutoBubble?.start()
                                    showComicAutoResult()
                                }
                            } else {
                                // on pause
                                floatAutoBubble?.pause()
                                // Pausing drops the comic window entirely, and the next start
                                // builds a new one through showComicAutoResult.
                                floatComicAutoResult?.dismiss()
                                floatComicAutoResult = null
                            }
                        } else if (localConfig.scanMode.isSubtitleMode()) {
                            if (paused) {
                                // on start
                                if (!localConfig.billingStatus.isPro() && localConfig.remainingSubtitleAutoTranslationTime <= 0) {
                                    val text =
                                        context.getString(R.string.float_auto_translation_trail_end_hint)
                                    showToast(text, true)
                                } else {
                                    floatAutoBubble?.start()
                                    showSubtitleAutoResult()
                                }
                            } else {
                                // on pause
                                floatAutoBubble?.pause()
                                floatSubtitleAutoResult?.dismiss()
                                floatSubtitleAutoResult = null
                            }
                        } else {
                            // screen auto, then auto area select
                            if (!localConfig.billingStatus.isPro() && localConfig.remainingAutoTranslationTime <= 0) {
                                val text =
                                    context.getString(R.string.float_auto_translation_trail_end_hint)
                                showToast(text, true)
                            } else {
                                // The bubble stays hidden while an area is chosen. The selector's
                                // close and rotation callbacks reset the windows and bring the
                                // bubble back.
                                floatAutoBubble?.hide()
                                showAutoAreaSelect()
                            }
                        }
                    }

                    override fun onLongClick() {
                        localConfig.floatBubbleOption.longClickToSwitch?.let {
                            if (it) {
                                showOptionPanel()
                                floatAutoBubble?.hide()
                            }
                        }
                    }
                }
            }
        }
        currentType = FloatTranslateType.AUTO
        floatAutoBubble?.show()
    }

    internal var floatAutoOptionBar: FloatAutoOptionBar? = null

    internal var floatAutoResult: FloatAutoResult? = null

    internal var floatAutoResultFree: FloatAutoResultFree? = null

    /**
     * Places the bar on the side of the area that has more room. For example, with screen height
     * 2400, area top 1500 and bottom 1800, 1500 >= 600, so the bar aligns to the top at 1500 minus
     * 10.toPx plus half the navigation bar. initX sits 1.toPx left of the area.
     */
    private fun showAutoOptionBar(rect: RectF) {
        val nextAlignTop = rect.top >= (currentScreenHeight - rect.bottom)
        val initY = if (nextAlignTop) {
            rect.top - 10.toPx(this) + getNavigationBarHeight() / 2
        } else {
            rect.bottom + 10.toPx(this) + getNavigationBarHeight() / 2
        }
        // initX and initY are set only on a newly built bar. A reused bar receives just
        // nextAlignTop and rect through show.
        if (floatAutoOptionBar == null || floatAutoOptionBar?.dismissed == true) {
            floatAutoOptionBar = FloatAutoOptionBar(this).apply {
                setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT)
                    .setWindowGravity(Gravity.LEFT)
                setInitX(rect.left - 1.toPx(this@FloatService)).setInitY(initY)
                setListener(object : FloatAutoOptionBar.AutoOptionBarListener {

                    override fun onClose() {
                        reset()
                        floatAutoResult?.onDismiss()
                        showAutoBubble()
                    }

                    override fun onStart() {
                        floatAutoResult?.restart(true)
                    }

                    override fun onPause() {
                        floatAutoResult?.pause()
                    }

                    // Tears down the result window, the separate window and the bar, then reopens
                    // the selector preset to the old area.
                    override fun onReset(area: RectF) {
                        Timber.d("onReset, dismiss floatAutoResultFree()")
                        floatAutoResult?.dismiss()
                        floatAutoResult = null
                        floatAutoResultFree?.dismiss()
                        floatAutoResultFree = null
                        floatAutoOptionBar?.dismiss()
                        floatAutoOptionBar = null
                        showAutoAreaSelect(area)
                    }

                    override fun onShowToastRequest(content: String) {
                        showToast(content)
                    }

                })
            }
        }
        floatAutoOptionBar?.show(nextAlignTop, rect)
    }

    /**
     * Returns early when a live result window exists, so a second call never stacks two windows
     * over the area.
     */
    private fun showAutoResult(area: RectF) {
        if (floatAutoResult != null && floatAutoResult?.dismissed == false) {
            return
        }
        floatAutoResult = FloatAutoResult(this).apply {
            setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                Gravity.BOTTOM
            )
            setAutoResultListener(object : FloatAutoResult.AutoResultListener {
                // Translations are passed to autoResultFreeTranslation on the main thread. Capture
                // requests run on the IO scope and pass this result window to
                // autoResultCaptureRequest.
                override fun updateTranslation(textBlockList: List<AITextBlock>) {
                    scope.launch(Dispatchers.Main) {
                        autoResultFreeTranslation(textBlockList)
                    }
                }

                override fun onCaptureRequest(area: RectF) {
                    scope.launch {
                        autoResultCaptureRequest(area, this@apply)
                    }
                }

                override fun onClearTranslation() {
                    floatAutoResultFree?.clearContent()
                }

                // Closing the result window also dismisses the separate result window and nulls
                // its field.
                override fun onClose() {
                    Timber.d("onClose, dismiss floatAutoResultFree()")
                    floatAutoResultFree?.dismiss()
                    floatAutoResultFree = null
                }

                override fun onShowToastRequest(content: String) {
                    showToast(content)
                }

                override fun onDismissOnOrientationChanged() {
                    reset()
                    showAutoBubble()
                }

                // Runs when the trial ends during auto translation. It pauses the bar, closes the
                // separate window and shows the trial end toast long.
                override fun onTrailEnd() {
                    Timber.d("onTrailEnd, dismiss floatAutoResultFree()")
                    floatAutoOptionBar?.pause()
                    floatAutoResultFree?.dismiss()
                    floatAutoResultFree = null
                    val text =
                        context.getString(R.string.float_auto_translation_trail_end_hint)
                    showToast(text, true)
                }

                override fun pause(fromUser: Boolean) {
                }
            })
        }
        floatAutoResult?.show(area)
    }

    /**
     * Placed on the side of the area with more room, using the same comparison as
     * showAutoOptionBar. It is draggable only vertically.
     */
    private fun showAutoResultFree(rect: RectF) {
        val nextAlignTop = rect.top >= (currentScreenHeight - rect.bottom)
        if (floatAutoResultFree == null || floatAutoResultFree?.dismissed == true) {
            floatAutoResultFree = FloatAutoResultFree(this).apply {
                setDraggable(true).setSidePattern(FloatSidePattern.DEFAULT)
                    .setWindowGravity(Gravity.LEFT).setDragHorizontal(false)
                setListener(object : FloatAutoResultFreeListener {

                    // While this window is dragged, the auto result gets pause(false); on drop it
                    // gets restart(false).
                    override fun onDrag() {
                        floatAutoResult?.pause(false)
                    }

                    override fun onDrop() {
                        floatAutoResult?.restart(false)
                    }

                })
            }
        }
        floatAutoResultFree?.show(nextAlignTop, rect)
    }

    /**
     * Reuses or builds the bottom comic window, marks the session AUTO and shows it. Capture
     * requests and the trial end run on the IO scope, and handleComicTrailEnd receives this
     * window.
     */
    private fun showComicAutoResult() {
        if (floatComicAutoResult == null || floatComicAutoResult?.dismissed == true) {
            floatComicAutoResult = FloatComicAutoResult(this).apply {
                setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                    Gravity.BOTTOM
                )
                setAutoResultListener(object : FloatComicAutoResult.AutoResultListener {

                    override fun onCaptureRequest() {
                        scope.launch {
                            handleComicCaptureRequest()
                        }
                    }

                    override fun onShowToastRequest(content: String) {
                        showToast(content)
                    }

                    override fun onDismiss() {
                    }

                    override fun onTrailEnd() {
                        scope.launch {
                            handleComicTrailEnd(this@apply)
                        }
                    }
                })
            }
        }
        currentType = FloatTranslateType.AUTO
        floatComicAutoResult?.show()
    }

    /**
     * Has the same shape as the comic window, but each capture request goes through
     * FloatServiceSubtitleCaptureRequest and the trial end through subtitleTrailEnded.
     */
    private fun showSubtitleAutoResult() {
        if (floatSubtitleAutoResult == null || floatSubtitleAutoResult?.dismissed == true) {
            floatSubtitleAutoResult = FloatSubtitleAutoResult(this).apply {
                setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                    Gravity.BOTTOM
                )
                setAutoResultListener(object : FloatSubtitleAutoResult.AutoResultListener {

                    override fun onCaptureRequest() {
                        scope.launch {
                            FloatServiceSubtitleCaptureRequest(this@FloatService).invoke()
                        }
                    }

                    override fun onShowToastRequest(content: String) {
                        showToast(content)
                    }

                    override fun onDismiss() {
                    }

                    override fun onTrailEnd() {
                        scope.launch {
                            subtitleTrailEnded(this@apply)
                        }
                    }
                })
            }
        }
        currentType = FloatTranslateType.AUTO
        floatSubtitleAutoResult?.show()
    }

    /* ================= toast ================= */

    fun showToast(content: String, long: Boolean = false) {
        // Dismisses any current toast before building a new one, so only the latest message stays
        // on screen. long is passed through to the toast's show.
        floatToast?.dismiss()
        floatToast = null
        floatToast = FloatToast(this).apply {
            setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(
                Gravity.BOTTOM
            )
        }
        floatToast?.show(content, long)
    }

    /**
     * Registers the receiver for ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    override fun onCreate() {
        super.onCreate()
        // 注册广播接收器
        this.receiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?, intent: Intent?
            ) {
                when (intent?.action) {
                    // 按下一系列的关闭对话框或者系统页面，比如按下Home键
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                        // Closes only a showing fullscreen result and brings back its bubble; all
                        // other windows stay as they are.
                        if (floatFullscreenResult?.showing == true) {
                            floatFullscreenResult?.dismiss()
                            floatFullscreenResult = null
                            floatFullscreenBubble?.show()
                        }

                    }

                    else -> {}
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        }
        // 处理Android 13行为变更
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only API 33 and above pass RECEIVER_EXPORTED. The two lower branches make the same
            // call without a flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this.receiver, filter, RECEIVER_EXPORTED)
            } else {
                registerReceiver(this.receiver, filter)
            }
        } else {
            registerReceiver(this.receiver, filter)
        }
    }

    /**
     * Marks the float status off, closes every window, cancels and clears the three jobs and drops
     * the ads listener. It then releases the shooter and clears the grant, so a new session has to
     * ask for capture permission again.
     */
    override fun onDestroy() {
        Timber.d("onDestroy start")
        receiver?.let {
            unregisterReceiver(it)
        }
        updateFloatStatusUseCase.updateFloatStatus(false)
        reset()
        languageFromJob?.cancel()
        languageToJob?.cancel()
        partialJob?.cancel()
        languageFromJob = null
        languageToJob = null
        partialJob = null
        removeAdsManagerListenerUseCase.removeListener(adsManagerListener)
        // Released before the grant is cleared, so the next session finds no ready shooter and no
        // grant.
        shooter.release()
        mediaProjectionIntentHolder.mediaProjectionIntent = null
        // The tile reads the running state again once the system binds it.
        TileService.requestListeningState(this, ComponentName(this, BubbleTileService::class.java))
        Timber.d("onDestroy finished")
        super.onDestroy()
    }

    /**
     * A null intent does nothing. A stop request ends the service and returns. Otherwise a
     * non-zero type sets up a new session, and the update flag is then checked on every start that
     * is not a stop.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        if (intent == null) {
            return
        }
        if (intent.extras?.getBoolean(BUNDLE_STOP, false) == true) {
            // Windows are closed first, then the foreground notification is removed and the
            // service stops; onDestroy then runs its cleanup.
            reset()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION") stopForeground(true)
            }
            stopSelf()
            return
        }
        // getInt returns 0 for a missing key, and the elvis covers missing extras, so a start
        // carrying only BUNDLE_UPDATE_INTENT skips the setup.
        val type = intent.extras?.getInt(BUNDLE_TRANSLATE_TYPE) ?: 0
        if (type != 0) {
            updateFloatStatusUseCase.updateFloatStatus(true)
            // Every start with a type calls init again. Each call cancels the earlier language
            // collectors, launches new ones into languageFromJob and languageToJob,
            // and registers bubbleOptionListener again, which adds no second listener.
            init()
            // reset clears the previous session's windows, so switching type from the notification
            // leaves only the new bubble.
            reset()
            // Removing before adding keeps a single registration across repeated starts.
            removeAdsManagerListenerUseCase.removeListener(adsManagerListener)
            addAdsManagerListenerUseCase.addListener(adsManagerListener)
            startForegroundNotification(type)
            // Asks the system to let the tile read the running state again now that a session has
            // started.
            TileService.requestListeningState(this, ComponentName(this, BubbleTileService::class.java))
            when (type) {
                TRANSLATE_TYPE_FULLSCREEN -> {
                    showFullscreenBubble()
                    updateTranslateTypeUseCase(TRANSLATE_TYPE_FULLSCREEN)
                }

                TRANSLATE_TYPE_PARTIAL -> {
                    showPartialBubble()
                    updateTranslateTypeUseCase(TRANSLATE_TYPE_PARTIAL)
                }

                TRANSLATE_TYPE_AUTO -> {
                    showAutoBubble()
                    updateTranslateTypeUseCase(TRANSLATE_TYPE_AUTO)
                }

                else -> { // no-op
                }
            }
        }
        // Sent once the grant is stored. Cancelling waitJob ends the wait in
        // waitForMediaProjectionIntent, which then reads the holder.
        if (intent.extras?.getBoolean(BUNDLE_UPDATE_INTENT, false) == true) {
            waitJob?.cancel()
        }
    }
}
