package com.gartevia.translate.widget.float_

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Comic auto mode: the running comic window counts its own trial time, not the standard one.
 */
@RunWith(RobolectricTestRunner::class)
class ComicAutoResultTest {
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
