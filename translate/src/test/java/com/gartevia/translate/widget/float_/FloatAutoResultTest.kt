package com.gartevia.translate.widget.float_

import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.vo.settings.AutoTranslationOption
import com.gartevia.translate.data.vo.translate.AITextBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Standard auto mode: the area is captured, its text translated and handed on, and the area is
 * captured again after the set interval.
 */
@RunWith(RobolectricTestRunner::class)
class FloatAutoResultTest {
    private lateinit var localConfig: LocalConfig
    private val captures = mutableListOf<RectF>()
    private val translations = mutableListOf<List<String>>()
    private var trailEnded = false

    private val listener = object : FloatAutoResult.AutoResultListener {
        override fun updateTranslation(textBlockList: List<AITextBlock>) {
            translations += textBlockList.map { it.translateText }
        }

        override fun onCaptureRequest(area: RectF) {
            captures += area
        }

        override fun onClearTranslation() {}
        override fun onClose() {}
        override fun onShowToastRequest(content: String) {}
        override fun onDismissOnOrientationChanged() {}

        override fun onTrailEnd() {
            trailEnded = true
        }

        override fun pause(fromUser: Boolean) {}
    }

    @Before
    fun setUp() {
        StubServer.start()
        localConfig = LocalConfig(ApplicationProvider.getApplicationContext())
        localConfig.languageTo = LanguageConstant.googleLanguage.first { it.code == "es" }
        localConfig.autoTranslationOption = AutoTranslationOption(interval = 2, showOnSeparateWindow = false)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun capturedAreaIsTranslatedAndScannedAgainAfterTheInterval() {
        val result = FloatAutoResult(ApplicationProvider.getApplicationContext())
        result.setAutoResultListener(listener)
        val area = RectF(10f, 100f, 510f, 300f)
        result.show(area)
        idleUntil { captures.isNotEmpty() }
        assertEquals(area, captures.single())

        result.setBlockList(listOf(AITextBlock(text = "hello world", rect = Rect(0, 0, 200, 40))))
        idleUntil { translations.isNotEmpty() }
        assertEquals(listOf("hola Mundo"), translations.single())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, captures.size)
        assertFalse(trailEnded)
    }
}
