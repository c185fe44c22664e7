/*
 * Tests TranslateService against the stub server, with the target language set to Spanish before
 * each test. The texts of several blocks are joined with separatorFor(target) and sent as one
 * request. The origins of the result must come back in block order, and fillTranslation must put
 * each translation into its block. The second test points the Google URL property at a dead port
 * to check that a failed request gives an empty result.
 */
package com.gartevia.translate.core

import android.graphics.Rect
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.core.translate.TranslateService
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ContentWithLNGCode
import com.gartevia.translate.ext.fillTranslation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The texts of one language go out joined by the separator line and come back split at it, each
 * translation filled into its own block.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateServiceTest {
    private lateinit var localConfig: LocalConfig

    @Before
    fun setUp() {
        StubServer.start()
        localConfig = LocalConfig(ApplicationProvider.getApplicationContext())
        localConfig.languageTo = LanguageConstant.googleLanguage.first { it.code == "es" }
    }

    /**
     * Blocks get an empty Rect, since only their text takes part in joining and filling.
     */
    private fun blocks(vararg texts: String) = texts.map { AITextBlock(text = it, rect = Rect()) }

    @Test
    fun joinedTextsAreSplitBackAndFilledIntoTheirBlocks() = runBlocking {
        val blocks = blocks("hello world", "good night", "the cat")
        // The separator depends on the target language code, so it is looked up for "es" to match
        // the languageTo set in setUp.
        val separator = TranslateService.separatorFor("es")
        val result = TranslateService(localConfig)
            .translate(ContentWithLNGCode(blocks.joinToString(separator) { it.text }, "en"))

        // The result holds one item per block, with each origin split back out in the order the
        // texts were joined.
        assertEquals(listOf("hello world", "good night", "the cat"), result.map { it.origin })
        // fillTranslation pairs the result items with the blocks and sets each block's
        // translateText.
        val filled = blocks.fillTranslation(result)
        assertEquals(listOf("hola Mundo", "Noche buena", "El gato"), filled.map { it.translateText })
    }

    @Test
    fun latinTargetUsesTheWordSeparatorAndAFailureFillsNothing() = runBlocking {
        assertEquals("\nQWERTY\n", TranslateService.separatorFor("la"))
        val url = System.getProperty("gartevia.translate.google.url")
        // Nothing listens on port 1 of the loopback address, so the request fails; the finally
        // block puts the previous URL back.
        System.setProperty("gartevia.translate.google.url", "http://127.0.0.1:1/")
        try {
            val blocks = blocks("hello", "world")
            val result = TranslateService(localConfig).translate(ContentWithLNGCode("hello\n723416\nworld", "en"))
            // A failed request gives an empty list rather than throwing, and filling then leaves
            // each block's text as an empty string.
            assertTrue(result.isEmpty())
            assertEquals(listOf("", ""), blocks.fillTranslation(result).map { it.translateText })
        } finally {
            System.setProperty("gartevia.translate.google.url", url)
        }
    }
}
