/*
 * Covers the result screen reached by typing a text on the translate tab. openResult launches
 * MainActivity, submits the text with the IME action and waits for the first two translations;
 * each test then works the icon buttons by index. The two web engines come from WebViews that the
 * test feeds by hand: it fires onPageFinished and answers the pending script callback with HTML
 * wrapped by jsString. Speech is checked through ShadowMediaPlayer and the WAV file it plays. The
 * failure path points EdgeTtsRender at a missing path on the stub server, and the property is
 * restored afterwards.
 */
package com.gartevia.translate.presentation.result

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.device.ShadowPlaybackMediaPlayer
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.tts.EdgeTtsRender
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.vo.settings.SpeechVoiceOption
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/** The result screen's engines, copy, share, ad and speech. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ResultJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
        // Every test translates into Spanish, so "hello world" is expected as "hola Mundo".
        LocalConfig(app).textToLanguage = LanguageConstant.googleLanguage.first { it.code == "es" }
    }

    @After
    fun tearDown() {
        scenario?.close()
    }

    /**
     * Counts nodes whose text matches in full; the waits below compare this number.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    /** Types the text on the translate tab and waits for the Google and Bing results. */
    private fun openResult(text: String, translated: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { count("Start") > 0 }
        compose.onAllNodesWithContentDescription("icon")[3].performClick()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasSetTextAction()).performImeAction()
        // Waits for exactly two copies of the translation. The web sections add two more only
        // after their pages are fed, which lifts the count to four.
        compose.waitUntil(10_000) { count(translated) == 2 }
    }

    /** The icon buttons of the screen: back, share, then copy and speech of each finished section. */
    private val iconButtons = hasContentDescription("") and hasClickAction()

    /**
     * Pre-order list of a view and all its descendants, root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun <T : View> find(type: Class<T>): List<T> {
        var found = listOf<T>()
        // onActivity runs the block on the main thread before returning, so found is set when it
        // is read.
        scenario!!.onActivity { found = views(it.window.decorView).filterIsInstance(type) }
        return found
    }

    /** Runs the main looper until the condition holds or the time is up (work handed over from IO threads). */
    private fun idleUntil(millis: Long, condition: () -> Boolean) {
        // Uses the wall clock, not the looper's: each round sleeps 20 ms so background threads can
        // post, then drains the main looper. Hitting the deadline returns quietly and leaves the
        // verdict to the caller's assertions.
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** What a web page's script hands back: the outer HTML as a JavaScript string literal. */
    private fun jsString(html: String) = "\"" + html.replace("<", "\\u003C").replace("\"", "\\\"") + "\""

    @Test
    fun googleAndBingResultsWithTheDetectedSourceCopyShareTheWebEnginesAndTheAd() {
        openResult("hello world", "hola Mundo")
        // The detected source language shows as "English".
        compose.onNodeWithText("English").assertExists()

        compose.onAllNodes(iconButtons)[4].performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("hola Mundo", clipboard!!.primaryClip!!.getItemAt(0).text)

        // DeepL and Yandex are read from their pages once loaded
        val webViews = find(WebView::class.java)
        // Exactly two WebViews exist, and they pair with pages in this order.
        assertEquals(2, webViews.size)
        val pages = listOf(
            "<d-textarea><p>hello world</p></d-textarea><d-textarea><p>hola Mundo</p></d-textarea>" +
                "<div class=\"TargetTextAlternatives-module--container--x\"><button>hola, mundo</button></div>",
            "<div class=\"translation-container\"><span>hola Mundo</span></div>"
        )
        webViews.forEachIndexed { i, webView ->
            val shadow = shadowOf(webView)
            // Each page must have been loaded from the stub server's base URL; the URL itself is
            // the failure message.
            assertTrue(shadow.lastLoadedUrl, shadow.lastLoadedUrl.startsWith(System.getProperty(StubServer.BASE_PROPERTY)!!))
            // Robolectric renders no page, so the finish callback is called by hand to start the
            // app's page reading.
            shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
            // Runs 500 ms of looper time, so the script evaluation queued after the page finishes
            // has happened and its callback is set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadow.lastEvaluatedJavascriptCallback.onReceiveValue(jsString(pages[i]))
        }
        // Four nodes now show "hola Mundo": the two from openResult and the two web sections.
        compose.waitUntil(5_000) { count("hola Mundo") == 4 }
        // "hola, mundo" is the alternative button from the first page's alternatives container.
        compose.onNodeWithText("hola, mundo").performClick()
        compose.onNodeWithText("hello world").assertExists()

        // Index 1 among the empty-described buttons is tapped. The started activity is a chooser
        // whose EXTRA_INTENT carries the shared text.
        compose.onAllNodes(iconButtons)[1].performClick()
        val share = shadowOf(app as android.app.Application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Each section is labelled with its engine name, followed by a newline and its text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Google: \nhola Mundo"))

        // the native ad of free users closes on its close button
        val close = find(TextView::class.java).single { it.text == "Close ad" }
        close.performClick()
        compose.waitForIdle()
        assertTrue(find(TextView::class.java).none { it.text == "Close ad" })
    }

    @Test
    @Config(shadows = [ShadowPlaybackMediaPlayer::class])
    fun speakPlaysTheResultInTheVoiceOfItsLanguageAndGenderAndStops() {
        // A female voice is set before launch, so the audio file name must carry the female
        // Spanish voice.
        LocalConfig(app).speechVoiceOption = SpeechVoiceOption(male = false)
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer created, so the test can count players.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        // Every data source reports 5000 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 0) }
        openResult("hello world", "hola Mundo")

        // Index 5 among the empty-described buttons is the speak button.
        compose.onAllNodes(iconButtons)[5].performClick()
        idleUntil(10_000) { players.isNotEmpty() }
        val player = players.single()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // the server's audio in the female Spanish voice
        val audio = File(ReflectionHelpers.getField<String>(player.dataSource, "dataSource"))
        assertTrue(audio.name, audio.name.contains("es-ES-ElviraNeural"))
        val wav = audio.readBytes()
        // A WAV file starts with the ASCII bytes "RIFF". After its 44-byte canonical header, any
        // non-zero byte shows the audio is not silent.
        assertEquals("RIFF", String(wav.copyOf(4)))
        assertTrue("silent", wav.drop(44).any { it != 0.toByte() }) // spoken by espeak-ng

        // while it plays the same button stops it (it would start another player while idle)
        compose.onAllNodes(iconButtons)[5].performClick()
        // Waits up to 1 s for a second player. None may appear, and the first must have been
        // released into state END.
        idleUntil(1_000) { players.size > 1 }
        assertEquals(1, players.size)
        assertEquals(ShadowMediaPlayer.State.END, player.state)
    }

    @Test
    fun aFailedSpeechFetchBringsTheSpeakButtonBack() {
        val tts = System.getProperty(EdgeTtsRender.TTS_URL_PROPERTY)
        System.setProperty(EdgeTtsRender.TTS_URL_PROPERTY, System.getProperty(StubServer.BASE_PROPERTY) + "/missing")
        try {
            openResult("hello world", "hola Mundo")
            // Button count before speaking; while the fetch runs, a spinner takes the speak
            // button's place.
            val buttons = compose.onAllNodes(iconButtons).fetchSemanticsNodes().size
            compose.onAllNodes(iconButtons)[5].performClick()
            // the server answers 404 at once; the spinner then gives way to the speak button again
            idleUntil(3_000) { false }
            // An equal count means the speak button is back.
            assertEquals(buttons, compose.onAllNodes(iconButtons).fetchSemanticsNodes().size)
        } finally {
            // Restored even when an assertion fails, so later tests see the previous speech URL.
            System.setProperty(EdgeTtsRender.TTS_URL_PROPERTY, tts)
        }
    }
}
