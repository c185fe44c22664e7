/*
 * Joins OCR text blocks that are stacked one above another into single blocks, then post-processes
 * the remaining blocks. merge pairs each block with every other one. When canMerge accepts a pair,
 * the first block is dropped and the second takes the combined result, so one block can absorb
 * several neighbours in turn.
 */
package com.gartevia.translate.core.scanner

import android.content.Context
import android.graphics.Bitmap

import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ScanLanguage
import com.gartevia.translate.ext.toPx

import kotlin.math.abs

class TopBottomComicScanner : ComicScanner() {
    override fun init(context: Context) {
        super.init(context)
        // Pixel thresholds are set from 10 dp once init runs. Until then the field defaults of 20
        // apply.
        limit = 10.toPx(context).toInt()
        limitVertical = 10.toPx(context).toInt()
    }

    private var limitVertical = 20

    private var limit = 20

    override fun merge(bitmap: Bitmap, blockList: List<AITextBlock>, scanLanguage: ScanLanguage): List<AITextBlock> {
        // Only the list is copied. The blocks themselves are shared, so dropped flags and merged
        // fields are written onto the caller's objects.
        val textBlocks = ArrayList(blockList)
        for (b1 in textBlocks) {
            for (b2 in textBlocks) {
                if (b2.dropped) {
                    continue
                }
                if (b1 == b2) {
                    continue
                }
                if (canMerge(b1, b2)) {
                    b1.dropped = true
                    val result = merge(b1, b2, scanLanguage)
                    b2.rect = result.rect
                    b2.text = result.text
                    b2.textLines = result.textLines
                    b2.backgroundColor = result.backgroundColor
                    break
                }
            }
        }

        return textBlocks.filter { !it.dropped }
                .let { if (scanLanguage == ScanLanguage.JAPANESE) it.map { block -> filterAnnotation(block) } else it }
                .let { expandRect(bitmap, it) }
    }

    private fun canMerge(b1: AITextBlock, b2: AITextBlock): Boolean {
        // The tolerance is 1.5 times the smaller line height. Heights of 20 and 30 give 30, so a
        // vertical gap of 25 px still merges.
        val h = b1.lineHeight.coerceAtMost(b2.lineHeight) * 1.5f
        if (b1.rect.left < b2.rect.right && b2.rect.left < b1.rect.right) {
            if (abs(b1.rect.top - b2.rect.bottom) <= h
                || abs(b2.rect.top - b1.rect.bottom) <= h){
                return true
            }
        }
        return false
    }
}
