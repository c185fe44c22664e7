package com.gartevia.translate.service

import android.app.ActivityManager
import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.service.quicksettings.Tile
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.gartevia.stubs.device.DeviceStandIns
import com.gartevia.stubs.device.ShadowFakeScreenImageReader
import com.gartevia.stubs.device.ShadowMediaProjection
import com.gartevia.stubs.device.ShadowMediaProjectionManager
import com.gartevia.stubs.device.ShadowPlaybackMediaPlayer
import com.gartevia.stubs.device.ShadowQsTileService
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.AdsActivity
import com.gartevia.translate.R
import com.gartevia.translate.RecordPermissionActivity
import com.gartevia.translate.TileActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.db.VoiceRepository
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.Voice
import com.gartevia.translate.data.vo.settings.AutoTranslationOption
import com.gartevia.translate.data.vo.settings.FloatBubbleOption
import com.gartevia.translate.ext.startFloatServiceFor
import com.gartevia.translate.widget.CropView
import com.gartevia.translate.widget.LoadingTextView
import com.gartevia.translate.widget.PartialResultView
import com.gartevia.translate.widget.float_.FloatAutoAreaSelect
import com.gartevia.translate.widget.float_.FloatAutoBubble
import com.gartevia.translate.widget.float_.FloatAutoOptionBar
import com.gartevia.translate.widget.float_.FloatAutoResultFree
import com.gartevia.translate.widget.float_.FloatComicAutoResult
import com.gartevia.translate.widget.float_.FloatFullscreenBubble
import com.gartevia.translate.widget.float_.FloatFullscreenResult
import com.gartevia.translate.widget.float_.FloatLanguagePicker
import com.gartevia.translate.widget.float_.FloatOptionPanel
import com.gartevia.translate.widget.float_.FloatPartialBubble
import com.gartevia.translate.widget.float_.FloatPartialResult
import com.gartevia.translate.widget.float_.FloatSubtitleAutoResult
import com.gartevia.translate.widget.float_.FloatToast
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The bubble's jobs as the app starts them (startFloatServiceFor, the tile), with the app's own
 * injection: fullscreen, partial, standard auto, subtitle and comic auto, the option panel and the
 * tile. The capture grant goes through RecordPermissionActivity and the device stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMediaProjectionManager::class, ShadowMediaProjection::class, ShadowFakeScreenImageReader::class, ShadowQsTileService::class, ShadowPlaybackMediaPlayer::class])
class FloatServiceJobsTest {
    /**
     * The test application context. Services, activities and LocalConfig are all built on it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so it is built on first use in setUp.
     */
    private val localConfig by lazy { LocalConfig(app) }

