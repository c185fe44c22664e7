/*
 * Tests feed hand-made OCR lines into the merge of the top-bottom and left-right comic scanners
 * and check which lines end up in one balloon. The line helper builds a one-line block whose line
 * height and width match its rectangle. The bitmap is a plain white 400 by 400 image, so only the
 * geometry of the lines decides the merge.
 */
package com.gartevia.translate.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import androidx.test.core.app.ApplicationProvider
import com.gartevia.translate.core.scanner.LeftRightComicScanner
import com.gartevia.translate.core.scanner.TopBottomComicScanner
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.AITextLine
import com.gartevia.translate.data.vo.translate.ScanLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * OCR lines are merged into speech balloons: stacked lines for horizontal comics, side-by-side
 * columns (read right to left) for vertical ones; lines far apart stay separate.
 */
@RunWith(RobolectricTestRunner::class)
class ComicScannerTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Being all white, the image has no drawn edges between lines that could keep them apart.
     */
    private val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    /**
     * Builds a single-line block from left, top, right and bottom coordinates; its only text line
     * has the same text and a copy of the rectangle.
     */
    private fun line(text: String, l: Int, t: Int, r: Int, b: Int): AITextBlock {
        val rect = Rect(l, t, r, b)
        return AITextBlock(text = text, rect = rect, lineHeight = rect.height(), lineWidth = rect.width(),
            textLines = listOf(AITextLine(text, Rect(rect))))
    }

    @Test
    fun stackedLinesBecomeOneBalloonAndADistantLineStaysApart() {
        val scanner = TopBottomComicScanner().apply { init(context) }
        // "good" ends at y 40 and "morning" starts at y 45, a 5 px gap with the two overlapping in
        // x. "night" lies far below and to the right.
        val merged = scanner.merge(bitmap, listOf(
            line("good", 20, 20, 120, 40),
            line("morning", 20, 45, 140, 65),
            line("night", 250, 300, 330, 320)
        ), ScanLanguage.LATIN)

        // For LATIN the joined text has a space between the lines: "good" + " " + "morning".
        assertEquals(setOf("good morning", "night"), merged.map { it.text }.toSet())
        // The balloon covers both lines (and grows into the blank background around them).
        assertTrue(merged.first { it.text == "good morning" }.rect.contains(Rect(20, 20, 140, 65)))
    }

    @Test
    fun sideBySideColumnsAreJoinedRightColumnFirst() {
        val scanner = LeftRightComicScanner().apply { init(context) }
        // The two columns are 5 px apart (x 120 to 125) and span the same y 50 to 150; the third
        // column is far off.
        val merged = scanner.merge(bitmap, listOf(
            line("すけ", 100, 50, 120, 150),
            line("たよ", 125, 50, 145, 150),
            line("遠い", 300, 300, 320, 380)
        ), ScanLanguage.JAPANESE)

        // The right column (x 125) comes first and the left one (x 100) second, joined with no
        // space for JAPANESE.
        assertEquals(setOf("たよすけ", "遠い"), merged.map { it.text }.toSet())
        // The balloon is exactly the union of the two columns, left 100 to right 145 and top 50 to
        // bottom 150.
        assertEquals(Rect(100, 50, 145, 150), merged.first { it.text == "たよすけ" }.rect)
    }
}
