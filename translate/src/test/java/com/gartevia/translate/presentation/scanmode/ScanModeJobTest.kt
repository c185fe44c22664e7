/*
 * Picks a generated screenshot through the add flow and follows the scan mode editor. After the
 * picker result is delivered, the test waits for enough outline-coloured pixels on screen, moves
 * the first slider, taps alignCenter and waits for the outlines again. Saving is first tried as a
 * free user, which must show a toast and the upgrade screen. BillingTestAccess then records a
 * purchase, the mode is saved under a name, and it is read back from ScanModeRepository. tearDown
 * resets billing so the purchase does not carry over to other tests.
 */
package com.gartevia.translate.presentation.scanmode

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingTestAccess
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.data.db.ScanModeRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A picked screenshot is read by the OCR stand-in and its blocks are outlined over it; the sliders
 * and buttons re-run the scan, and saving the mode is for pro users only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanModeJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set at launch; outlinePixels must not run before it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() = BillingTestAccess.reset()

    /** A screen-sized white picture with two lines of text near its top. */
    private fun screenshot(): Uri {
        // 720 × 1520 px is 360 × 760 dp at the xhdpi density of 2 set in Config.
        val bitmap = Bitmap.createBitmap(720, 1520, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val paint = Paint().apply { color = Color.BLACK; textSize = 56f; isAntiAlias = true }
        Canvas(bitmap).apply {
            // Baselines 80 px apart give two separate lines of text.
            drawText("HELLO WORLD", 60f, 340f, paint)
            drawText("GOOD MORNING", 60f, 420f, paint)
        }
        val file = File(app.cacheDir, "screenshot.png")
        // Written as a PNG to the cache directory and handed back as a file URI in the picker
        // result.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Pixels of the cyan block outlines (dimmed or not), against the grey picture. */
    private fun outlinePixels(): Int {
        // Lets pending composition settle before the window is copied.
        compose.waitForIdle()
        lateinit var image: Bitmap
        scenario.onActivity {
            val view = it.window.decorView
            image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // PixelCopy fills image from the window; its listener is left empty.
            PixelCopy.request(it.window, image, {}, Handler(Looper.getMainLooper()))
        }
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // A pixel counts when blue exceeds red by more than 80 and green exceeds red by more than
        // 60. Cyan (0, 255, 255) passes, while grey (128, 128, 128) or white gives differences of
        // 0 and fails.
        return pixels.count { Color.blue(it) - Color.red(it) > 80 && Color.green(it) - Color.red(it) > 60 }
    }

    /**
     * Allows 20 s, longer than the other tests, since scans and screen changes happen between
     * steps.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun pickedImageIsScannedAdjustedAndSavedByProUsersOnly() {
        StubServer.start()
        val uri = screenshot()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Start")
        // Clicked through its OnClick semantics action, not a touch.
        compose.onNodeWithContentDescription("add").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Choose").performClick()
        scenario.onActivity {
            // The pending picker intent is answered with RESULT_OK and the screenshot's URI.
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // More than 100 outline pixels means blocks were drawn.
        compose.waitUntil(30_000) { outlinePixels() > 100 }

        // Sets the first range node to 0.9. The saved mode is later expected to hold a
        // spaceLimitRatio of 2.7.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.9f) }
        compose.onNodeWithContentDescription("alignCenter").performClick()
        // The scan runs again after the changes, so the outlines must come back.
        compose.waitUntil(30_000) { outlinePixels() > 100 }

        // a free user is sent to the upgrade screen; buying there brings the preview back
        compose.onNodeWithText("Save").performClick()
        // The toast text must match exactly.
        assertEquals("Saving a custom mode is a Pro feature", ShadowToast.getTextOfLatestToast())
        waitForText("Upgrade to Pro")
        // Records the lifelong product as a one-time purchase; "Save" is then expected back on
        // screen.
        BillingTestAccess.addPurchase("pro_lifelong", BillingClient.ProductType.INAPP)
        waitForText("Save")
        compose.onNodeWithText("Save").performClick()
        // Replaces the proposed name in the only text field.
        compose.onNode(hasSetTextAction()).performTextReplacement("Two lines")
        compose.onNodeWithText("OK").performClick()
        waitForText("Two lines")

        // single fails if no mode, or more than one, is named "Two lines".
        val saved = runBlocking { ScanModeRepository(app).getAll().first() }.single { it.name == "Two lines" }
        assertEquals(2.7f, saved.spaceLimitRatio, 0.01f)
        assertTrue(saved.ignoreLineStart)
        // Closed inside the test, since tearDown only resets billing.
        scenario.close()
    }
}
