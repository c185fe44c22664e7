/*
 * Merges OCR text blocks that sit side by side on roughly the same line into single blocks. The
 * merge pass works on a copy of the list and pairs blocks with canMerge, which checks the
 * thresholds set in init. The inner merge builds the joined text and bounding box. Absorbed blocks
 * are flagged dropped and filtered out at the end. Because a merged result is written into a block
 * that is still live, chains of neighbours fold together as the outer loop reaches them.
 */
package com.gartevia.translate.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ScanLanguage
import com.gartevia.translate.ext.toPx
import java.util.UUID
import kotlin.math.abs
import timber.log.Timber

class LeftRightComicScanner : ComicScanner(){

    private var limit = 20
    private var limitVertical = 20

    /**
     * Until this runs, both limits stay at the raw default of 20.
     */
    override fun init(context: Context) {
        limit = 10.toPx(context).toInt()
        limitVertical = 20.toPx(context).toInt()
    }

    /**
     * 合并（太近）的 blockList 并返回
     */
    override fun merge(bitmap: Bitmap, blockList: List<AITextBlock>, scanLanguage: ScanLanguage): List<AITextBlock> {
        val blocks = mutableListOf<AITextBlock>()
        blocks.addAll(blockList)
        // The outer block is absorbed into its first live partner, which keeps the merged rect and
        // text and can absorb further blocks later.
        for (b1 in blocks) {
            for (b2 in blocks) {
                if (!b2.dropped && b1 != b2) {
                    if (canMerge(b1, b2)) {
                        b1.dropped = true
                        val b = merge(b1, b2)
                        b2.rect = b.rect
                        b2.text = b.text
                        break
                    }
                }
            }
        }

        return blocks.filterNot {
            it.dropped
        }
    }

    private fun canMerge(b1: AITextBlock, b2: AITextBlock): Boolean {
        // Example: line widths 30 and 40 give 45, so a block whose left edge is 40 from the
        // other's right edge passes.
        val maxLineWidth = (b1.lineWidth.coerceAtMost(b2.lineWidth) * 1.5f)

        // Tops more than limitVertical apart count as different lines.
        if (abs(b1.rect.top - b2.rect.top) > limitVertical) {
            return false
        }
        if (abs(b1.rect.left - b2.rect.right) <= maxLineWidth) {
            return true
        }
        if (abs(b2.rect.left - b1.rect.right) <= maxLineWidth) {
            return true
        }
        return false
    }

    private fun merge(b1: AITextBlock, b2: AITextBlock): AITextBlock {
        Timber.d(b1.text + " " + b2.text)
        // 左右结构

        val left = if (b1.rect.left  < b2.rect.left){ b1 } else { b2 }
        val right = if (b1.rect.left  < b2.rect.left){ b2 } else { b1 }
        // The right block's text comes first, so text reads right to left.
        val text = right.text + left.text

        val rect = Rect()
        with(rect) {
            // The left edge comes from the left block and the right edge from the right block,
            // rather than from the min or max of both.
            this.left = left.rect.left
            top = b1.rect.top.coerceAtMost(b2.rect.top)
            this.right = right.rect.right
            bottom = b1.rect.bottom.coerceAtLeast(b2.rect.bottom)
        }

        // Only the text and rect of this block are used by the caller.
        return AITextBlock(
            text = text,
            translateText = "",
            rect = rect,
            0,
            id = UUID.randomUUID().toString(),
        )
    }

    override fun needResetText(): Boolean {
        return true
    }
}
