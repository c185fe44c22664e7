package com.gartevia.translate.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.test.core.app.ApplicationProvider
import com.gartevia.translate.core.scanner.TessCustomScanner
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.ScanLanguage
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A custom mode with vertical text reads the picture turned by 270 degrees and hands the blocks
 * back in the picture's own coordinates, over the text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TessCustomScannerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun verticalTextBlocksLieOverTheirTextInThePicture() {
        // The scanner reads language data from filesDir/tesseract/tessdata. The file is copied
        // from the host's Tesseract install, so the test needs one.
        val data = File(context.filesDir, "tesseract/tessdata/eng.traineddata").apply { parentFile!!.mkdirs() }
        File("/usr/share/tesseract-ocr").walk().first { it.name == "eng.traineddata" }.copyTo(data)
        val bitmap = Bitmap.createBitmap(720, 1520, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // one column of text read top to bottom, its glyphs between x = 100 and about 160
        Canvas(bitmap).apply {
            // After a 90° turn, the point (300, -110) is drawn at (110, 300), so the text runs
            // down the page from y = 300.
            rotate(90f)
            drawText("HELLO WORLD", 300f, -110f, Paint().apply { color = Color.BLACK; textSize = 56f; isAntiAlias = true })
        }
        val mode = ScanMode.defaultMode().copy(textTop2Bottom = false)

        val blocks = runBlocking { TessCustomScanner(mode).scan(bitmap, ScanLanguage.LATIN, context) }

        assertTrue(blocks.toString(), blocks.any { it.text.contains("HELLO") })
        blocks.forEach {
            // A box around the column with some margin. Blocks returned in the turned picture's
            // coordinates would fall outside it.
            assertTrue(it.rect.toString(), Rect(60, 250, 200, 800).contains(it.rect))
        }
    }
}
