/*
 * scan runs init, recognizeLineBlocks, the subclass merge and then optional whitespace removal, in
 * that order; init must come first because it converts the padding and reach that expand uses into
 * pixels. expandRect is a helper subclasses call from merge: it pushes each side of a block's rect
 * outward one column or row at a time while every pixel along it is reported by isSimilarTo, given
 * 15, as matching the block's background colour. Each side is tested along the original rect's
 * span, not the grown one.
 */
package com.gartevia.translate.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ScanLanguage
import com.gartevia.translate.ext.isSimilarTo
import com.gartevia.translate.ext.toPx
import timber.log.Timber

/**
 * Base of the comic scanners: reads the lines with ML Kit, lets the subclass merge them into
 * speech balloons, and grows each block into its own background (as TessComicScanner does for
 * Tesseract).
 */
abstract class ComicScanner {
    /**
     * Replaced by init with 2 dp in pixels; the gap between the text rect and the first column or
     * row tested.
     */
    private var basePadding = 2

    /**
     * Replaced by init with 20 dp in pixels; bounds how far any side may move.
     */
    private var maxExpand = 20

    private fun expand(
        bitmap: Bitmap,
        aiTextBlock: AITextBlock
    ): AITextBlock {
        val isDarkColor = Color(aiTextBlock.backgroundColor).luminance() < 0.5f

        // A copy, so the loops below keep reading the untouched original bounds while only the
        // result grows.
        val rect = Rect(aiTextBlock.rect)
        //expand left
        if (aiTextBlock.rect.left - basePadding > 0) {
            // Clamped at 0 so the walk never reads a negative column.
            val minBorder = if (aiTextBlock.rect.left - maxExpand > 0)
                aiTextBlock.rect.left - maxExpand
            else
                0
            // With left 100, basePadding 2 and maxExpand 20, columns 98 down to 80 are tested; the
            // first column holding any non-matching pixel stops the walk, so rect.left ends at the
            // last all-matching column or stays 100.
            for (left in aiTextBlock.rect.left - basePadding downTo minBorder) {
                val isAllSimilar = (aiTextBlock.rect.top until aiTextBlock.rect.bottom).all {
                    bitmap.getPixel(left,
                        it).isSimilarTo(
                        aiTextBlock.backgroundColor,
                        15)
                }
                if (isAllSimilar) {
                    rect.left = left
                } else {
                    break
                }
            }
        }
        //expand right
        if (aiTextBlock.rect.right + basePadding < bitmap.width) {
            // Clamped at bitmap.width, which until excludes, so the last column read is width - 1.
            val maxBorder = if (aiTextBlock.rect.right + maxExpand < bitmap.width)
                aiTextBlock.rect.right + maxExpand
            else
                bitmap.width
            for (right in aiTextBlock.rect.right + basePadding until maxBorder) {
                val isAllSimilar = (aiTextBlock.rect.top until aiTextBlock.rect.bottom).all {
                    bitmap.getPixel(right,
                        it).isSimilarTo(
                        aiTextBlock.backgroundColor,
                        15)
                }
                if (isAllSimilar) {
                    rect.right = right
                } else {
                    break
                }
            }
        }
        //expand top
        if (aiTextBlock.rect.top - basePadding > 0) {
            val minBorder = if (aiTextBlock.rect.top - maxExpand > 0)
                aiTextBlock.rect.top - maxExpand
            else
                0
            for (top in aiTextBlock.rect.top - basePadding downTo minBorder) {
                val isAllSimilar = (aiTextBlock.rect.left until aiTextBlock.rect.right).all {
                    bitmap.getPixel(it, top).isSimilarTo(aiTextBlock.backgroundColor, 15)
                }
                if (isAllSimilar) {
                    rect.top = top
                } else {
                    break
                }
            }
        }
        //expand bottom
        if (aiTextBlock.rect.bottom + basePadding < bitmap.height) {
            val maxBorder = if (aiTextBlock.rect.bottom + maxExpand < bitmap.height)
                aiTextBlock.rect.bottom + maxExpand
            else
                bitmap.height
            for (bottom in aiTextBlock.rect.bottom + basePadding until maxBorder) {
                val isAllSimilar = (aiTextBlock.rect.left until aiTextBlock.rect.right).all {
                    bitmap.getPixel(it, bottom).isSimilarTo(aiTextBlock.backgroundColor, 15)
                }
                if (isAllSimilar) {
                    rect.bottom = bottom
                } else {
                    break
                }
            }
        }

        // Only the rect changes; text, colour and lines come from the input block.
        return aiTextBlock.copy(rect = rect)
    }

    protected fun expandRect(
        bitmap: Bitmap,
        aiTextBlockList: List<AITextBlock>
    ): List<AITextBlock> {
        val start = System.currentTimeMillis()
        val list = mutableListOf<AITextBlock>()
        for (block in aiTextBlockList) {
            list.add(expand(bitmap, block))
        }
        Timber.d("expandRect cost: ${System.currentTimeMillis() - start}")
        return list
    }

    suspend fun scan(bitmap: Bitmap, scanLanguage: ScanLanguage, context: Context): List<AITextBlock> {
        // Runs on every scan, so padding always follows the passed context's density.
        init(context)
        val list = merge(bitmap, recognizeLineBlocks(bitmap, scanLanguage), scanLanguage)
        // Text read in columns keeps no line breaks or spaces once its columns are joined.
        return if (needResetText()) list.map { it.copy(text = it.text.replace(Regex("\\s+"), "")) } else list
    }

    /**
     * An override that skips super leaves basePadding and maxExpand at their raw pixel defaults of
     * 2 and 20.
     */
    open fun init(context: Context) {
        basePadding = 2.toPx(context).toInt()
        maxExpand = 20.toPx(context).toInt()
    }

    abstract fun merge(bitmap: Bitmap, blockList: List<AITextBlock>, scanLanguage: ScanLanguage): List<AITextBlock>

    protected fun merge(b1: AITextBlock, b2: AITextBlock, scanLanguage: ScanLanguage): AITextBlock =
        mergeBlocks(b1, b2, scanLanguage)

    /**
     * Drops the reading aids printed beside the text (furigana): lines under 60% of the block's
     * tallest line.
     */
    protected fun filterAnnotation(block: AITextBlock): AITextBlock {
        // Lines without a rect count as height 0; a block with no lines returns unchanged.
        val max = block.textLines.maxOfOrNull { it.rect?.height() ?: 0 } ?: return block
        // With line heights 30, 30 and 12 the threshold is 18, so only the 12-pixel line is
        // dropped.
        val kept = block.textLines.filter { (it.rect?.height() ?: 0) >= max * 0.6f }
        // When nothing or everything would be dropped the input is kept as is; a rebuilt block
        // joins the kept lines with no separator.
        if (kept.isEmpty() || kept.size == block.textLines.size) {
            return block
        }
        return block.copy(text = kept.joinToString("") { it.text }, textLines = kept)
    }

    /**
     * Default false leaves merged text as joined.
     */
    open fun needResetText(): Boolean {
        return false
    }
}
