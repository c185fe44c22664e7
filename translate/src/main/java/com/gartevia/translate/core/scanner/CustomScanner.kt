package com.gartevia.translate.core.scanner

import android.content.Context
import android.graphics.Bitmap
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ScanLanguage

/**
 * TessCustomScanner's rules for joining lines into paragraphs, over the lines ML Kit reads.
 */
class CustomScanner(scanMode: ScanMode) : TessCustomScanner(scanMode) {
    /**
     * ML Kit replaces the Tesseract read, so no traineddata is needed; all else comes from
     * TessCustomScanner.
     */
    override suspend fun extractTextBlock(
        context: Context,
        bitmap: Bitmap,
        scanLanguage: ScanLanguage
    ): List<AITextBlock> = recognizeLineBlocks(bitmap, scanLanguage)
}
