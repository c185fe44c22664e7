package com.gartevia.translate.core.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.scanner.CustomScanner
import com.gartevia.translate.core.scanner.TessCustomScanner
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.getScanLanguageByCode
import com.gartevia.translate.data.vo.translate.shouldUseTess
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
    suspend fun capture(uri: Uri): List<Pair<Bitmap, List<AITextBlock>>> = withContext(Dispatchers.IO) {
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
                }
            }
        }
        pages
    }
}
