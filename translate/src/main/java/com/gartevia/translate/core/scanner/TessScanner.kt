/*
 * extractTextBlock builds a fresh TessBaseAPI per call on the IO dispatcher, initialises it with
 * the language's traineddata code and walks the result at text-line level, turning each non-blank
 * line into a block through lineBlock so its background colour is sampled from the same bitmap.
 * Subclasses implement scan and combine these line blocks with merge.
 */
package com.gartevia.translate.core.scanner

import android.content.Context
import android.graphics.Bitmap
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.AITextLine
import com.gartevia.translate.data.vo.translate.ScanLanguage
import com.gartevia.translate.data.vo.translate.getCodeForScanLanguage
import com.googlecode.tesseract.android.TessBaseAPI
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Base of the scanners that read text with Tesseract; the traineddata files are in
 * filesDir/tesseract/tessdata.
 */
abstract class TessScanner {

    abstract suspend fun scan(bitmap: Bitmap, scanLanguage: ScanLanguage, context: Context): List<AITextBlock>

    /**
     * One block per text line, in reading order; empty when the language's data is missing.
     */
    protected open suspend fun extractTextBlock(
        context: Context,
        bitmap: Bitmap,
        scanLanguage: ScanLanguage
    ): List<AITextBlock> = withContext(Dispatchers.IO) {
        val api = TessBaseAPI()
        val dataPath = File(context.filesDir, "tesseract").absolutePath
        // A false init means the data could not load; end still releases the native handle before
        // the empty result.
        if (!api.init(dataPath, getCodeForScanLanguage(scanLanguage))) {
            Timber.d("no tessdata for $scanLanguage")
            api.end()
            return@withContext emptyList()
        }
        try {
            api.setImage(bitmap)
            // Called for its effect: recognition must run before resultIterator has lines to walk,
            // and the returned text is discarded.
            api.getUTF8Text()
            val list = mutableListOf<AITextBlock>()
            // A null iterator yields the empty list; the finally block still ends the API.
            val iterator = api.resultIterator ?: return@withContext list
            val level = TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE
            iterator.begin()
            do {
                val text = iterator.getUTF8Text(level)?.trim()
                if (!text.isNullOrEmpty()) {
                    list.add(lineBlock(bitmap, AITextLine(text, iterator.getBoundingRect(level))))
                }
            } while (iterator.next(level))
            iterator.delete()
            list
        } finally {
            api.end()
        }
    }

    protected fun merge(b1: AITextBlock, b2: AITextBlock, scanLanguage: ScanLanguage): AITextBlock =
        mergeBlocks(b1, b2, scanLanguage)
}
