/*
 * An end-to-end Robolectric test of the documents tab, with shadows for PDF rendering, PDF writing
 * and file descriptors, and native graphics so pages really render. pickPdf sets the document
 * languages to English and Spanish and writes a one-page PDF to the cache. It then launches the
 * app, opens the third tab and answers the document picker with that file. The pro test adds a
 * subscription before pickPdf so billing sees it at launch, then translates, checks the drawn page
 * by OCR, saves and returns to the list. tearDown closes the scenario and clears the purchases.
 */
package com.gartevia.translate.presentation.document

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingTestAccess
import com.gartevia.stubs.device.ShadowPdfDocument
import com.gartevia.stubs.device.ShadowPdfRenderer
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.domain.usecase.IdentifyUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.gartevia.stubs.device.ShadowHostParcelFileDescriptor
import org.robolectric.shadows.ShadowToast

/** Documents: a PDF picked on the documents tab is listed, read, translated page by page, shown and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.Page::class, ShadowPdfDocument::class, ShadowHostParcelFileDescriptor::class]
)
class DocumentJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        // Clears the purchase added by the pro test so the free test starts with none.
        BillingTestAccess.reset()
    }

    /** Starts the app, opens the documents tab and picks a one-page PDF with two lines of English. */
    private fun pickPdf() {
        // The stub server is started here, so each test starts it by calling pickPdf.
        StubServer.start()
        // The languages are stored before launch so the documents screen starts with English to
        // Spanish.
        LocalConfig(app).apply {
            docFromLanguage = LanguageConstant.English
            docToLanguage = LanguageConstant.googleLanguage.first { it.code == "es" }
        }
        val pdf = File(app.cacheDir, "letter.pdf")
        PdfDocument().apply {
            // The page is 300 by 150 points and has page number 1.
            val page = startPage(PdfDocument.PageInfo.Builder(300, 150, 1).create())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 16f }
            page.canvas.drawText("Hello world", 20f, 50f, paint)
            page.canvas.drawText("The cat reads a book", 20f, 90f, paint)
            finishPage(page)
            pdf.outputStream().use { writeTo(it) }
            close()
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Start")).fetchSemanticsNodes().isNotEmpty() }
        // Index 2 among the "icon" tab nodes is taken to be the documents tab.
        compose.onAllNodesWithContentDescription("icon")[2].performClick()
        compose.onNodeWithText("Select a document").performClick()
        // onActivity runs on the main thread and takes the recorded open-document request. It then
        // returns RESULT_OK with the PDF's file URI, as if the user had picked it.
        scenario!!.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            assertTrue(picker.intent.action, picker.intent.action == Intent.ACTION_OPEN_DOCUMENT)
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        }
    }

    @Test
    fun proUserPdfIsListedTranslatedShownAndSaved() {
        // Added before pickPdf launches the app, so the billing query at start already sees a pro
        // purchase.
        BillingTestAccess.addPurchase("_322_sku_pro_monthly", BillingClient.ProductType.SUBS)
        pickPdf()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ready to translate")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Start").performClick()
        // Translating the page can take a while, so this wait allows up to 60 seconds.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Translation")).fetchSemanticsNodes().isNotEmpty() }

        // The rendered first page of the translation is looked for anywhere under the cache's
        // "document" folder.
        val translated = File(app.cacheDir, "document").walk().first { it.name == "translated_0.png" }
        val spanish = LanguageConstant.googleLanguage.first { it.code == "es" }
        // Running OCR on the rendered page checks that Spanish text was drawn on it: "Hello world"
        // should read as "hola mundo", and "cat" as "gato".
        val lines = runBlocking { IdentifyUseCase().identify(app, Uri.fromFile(translated), spanish) }.joinToString("\n") { it.text }
        assertTrue(lines, "hola mundo" in lines.lowercase() && "gato" in lines.lowercase())

        // The save-as-PDF control is taken to be the fourth clickable node, so reordering the
        // buttons breaks this step.
        compose.onAllNodes(hasClickAction())[3].performClick()
        // The condition idles the main looper on each check so that the toast posted by the save
        // can appear.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Saved as PDF" }
        // The saved file keeps the source file's name and is written under files/translated.
        assertTrue(File(app.filesDir, "translated/letter.pdf").length() > 0)

        // The first clickable node leads back to the list, where the picked file's name should
        // appear.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("letter.pdf")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun freeUserWaitsForAuthUntilARewardedVideoIsWatched() {
        pickPdf()
        // A free user is offered a video and an upgrade instead of the ready state.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Watch a video")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Upgrade").assertExists()
        compose.onNodeWithText("Watch a video").performClick()
        // After the video, the same screen moves on to "Ready to translate".
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Ready to translate")).fetchSemanticsNodes().isNotEmpty() }
    }
}
