package com.gartevia.translate.service

import android.content.Intent
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.R
import com.gartevia.translate.ext.startFloatServiceFor
import com.gartevia.translate.widget.CropView
import com.gartevia.translate.widget.PartialResultView
import com.gartevia.translate.widget.float_.FloatAutoAreaSelect
import com.gartevia.translate.widget.float_.FloatAutoBubble
import com.gartevia.translate.widget.float_.FloatAutoOptionBar
import com.gartevia.translate.widget.float_.FloatAutoResultFree
import com.gartevia.translate.widget.float_.FloatFullscreenBubble
import com.gartevia.translate.widget.float_.FloatOptionPanel
import com.gartevia.translate.widget.float_.FloatPartialBubble
import com.gartevia.translate.widget.float_.FloatPartialResult
import com.gartevia.translate.AdsActivity
import com.gartevia.translate.RecordPermissionActivity
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.widget.LoadingTextView
import com.gartevia.translate.widget.float_.FloatFullscreenResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = FakeFloatApp::class, shadows = [com.gartevia.stubs.device.ShadowMediaProjectionManager::class, com.gartevia.stubs.device.ShadowMediaProjection::class, com.gartevia.stubs.device.ShadowFakeScreenImageReader::class])
/**
 * The bubble's jobs as startFloatServiceFor starts them: fullscreen (capture permission asked
 * once, text read and translated into labels), partial (drop the bubble, crop, translated card) and
 * standard auto (the selected area scanned into the separate window) and the option panel (long
 * press switches mode, turn off stops the service).
 */
class FloatServiceJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as FakeFloatApp

    private fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    private fun idleUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun start(type: Int): FloatService {
        startFloatServiceFor(app, type)
        val service = Robolectric.buildService(FloatService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    /** RecordPermissionActivity's answer to the service's request: the grant in the holder, then the update start. */
    private fun grant(service: FloatService) {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RecordPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        app.holder.mediaProjectionIntent = Intent()
        service.onStartCommand(Intent(app, FloatService::class.java).putExtra(FloatService.BUNDLE_UPDATE_INTENT, true), 0, 2)
    }

    private fun labels(v: View): List<String> = when (v) {
        is LoadingTextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { labels(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Before
    fun setUp() {
        StubServer.start()
        app.localConfig.languageTo = LanguageConstant.googleLanguage.first { it.code == "es" }
    }

    @Test
    fun fullscreenAsksForCaptureOnceAndShowsTranslatedLabels() {
        // The fifth translation is due an interstitial (ads_init_count 2, ads_show_gap 3).
        repeat(5) { app.localConfig.addFullscreenTranslateCount() }
        val service = start(1)
        windows().filterIsInstance<FloatFullscreenBubble>().single().getChildAt(0).performClick()
        grant(service)
        idleUntil { windows().any { it is FloatFullscreenResult && labels(it).any { t -> t.isNotBlank() } } }
        assertTrue(labels(windows().filterIsInstance<FloatFullscreenResult>().single()).any { it.equals("hola mundo", true) })
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        val result = windows().filterIsInstance<FloatFullscreenResult>().single()
        result.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        result.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(windows().none { it is FloatFullscreenResult } && windows().any { it is FloatFullscreenBubble })
        val ads = shadowOf(app).nextStartedActivity
        assertEquals(AdsActivity::class.java.name, ads.component!!.className)
        assertEquals(2, ads.getIntExtra("type", 0))
    }

    @Test
    fun partialDropAndCropShowTheTranslatedCard() {
        val service = start(2)
        val bubble = windows().filterIsInstance<FloatPartialBubble>().single()
        drag(bubble, 10f, 10f, 200f, 150f)
        idleUntil { windows().any { it is FloatPartialResult } }
        val result = windows().filterIsInstance<FloatPartialResult>().single()
        result.requireViewById<CropView>(R.id.crop_view).cropListener!!.onDragFinish(RectF(0f, 0f, 2000f, 3000f))
        grant(service)
        idleUntil {
            (result.findViewById<View>(R.id.content_layout) as android.view.ViewGroup).let { c ->
                c.childCount > 0 && (c.getChildAt(0) as PartialResultView).requireViewById<TextView>(R.id.result).text.isNotEmpty()
            }
        }
        val card = (result.requireViewById<android.view.ViewGroup>(R.id.content_layout)).getChildAt(0)
        assertTrue(card.requireViewById<TextView>(R.id.result).text.contains("hola mundo", true))
    }

    @Test
    fun autoScansTheSelectedAreaIntoTheSeparateWindow() {
        val service = start(3)
        windows().filterIsInstance<FloatAutoBubble>().single().getChildAt(0).performClick()
        idleUntil { windows().any { it is FloatAutoAreaSelect } }
        // Done with the whole screen as the selected area.
        windows().filterIsInstance<FloatAutoAreaSelect>().single().listener!!.onDone(RectF(0f, 0f, 2000f, 3000f))
        grant(service)
        assertTrue(windows().any { it is FloatAutoOptionBar })
        idleUntil { windows().filterIsInstance<FloatAutoResultFree>().any { it.requireViewById<TextView>(R.id.result).text.isNotEmpty() } }
        val free = windows().filterIsInstance<FloatAutoResultFree>().single()
        assertTrue(free.requireViewById<TextView>(R.id.result).text.contains("hola mundo", true))
    }

    @Test
    fun longPressSwitchesModeAndTurnOffStopsTheService() {
        val service = start(1)
        windows().filterIsInstance<FloatFullscreenBubble>().single().getChildAt(0).performLongClick()
        idleUntil { windows().any { it is FloatOptionPanel } }
        windows().filterIsInstance<FloatOptionPanel>().single().requireViewById<View>(R.id.option_partial).performClick()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        val restart = shadowOf(app).nextStartedService
        assertEquals(2, restart.getIntExtra(FloatService.BUNDLE_TRANSLATE_TYPE, 0))
        assertEquals(2, app.localConfig.translateType)
        service.onStartCommand(restart, 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        windows().filterIsInstance<FloatPartialBubble>().single().getChildAt(0).performLongClick()
        idleUntil { windows().any { it is FloatOptionPanel && it.showing } }
        windows().filterIsInstance<FloatOptionPanel>().single().requireViewById<View>(R.id.btn_turn_off).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(windows().isEmpty())
    }
}
