package com.gartevia.translate.widget.float_

import android.graphics.Rect
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.R
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.vo.translate.AITextBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Subtitle and comic auto modes: the subtitle line is the lowest text on screen, and the comic
 * window runs on its own trial time.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleComicAutoResultTest {
    private lateinit var localConfig: LocalConfig
    private var captures = 0
    private var trailEnded = false

    @Before
    fun setUp() {
        StubServer.start()
        localConfig = LocalConfig(ApplicationProvider.getApplicationContext())
        localConfig.languageTo = LanguageConstant.googleLanguage.first { it.code == "es" }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun subtitleShowsTheLowestTextAndItsTranslation() {
        val result = FloatSubtitleAutoResult(ApplicationProvider.getApplicationContext())
        result.setAutoResultListener(object : FloatSubtitleAutoResult.AutoResultListener {
            override fun onCaptureRequest() {
                captures++
            }

            override fun onShowToastRequest(content: String) {}
            override fun onDismiss() {}
            override fun onTrailEnd() {}
        })
        result.show()
        idleUntil { captures > 0 }
        result.blockList = listOf(
            AITextBlock(text = "the cat", rect = Rect(0, 1500, 300, 1550)),
            AITextBlock(text = "good night", rect = Rect(0, 100, 300, 150))
        )
        val secondLine = result.requireViewById<TextView>(R.id.second_line)
        idleUntil { secondLine.text.isNotEmpty() }
        assertEquals("the cat", result.requireViewById<TextView>(R.id.first_line).text.toString())
        assertEquals("el gato", secondLine.text.toString())
    }

    @Test
    fun comicTrialEndsOnItsOwnTimeWhileStandardTimeRemains() {
        localConfig.remainingComicAutoTranslationTime = 0
        assertTrue(localConfig.remainingAutoTranslationTime > 0)
        val result = FloatComicAutoResult(ApplicationProvider.getApplicationContext())
        result.setAutoResultListener(object : FloatComicAutoResult.AutoResultListener {
            override fun onCaptureRequest() {
                captures++
            }

            override fun onShowToastRequest(content: String) {}
            override fun onDismiss() {}

            override fun onTrailEnd() {
                trailEnded = true
            }
        })
        result.show()
        idleUntil { trailEnded }
        assertTrue(trailEnded)
        assertEquals(0, captures)
    }
}
