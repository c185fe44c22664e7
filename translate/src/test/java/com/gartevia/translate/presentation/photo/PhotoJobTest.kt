/*
 * Runs one camera round trip through MainActivity. The test sets English-to-Spanish OCR languages
 * in LocalConfig, grants the camera permission, opens the camera from the home screen and presses
 * the shutter only once ShadowProcessCameraProvider reports bound use cases. The read and
 * translated text lands in classic Views, so textViews walks the window's view tree and gathers
 * their text in lowercase. A final tap must then bring "Hello world" into the Compose tree.
 */
package com.gartevia.translate.presentation.photo

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.device.ShadowImageCapture
import com.gartevia.stubs.device.ShadowProcessCameraProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Photo: a camera shot from the translate tab is read, translated, drawn over the photo and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [ShadowProcessCameraProvider::class, ShadowProcessCameraProvider.Companion::class, ShadowImageCapture::class]
)
/**
 * Native graphics mode makes bitmaps hold real pixels, and the shadows listed in Config take the
 * place of the camera classes, so no camera hardware is touched.
 */
class PhotoJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Null if the test fails before launch, hence the safe call in tearDown.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    @Test
    fun cameraShotIsReadTranslatedDrawnAndSavedToTheResult() {
        StubServer.start()
        LocalConfig(app).apply {
            ocrFromLanguage = LanguageConstant.English
            // first throws if no Google language has code es, which fails the test before launch.
            ocrToLanguage = LanguageConstant.googleLanguage.first { it.code == "es" }
        }
        // Granting up front keeps the runtime permission request out of the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
        // These taps follow composition order: the fourth "icon" node, then the first clickable
        // node with a "Translate" sibling, then "OK".
        compose.onAllNodesWithContentDescription("icon")[3].performClick()
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Translate")))[0].performClick()
        compose.onNodeWithText("OK").performClick()
        // The shutter is pressed only once bound() lists at least one use case.
        compose.waitUntil(5_000) { ShadowProcessCameraProvider.bound().isNotEmpty() }
        compose.onNodeWithContentDescription("record").performClick()

        // Allows up to 30 s for reading, translating and drawing. textViews lowercases everything,
        // so "Hola Mundo" would match too.
        compose.waitUntil(30_000) { "hola mundo" in textViews() }
        // On failure, the message carries every collected text.
        assertTrue(textViews().toString(), "gato" in textViews())
        // The third clickable node in composition order is tapped. Within 10 s, a Compose node
        // must then contain "Hello world" as part of its text.
        compose.onAllNodes(hasClickAction())[2].performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Hello world", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Depth-first walk from the decor view that adds one lowercase line per TextView, including
     * those nested in groups. It runs inside onActivity on the main thread and needs scenario to
     * be launched.
     */
    private fun textViews(): String {
        val texts = StringBuilder()
        fun walk(view: View) {
            if (view is TextView) texts.append(view.text.toString().lowercase()).append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        scenario!!.onActivity { walk(it.window.decorView) }
        return texts.toString()
    }
}
