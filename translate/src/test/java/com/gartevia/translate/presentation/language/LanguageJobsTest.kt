/*
 * Robolectric UI tests that drive MainActivity through its Compose semantics tree, with the stub
 * server answering the network calls, and then read LocalConfig to check what the language screen
 * stored. Each test starts StubServer, launches the activity and waits for the "Start" text as the
 * sign that the home screen is ready. It then opens a language picker by tapping a language code
 * chip or a tab icon and selects an entry through pick. The scenario field keeps the launched
 * activity so tearDown can close it. Results are read from LocalConfig, its downloaded-model set
 * and a tessdata file under filesDir.
 */
package com.gartevia.translate.presentation.language

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.device.ShadowProcessCameraProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The language screen saves the choice, keeps recent ones and fetches models and OCR data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LanguageJobsTest {
    /**
     * Created empty because ActivityScenario launches the activity, not the rule; the rule then
     * reaches the Compose hierarchy of whichever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Nullable, so tearDown still runs when a test fails before anything is launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    /**
     * Counts the nodes that match the text. Zero means the text is not composed yet, so callers
     * use it as a readiness probe inside waitUntil.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    /**
     * Polls condition in real time, sleeping 20 ms per round so work off the main thread can move
     * on, then drains the paused main looper so results posted to it run. With millis 10_000 this
     * gives at most about 500 rounds. On timeout it returns without failing, so callers assert
     * after it.
     */
    private fun idleUntil(millis: Long, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The "All languages" header shows that the list has loaded. The node with a scroll-to-index
     * action is the lazy list, which is scrolled until name is composed and can be clicked. onNode
     * and onNodeWithText fail on zero or several matches, so exactly one list and one node with
     * that text must be on screen.
     */
    private fun pick(name: String) {
        compose.waitUntil(5_000) { count("All languages") > 0 }
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(name))
        compose.onNodeWithText(name).performClick()
    }

    @Test
    fun bubbleSourceLanguageIsSavedKeptRecentAndItsModelAndOcrDataDownloaded() {
        // Started before launch so the app's first requests already reach the stub.
        StubServer.start()
        // Properties are read after each action, so the asserts see values that have already been
        // stored.
        val localConfig = LocalConfig(app)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { count("Start") > 0 }

        // the offline model of the current language (listed first)
        compose.onNodeWithText("ZH").performClick()
        compose.onNodeWithText("Translate from").assertExists()
        // Index 0 is the first entry in the list. Its download icon opens a confirmation whose
        // "Download" button starts the fetch, and the "downloaded" description then marks
        // completion.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("download").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("download")[0].performClick()
        compose.onNodeWithText("Download").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("downloaded").fetchSemanticsNodes().isNotEmpty() }
        // The model set stores lowercase codes ("zh") while the chip shows "ZH".
        assertTrue(localConfig.downloadedModels.contains("zh"))

        pick("Spanish")
        compose.waitUntil(5_000) { count("Start") > 0 }
        // "Start" showing again means the picker has closed, so the saved source is checked only
        // then.
        assertEquals("es", localConfig.languageFrom.code)

        // Russian is read by Tesseract: its data comes from the server under the scanners' file name
        compose.onNodeWithText("ES").performClick()
        // The "Recent languages" section appearing shows that Spanish, picked above, was kept as a
        // recent choice.
        compose.waitUntil(5_000) { count("Recent languages") > 0 }
        pick("Russian")
        // Picking Russian brings up an "Experimental language" prompt whose "Download" button
        // confirms the fetch.
        compose.waitUntil(5_000) { count("Experimental language") > 0 }
        compose.onNodeWithText("Download").performClick()
        val tessData = File(app.filesDir, "tesseract/tessdata/rus.traineddata")
        // Polls in real time because the download runs off the main looper. File.length returns 0
        // for a missing file, so the check below fails both when the file is absent and when it is
        // empty.
        idleUntil(10_000) { localConfig.languageFrom.code == "ru" }
        assertTrue(tessData.length() > 0)
        compose.waitUntil(5_000) { count("Start") > 0 }
    }

    @Test
    fun chatTargetLanguageIsSavedThroughItsOwnUseCase() {
        StubServer.start()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { count("Start") > 0 }
        // Index 1 among the "icon" nodes leads to the chat screen, where "Translate to" opens that
        // screen's own target picker.
        compose.onAllNodesWithContentDescription("icon")[1].performClick()
        compose.onNodeWithText("Translate to").performClick()
        pick("Spanish")
        // A fresh LocalConfig is built on every poll, so the value comes from storage rather than
        // from an earlier instance.
        idleUntil(5_000) { LocalConfig(app).chatLanguageTo.code == "es" }
        assertEquals("es", LocalConfig(app).chatLanguageTo.code)
    }

    @Test
    @Config(shadows = [ShadowProcessCameraProvider::class, ShadowProcessCameraProvider.Companion::class])
    fun documentAndPhotoLanguagesAreSavedThroughTheirOwnUseCases() {
        StubServer.start()
        // first throws if googleLanguage has no "es" entry.
        val spanish = LanguageConstant.googleLanguage.first { it.code == "es" }
        // Set before launch so the document and photo screens open on known pairs. The document
        // screen must then show exactly one "English" node for the tap below.
        LocalConfig(app).apply {
            docFromLanguage = LanguageConstant.English
            docToLanguage = spanish
            ocrFromLanguage = spanish
            ocrToLanguage = LanguageConstant.English
        }
        // Granted ahead of time so the photo screen can open the camera, with
        // ShadowProcessCameraProvider standing in for the device.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { count("Start") > 0 }
        compose.onAllNodesWithContentDescription("icon")[2].performClick()
        compose.onNodeWithText("English").performClick()
        pick("French")
        idleUntil(5_000) { LocalConfig(app).docFromLanguage.code == "fr" }
        assertEquals("fr", LocalConfig(app).docFromLanguage.code)

        // Four "icon" nodes appear only once the document picker has closed and the tab row is
        // back.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes().size == 4 }
        compose.onAllNodesWithContentDescription("icon")[3].performClick()
        // Clicks the first clickable node that has a "Translate" text as a sibling; the "OK" tap
        // then closes the dialog that follows. With ocrToLanguage set to English, "EN" is the
        // photo target chip.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Translate")))[0].performClick()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("EN").performClick()
        pick("German")
        idleUntil(5_000) { LocalConfig(app).ocrToLanguage.code == "de" }
        assertEquals("de", LocalConfig(app).ocrToLanguage.code)
    }
}
