package com.gartevia.translate.core.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.inject.AppModule
import com.gartevia.translate.data.api.TranslateApi
import com.gartevia.translate.data.api.parseGoogleTranslation
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.core.scanner.CustomScanner
import com.gartevia.translate.core.scanner.TessCustomScanner
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.getScanLanguageByCode
import com.gartevia.translate.data.vo.translate.shouldUseTess
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Renders the pages of a PDF and reads their text in the document source language.
 */
class PdfCapture @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localConfig: LocalConfig
) {
    /**
     * Each page as a bitmap (at twice the PDF's point size) with its text blocks, in page order.
     */
    suspend fun capture(uri: Uri, onProgress: (Float) -> Unit = {}): List<Pair<Bitmap, List<AITextBlock>>> = withContext(Dispatchers.IO) {
        val scanLanguage = getScanLanguageByCode(localConfig.docFromLanguage.code)
        val scanner = if (scanLanguage.shouldUseTess()) {
            TessCustomScanner(ScanMode.standardMode())
        } else {
            CustomScanner(ScanMode.standardMode())
        }
        val pages = mutableListOf<Pair<Bitmap, List<AITextBlock>>>()
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: return@withContext pages
        descriptor.use {
            PdfRenderer(it).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    val bitmap = renderer.openPage(index).use { page ->
                        Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also { b ->
                            b.eraseColor(Color.WHITE)
                            page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                    pages.add(bitmap to scanner.scan(bitmap, scanLanguage, context))
                    onProgress((index + 1f) / renderer.pageCount)
                }
            }
        }
        pages
    }

    /** The text of each page of the PDF file at path, its blocks one per line. */
    suspend fun parse(path: String, onProgress: (Float) -> Unit): List<String> =
        capture(Uri.fromFile(File(path)), onProgress).map { (_, blocks) -> blocks.joinToString("\n") { it.text } }

    /** Each page translated from one language into the other; a page that fails stops the run. */
    suspend fun translate(pages: List<String>, from: LanguageVO, to: LanguageVO, onProgress: (Float) -> Unit): List<String> =
        withContext(Dispatchers.IO) {
            pages.mapIndexed { index, page ->
                val result = if (page.isBlank()) page else {
                    parseGoogleTranslation(api.translate("gtx", from.code, to.code, "t", page).string()).translation
                }
                onProgress((index + 1f) / pages.size)
                result
            }
        }

    /** Writes the pages as an A4 text PDF named name under the app's files and returns its path. */
    suspend fun save(pages: List<String>, name: String, onProgress: (Float) -> Unit): String = withContext(Dispatchers.IO) {
        val document = PdfDocument()
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12f; color = Color.BLACK }
        pages.forEachIndexed { index, text ->
            val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, index + 1).create())
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, PAGE_WIDTH - 2 * MARGIN)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
            page.canvas.translate(MARGIN.toFloat(), MARGIN.toFloat())
            layout.draw(page.canvas)
            document.finishPage(page)
            onProgress((index + 1f) / pages.size)
        }
        val file = File(File(context.filesDir, "translated").apply { mkdirs() }, "$name.pdf")
        file.outputStream().use { document.writeTo(it) }
        document.close()
        file.absolutePath
    }

    companion object {
        private const val PAGE_WIDTH = 595
        private const val PAGE_HEIGHT = 842
        private const val MARGIN = 36
        private val api: TranslateApi by lazy { AppModule.provideTranslateApi(AppModule.provideRetrofit(OkHttpClient())) }
    }
}