    /**
     * Every view added to the window manager, in the order added; overlays are picked out with
     * filterIsInstance.
     */
    private fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    /**
     * Each round advances the paused main looper's clock by 50 ms so delayed posts such as scan
     * intervals fire, then sleeps 50 ms of real time for worker threads. The cap is 60 s and the
     * helper returns without failing, so callers assert afterwards.
     */
    private fun idleUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * startFloatServiceFor records a started intent, and the service is built from it so its
     * extras reach onStartCommand (startId 1). In these tests type 1 brings up
     * FloatFullscreenBubble, 2 FloatPartialBubble and 3 FloatAutoBubble.
     */
    private fun start(type: Int): FloatService {
        startFloatServiceFor(app, type)
        val service = Robolectric.buildService(FloatService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        // The app start (InitAppUseCase) fetches the remote config the ad pacing reads.
        service.remoteConfig.init()
        // Drains the posts from startup so the bubble window exists before the caller looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    /** The finger rests before it lifts, so nothing flings. */
    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // All events share down time t. The moves reach the target by 100 ms and the finger stays
        // there until 350 ms, with the lift at 380 ms. For a zero-distance drag this amounts to a
        // plain tap.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_MOVE, toX, toY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 380, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    /** The service's request opens RecordPermissionActivity; the user grants, and its answer reaches the service. */
    private fun grant(service: FloatService) {
        // Waits until the service has asked for an activity. peek leaves the intent in place for
        // the next line.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val request = shadowOf(app).nextStartedActivity
        assertEquals(RecordPermissionActivity::class.java.name, request.component!!.className)
        // The activity is built from the recorded request. grantScreenCapture reports whether the
        // grant went through.
        assertTrue(DeviceStandIns.grantScreenCapture(Robolectric.buildActivity(RecordPermissionActivity::class.java, request).setup().get()))
        // The activity's answer is recorded as a service start and is delivered here by hand with
        // startId 2.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
    }

    /**
     * Collects every LoadingTextView depth first, in child order.
     */
    private fun labels(v: View): List<LoadingTextView> = when (v) {
        is LoadingTextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { labels(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The last FloatToast is the newest one; the result is null when no toast window is up.
     */
    private fun toast(): String? = windows().filterIsInstance<FloatToast>().lastOrNull()?.requireViewById<TextView>(R.id.toast)?.text?.toString()

    /**
     * single fails unless exactly one auto bubble window is up.
     */
    private fun clickAutoBubble() = windows().filterIsInstance<FloatAutoBubble>().single().getChildAt(0).performClick()

    @Before
    fun setUp() {
        StubServer.start()
        DeviceStandIns.installMediaPlayer()
        // Every test that checks text expects Spanish output such as "hola mundo".
        localConfig.languageTo = LanguageConstant.googleLanguage.first { it.code == "es" }
    }

    @Test
    fun fullscreenAsksForCaptureOnceShowsTranslatedLabelsAndTheFullDialog() {
        // The fifth translation is due an interstitial (ads_init_count 2, ads_show_gap 3).
        repeat(5) { localConfig.addFullscreenTranslateCount() }
        // Stores an es-ES voice so the speech button below has a voice for the Spanish result.
        runBlocking { VoiceRepository(app).update(listOf(Voice("es-ES-ElviraNeural", gender = "Female", locale = "es-ES"))) }
        val service = start(1)
        windows().filterIsInstance<FloatFullscreenBubble>().single().getChildAt(0).performClick()
        grant(service)
        // Any non-blank label means the capture has been recognized and translated.
        idleUntil { windows().any { it is FloatFullscreenResult && labels(it).any { t -> t.text.isNotBlank() } } }
        val result = windows().filterIsInstance<FloatFullscreenResult>().single()
        // The match ignores case.
        val label = labels(result).first { it.text.toString().equals("hola mundo", true) }

        // A label opens the full dialog, whose translation card copies and speaks.
        label.performClick()
        val card = result.requireViewById<View>(R.id.card_result)
        card.requireViewById<View>(R.id.btn_copy).performClick()
        // The copy button put the label's text on the clipboard.
        assertEquals(label.text.toString(), app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        card.requireViewById<View>(R.id.btn_speech).performClick()
        idleUntil { card.requireViewById<View>(R.id.btn_speech).isSelected }
        assertTrue(card.requireViewById<View>(R.id.btn_speech).isSelected)

        // Back closes the sheet, then the result.
        repeat(2) {
            result.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            result.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(windows().none { it is FloatFullscreenResult } && windows().any { it is FloatFullscreenBubble })
        // The interstitial was requested as a started activity carrying type 2.
        val ads = shadowOf(app).nextStartedActivity
        assertEquals(AdsActivity::class.java.name, ads.component!!.className)
        assertEquals(2, ads.getIntExtra("type", 0))
        // The interstitial shows and closes, and the activity with it.
        val adsActivity = Robolectric.buildActivity(AdsActivity::class.java, ads).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adsActivity.isFinishing)

        // The second capture uses the kept grant.
        windows().filterIsInstance<FloatFullscreenBubble>().single().getChildAt(0).performClick()
        idleUntil { windows().any { it is FloatFullscreenResult && labels(it).any { t -> t.text.isNotBlank() } } }
        // Drains every recorded activity start. None being RecordPermissionActivity proves the
        // second capture needed no new grant.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == RecordPermissionActivity::class.java.name })
    }

    /**
     * Position of v in its window's coordinates, the ones that touches dispatched on the window
     * root use.
     */
    private fun inWindow(v: View): IntArray = IntArray(2).also { v.getLocationInWindow(it) }

    /**
     * Centre of v in window coordinates, used as the tap point for drag.
     */
    private fun center(v: View): Pair<Float, Float> = inWindow(v).let { Pair(it[0] + v.width / 2f, it[1] + v.height / 2f) }

    @Test
    fun partialDropAndCropShowTheTranslatedCardAndThePartialInterstitial() {
        repeat(5) { localConfig.addFullscreenTranslateCount() }
        val service = start(2)
        val bubble = windows().filterIsInstance<FloatPartialBubble>().single()
        // Dragging the partial bubble from (10,10) to (200,150) and dropping it opens the partial
        // result window.
        drag(bubble, 10f, 10f, 200f, 150f)
        idleUntil { windows().any { it is FloatPartialResult } }
        val result = windows().filterIsInstance<FloatPartialResult>().single()
        // The crop box holds the first line of the screen.
        val box = RectF(0f, 30f, 320f, 75f)
        val crop = result.requireViewById<CropView>(R.id.crop_view)
        // Calls the crop listener directly, as if the user had finished dragging the box.
        crop.cropListener!!.onDragFinish(box)
        grant(service)
        val content = result.requireViewById<ViewGroup>(R.id.content_layout)
        // The first child of the content layout is the result card, once its result text is
        // filled.
        idleUntil { content.childCount > 0 && (content.getChildAt(0) as PartialResultView).requireViewById<TextView>(R.id.result).text.isNotEmpty() }
        val text = content.getChildAt(0).requireViewById<TextView>(R.id.result).text.toString()
        assertTrue(text.contains("hola mundo", true))

        // The card lies on screen below the crop box, and a tap on its copy button copies.
        val top = inWindow(content)[1]
        // The card's top must be at or below box.bottom (75) and its bottom within the result
        // window.
        assertTrue("card at $top..${top + content.height}", top >= box.bottom && top + content.height <= result.height)
        val copy = content.getChildAt(0).requireViewById<View>(R.id.btn_copy)
        val (x, y) = center(copy)
        // A tap sent through the result root, so the window's own touch routing has to deliver it
        // to the copy button.
        drag(result, x, y, x, y)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(text, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())

        // Closed when due, the partial interstitial shows.
        crop.cropListener!!.onTouchOutSide(10f, 10f)
        val ads = shadowOf(app).nextStartedActivity
        assertEquals(AdsActivity.TYPE_PARTIAL, ads.getIntExtra(AdsActivity.EXTRA_TYPE, 0))
        // The ad activity finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(AdsActivity::class.java, ads).setup().get().isFinishing)
    }

    @Test
    fun autoScansTheAreaIntoTheSeparateWindowUntilTheTrialEnds() {
        // A 2-second interval, matched by the 2-second idleFor below, with 5_000 of trial time
        // left.
        localConfig.autoTranslationOption = AutoTranslationOption(interval = 2, showOnSeparateWindow = true)
        localConfig.remainingAutoTranslationTime = 5_000
        val service = start(3)
        clickAutoBubble()
        idleUntil { windows().any { it is FloatAutoAreaSelect } }
        // Done with the whole screen as the selected area.
        windows().filterIsInstance<FloatAutoAreaSelect>().single().listener!!.onDone(RectF(0f, 0f, 2000f, 3000f))
        // The capture starts only after the grant.
        grant(service)
        // The option bar is shown as soon as the grant arrives.
        assertTrue(windows().any { it is FloatAutoOptionBar })
        idleUntil { windows().filterIsInstance<FloatAutoResultFree>().any { it.requireViewById<TextView>(R.id.result).text.isNotEmpty() } }
        assertTrue(windows().filterIsInstance<FloatAutoResultFree>().single().requireViewById<TextView>(R.id.result).text.contains("hola mundo", true))
        // After the interval the area is scanned again, which counts the trial down.
        val left = localConfig.remainingAutoTranslationTime
        // Advancing the looper clock by one interval triggers the next scan.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(localConfig.remainingAutoTranslationTime < left)

        // Each scan of the area counts the free trial down until it ends with the hint.
        val hint = app.getString(R.string.float_auto_translation_trail_end_hint)
        idleUntil { toast() == hint }
        assertEquals(hint, toast())
        // The trial stops at exactly 0; the separate result window is then removed.
        assertEquals(0L, localConfig.remainingAutoTranslationTime)
        assertTrue(windows().none { it is FloatAutoResultFree })
    }

    @Test
    fun comicAndSubtitleModesRunOnTheirOwnTrialTimes() {
        val hint = app.getString(R.string.float_auto_translation_trail_end_hint)
        // With the comic trial at 0 the click only shows the end hint and starts no capture, while
        // the standard trial stays above 0.
        localConfig.scanMode = ScanMode.verticalComicMode()
        localConfig.remainingComicAutoTranslationTime = 0
        val service = start(3)
        clickAutoBubble()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(hint, toast())
        assertTrue(windows().none { it is FloatComicAutoResult } && localConfig.remainingAutoTranslationTime > 0)

        localConfig.scanMode = ScanMode.subtitleMode()
        localConfig.remainingSubtitleAutoTranslationTime = 5_000
        clickAutoBubble()
        // The grant is needed here because the comic click above never captured.
        grant(service)
        val subtitle = windows().filterIsInstance<FloatSubtitleAutoResult>().single()
        idleUntil { subtitle.requireViewById<TextView>(R.id.second_line).text.isNotEmpty() }
        // The subtitle is the lowest line on screen.
        assertTrue(subtitle.requireViewById<TextView>(R.id.first_line).text.contains("news", true))
        // The subtitle window closes on its own once its 5_000 of trial time is used up.
        idleUntil { windows().none { it is FloatSubtitleAutoResult } }
        assertEquals(hint, toast())
        assertEquals(0L, localConfig.remainingSubtitleAutoTranslationTime)

        // A comic scan runs down the comic trial time alone.
        localConfig.scanMode = ScanMode.verticalComicMode()
        localConfig.remainingComicAutoTranslationTime = 3_000
        val standard = localConfig.remainingAutoTranslationTime
        // No grant is needed this time, and the comic result window appears at once.
        clickAutoBubble()
        assertTrue(windows().any { it is FloatComicAutoResult })
        idleUntil { windows().none { it is FloatComicAutoResult } }
        assertEquals(hint, toast())
        assertEquals(0L, localConfig.remainingComicAutoTranslationTime)
        // The standard trial time is left as it was.
        assertEquals(standard, localConfig.remainingAutoTranslationTime)
    }

    @Test
    fun optionPanelPicksTheTargetLanguageSwitchesModeAndTurnsOff() {
        val service = start(1)
        // The service runs in the foreground with a notification.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // A long press on the bubble opens the option panel.
        windows().filterIsInstance<FloatFullscreenBubble>().single().getChildAt(0).performLongClick()
        idleUntil { windows().any { it is FloatOptionPanel } }
        windows().filterIsInstance<FloatOptionPanel>().single().requireViewById<View>(R.id.option_language).performClick()
        idleUntil { windows().any { it is FloatLanguagePicker } }
        val picker = windows().filterIsInstance<FloatLanguagePicker>().single()
        // The first child of NumberPickerView is the NumberPicker wheel; its value is an index
        // into googleLanguage.
        val wheel = picker.requireViewById<NumberPickerView>(R.id.target_picker).getChildAt(0) as NumberPicker
        // maxValue above 0 means the wheel has been filled. The extra second of looper time lets
        // layout and scrolling settle before positions are measured.
        idleUntil { wheel.maxValue > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Both wheels lie on screen, the target one on Spanish; a swipe up on it picks a later language.
        for (id in listOf(R.id.source_picker, R.id.target_picker)) {
            val v = picker.requireViewById<View>(id)
            val at = inWindow(v)
            // Each wheel must have width and lie inside the picker's bounds.
            assertTrue("wheel at ${at.toList()} ${v.width}x${v.height}", v.width > 0 && at[0] >= 0 && at[0] + v.width <= picker.width && at[1] + v.height <= picker.height)
        }
        assertEquals("es", LanguageConstant.googleLanguage[wheel.value].code)
        val (x, y) = center(wheel)
        // A 150 px upward drag held still before lifting moves the wheel to a later index without
        // a fling.
        drag(picker, x, y, x, y - 150)
        val chosen = LanguageConstant.googleLanguage[wheel.value].code
        assertTrue(chosen != "es")
        picker.requireViewById<View>(R.id.btn_confirm).performClick()
        // showing marks the panel as visible again after the picker is confirmed.
        idleUntil { windows().any { it is FloatOptionPanel && it.showing } }
        assertEquals(chosen, localConfig.languageTo.code)
        val panel = windows().filterIsInstance<FloatOptionPanel>().single()
        // The panel shows the uppercase target code.
        assertEquals(chosen.uppercase(), panel.requireViewById<TextView>(R.id.to).text.toString())

        panel.requireViewById<View>(R.id.option_partial).performClick()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        val restart = shadowOf(app).nextStartedService
        // Choosing partial stores translateType 2 and restarts the service with the same type in
        // its extras.
        assertEquals(2, restart.getIntExtra(FloatService.BUNDLE_TRANSLATE_TYPE, 0))
        assertEquals(2, localConfig.translateType)
        // Delivered by hand so the same service instance switches to the partial bubble.
        service.onStartCommand(restart, 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        windows().filterIsInstance<FloatPartialBubble>().single().getChildAt(0).performLongClick()
        idleUntil { windows().any { it is FloatOptionPanel && it.showing } }
        windows().filterIsInstance<FloatOptionPanel>().single().requireViewById<View>(R.id.btn_turn_off).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Turning off stops the service and removes every overlay window.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(windows().isEmpty())
    }

    @Test
    fun tileStartsTheBubbleThroughTileActivityAndStopsTheRunningOne() {
        // Overlay permission is granted so the tile's click reaches TileActivity.
        ShadowSettings.setCanDrawOverlays(true)
        // Saved as 2 so the started bubble must carry type 2 in its extras.
        localConfig.translateType = 2
        val tile = Robolectric.buildService(BubbleTileService::class.java).create().get()
        tile.onStartListening()
        // Inactive because no running FloatService is reported yet.
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        tile.onClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(TileActivity::class.java.name, open.component!!.className)
        assertTrue(DeviceStandIns.grantScreenCapture(Robolectric.buildActivity(TileActivity::class.java, open).setup().get()))
        val bubble = shadowOf(app).nextStartedService
        assertEquals(FloatService::class.java.name, bubble.component!!.className)
        assertEquals(2, bubble.getIntExtra(FloatService.BUNDLE_TRANSLATE_TYPE, 0))

        // With the bubble running the tile is active, and a click stops the bubble.
        shadowOf(app.getSystemService(ActivityManager::class.java)!!).setServices(
            listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, FloatService::class.java) })
        )
        // Reads the running-service list again, so the tile now becomes active.
        tile.onStartListening()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        tile.onClick()
        // The second click stops FloatService rather than starting it.
        assertEquals(FloatService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun aRunningBubbleTakesTheOpacityChosenInSettings() {
        start(1)
        // SharedPreferences holds its listeners weakly; a collection must not lose the service's.
        repeat(3) { System.gc() }
        localConfig.floatBubbleOption = FloatBubbleOption(opacity = 0.5f)
        shadowOf(Looper.getMainLooper()).idle()
        // The bubble's alpha must equal the chosen 0.5 exactly (delta 0).
        assertEquals(0.5f, windows().filterIsInstance<FloatFullscreenBubble>().single().alpha, 0f)
    }
}
