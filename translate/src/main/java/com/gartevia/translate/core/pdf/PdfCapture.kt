package com.gartevia.translate.core.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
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
     * Each page as what keep makes of its index and bitmap (at twice the PDF's point size) with its text blocks, in
     * page order. Only the page being read is held as a bitmap.
     */
    suspend fun <T> capture(uri: Uri, onProgress: (Float) -> Unit = {}, keep: (Int, Bitmap) -> T): List<Pair<T, List<AITextBlock>>> = withContext(Dispatchers.IO) {
        val scanLanguage = getScanLanguageByCode(localConfig.docFromLanguage.code)
        val scanner = if (scanLanguage.shouldUseTess()) {
            TessCustomScanner(ScanMode.standardMode())
        } else {
            CustomScanner(ScanMode.standardMode())
        }
        val pages = mutableListOf<Pair<T, List<AITextBlock>>>()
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
                    pages.add(keep(index, bitmap) to scanner.scan(bitmap, scanLanguage, context))
                    onProgress((index + 1f) / renderer.pageCount)
                }
            }
        }
        pages
    }

    /** The pages of the PDF file at path as PNG files under the cache, each with its text blocks. */
    suspend fun parse(path: String, onProgress: (Float) -> Unit): List<Pair<String, List<AITextBlock>>> = withContext(Dispatchers.IO) {
        val folder = File(context.cacheDir, "document/${File(path).nameWithoutExtension}").apply { mkdirs() }
        capture(Uri.fromFile(File(path)), onProgress) { index, bitmap -> writePng(bitmap, File(folder, "original_$index.png")) }
    }

    /**
     * Each page with the translation of each of its blocks drawn over the block, saved beside the page; the paths of
     * the translated pages. A block that fails stops the run.
     */
    suspend fun translate(pages: List<Pair<String, List<AITextBlock>>>, from: LanguageVO, to: LanguageVO, onProgress: (Float) -> Unit): List<String> =
        withContext(Dispatchers.IO) {
            pages.mapIndexed { index, (path, blocks) ->
                val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it) }.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(bitmap)
                blocks.forEach { block ->
                    block.translateText = parseGoogleTranslation(api.translate("gtx", from.code, to.code, "t", block.text).string()).translation
                    drawBlock(canvas, block)
                }
                onProgress((index + 1f) / pages.size)
                writePng(bitmap, File(File(path).parentFile, "translated_$index.png"))
            }
        }

    /** Writes the page images into one PDF named name under the app's files and returns its path. */
    suspend fun save(pages: List<String>, name: String, onProgress: (Float) -> Unit): String = withContext(Dispatchers.IO) {
        val document = PdfDocument()
        pages.forEachIndexed { index, path ->
            val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it) }
            // Pages were rendered at twice the PDF's point size.
            val info = PdfDocument.PageInfo.Builder(bitmap.width / 2, bitmap.height / 2, index + 1).create()
            val page = document.startPage(info)
            page.canvas.drawBitmap(bitmap, null, Rect(0, 0, info.pageWidth, info.pageHeight), null)
            document.finishPage(page)
            onProgress((index + 1f) / pages.size)
        }
        val file = File(File(context.filesDir, "translated").apply { mkdirs() }, "$name.pdf")
        file.outputStream().use { document.writeTo(it) }
        document.close()
        file.absolutePath
    }

    private fun writePng(bitmap: Bitmap, file: File): String {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Covers the block with its background and fits the translation into it, smaller text where it wraps. */
    private fun drawBlock(canvas: Canvas, block: AITextBlock) {
        val rect = block.rect
        canvas.drawRect(rect, Paint().apply { color = block.backgroundColor })
        val text = block.translateText
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = rect.height() * 0.8f / block.textLines.size.coerceAtLeast(1)
        }
        var layout: StaticLayout
        do {
            layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, rect.width().coerceAtLeast(1))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
            paint.textSize *= 0.9f
        } while (layout.height > rect.height() && paint.textSize > MIN_TEXT_SIZE)
        canvas.save()
        canvas.translate(rect.left.toFloat(), rect.top.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    companion object {
        private const val MIN_TEXT_SIZE = 8f
        private val api: TranslateApi by lazy { AppModule.provideTranslateApi(AppModule.provideRetrofit(OkHttpClient())) }
    }
}
