/*
 * Finds text blocks with Tesseract and joins blocks that read as one paragraph, using thresholds
 * from the ScanMode. scan sets the pixel thresholds from the context and extracts blocks from the
 * bitmap, which is rotated 270 degrees unless the mode reads top to bottom. It then merges the
 * blocks and, when the bitmap was rotated, maps each rect back onto the original bitmap. merge
 * tries pairs of blocks and asks canMerge, which joins them only when every one of its geometry
 * and text checks agrees.
 */
package com.gartevia.translate.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ScanLanguage
import com.gartevia.translate.ext.isAllUpperCase
import com.gartevia.translate.ext.toPx
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min

open class TessCustomScanner(private val scanMode: ScanMode) : TessScanner() {

	/**
	 * Largest difference in pixels between two left edges that still counts as aligned; set in
	 * scan.
	 */
	private var leftDifference = 20
	private var basePadding = 2
	/**
	 * Pixels of slack allowed in isTopBottom; set in scan.
	 */
	private var baseTopBottomFaultTolerance = 4

	/**
	 * A pair merges only when isTopBottom, leftSimilar, letterSizeSimilar and closeToEachOther are
	 * all true, the upper block is not too narrow, and both blocks have the same all-caps state.
	 */
	private fun canMerge(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		Timber.d("${first.text} ------ ${second.text}")
		val topBottom = isTopBottom(first, second)
		val leftSimilar = leftSimilar(first, second)
		val textSizeSimilar = letterSizeSimilar(first, second)
		val closeToEachOther = closeToEachOther(first, second)
		val isTopTooShort = isTopTooShort(first, second)
		val isUpperCaseDifferent = isUpperCaseDifferent(first, second)
		Timber.d("isTopBottom $topBottom leftSimilar $leftSimilar textSizeSimilar $textSizeSimilar closeToEachOther $closeToEachOther isTopTooShort $isTopTooShort isUpperCaseDifferent $isUpperCaseDifferent")
		return topBottom
				&& leftSimilar
				&& textSizeSimilar
				&& closeToEachOther
				&& !isTopTooShort
				&& !isUpperCaseDifferent
	}

	/**
	 * The upper block is the one with the smaller top, or the second block on a tie. For each
	 * block, the widest gap between consecutive lines is found, with a null line rect counting as
	 * 0. The space between the two blocks is then checked against that gap scaled by
	 * spaceLimitRatio.
	 */
	private fun closeToEachOther(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		val top = if (first.rect.top < second.rect.top) first else second
		val bottom = if (first.rect.top < second.rect.top) second else first
		var upMaxGap = 0
		if (top.textLines.size > 1) {
			upMaxGap = (top.textLines[1].rect?.top
				?: 0) - (top.textLines[0].rect?.bottom ?: 0)
			for (i in 1 until (top.textLines.size - 1)) {
				val gap =
					(top.textLines[i + 1].rect?.top ?: 0) - (top.textLines[i].rect?.bottom
						?: 0)
				if (gap > upMaxGap) {
					upMaxGap = gap
				}
			}
		}

		var downMaxGap = 0
		if (bottom.textLines.size > 1) {
			downMaxGap = (bottom.textLines[1].rect?.top
				?: 0) - (bottom.textLines[0].rect?.bottom ?: 0)
			for (i in 1 until (bottom.textLines.size - 1)) {
				val gap =
					(bottom.textLines[i + 1].rect?.top ?: 0) - (bottom.textLines[i].rect?.bottom
						?: 0)
				if (gap > downMaxGap) {
					downMaxGap = gap
				}
			}
		}

		val multiplier = scanMode.spaceLimitRatio

		val blockGap = bottom.rect.top - top.rect.bottom
		return when {
			// When neither block has a nonzero line gap, for example when both are single lines,
			// the limit is the upper block's line height scaled by halfway between 1 and the
			// ratio; with ratio 3 and lineHeight 20, a block gap up to 40 passes.
			upMaxGap == 0 && downMaxGap == 0 -> blockGap <= top.lineHeight * ((multiplier - 1f) / 2 + 1f)
			// When only one block has a line gap, that gap times the ratio is the limit. When both
			// do, the else branch uses only the upper block's gap, so upMaxGap 10 with ratio 1.5
			// allows a block gap up to 15.
			upMaxGap == 0 -> blockGap <= downMaxGap * multiplier
			downMaxGap == 0 -> blockGap <= upMaxGap * multiplier
			else -> blockGap <= upMaxGap * multiplier
		}
	}

	/**
	 * True when first's bottom reaches to within the tolerance of second's top, or second's bottom
	 * reaches to within the tolerance of first's top.
	 */
	private fun isTopBottom(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		val firstBottomSecondTop = first.rect.bottom - second.rect.top
		val firstTopSecondBottom = second.rect.bottom - first.rect.top
		return firstBottomSecondTop >= -baseTopBottomFaultTolerance
				|| firstTopSecondBottom >= -baseTopBottomFaultTolerance
	}

	/**
	 * Compares the upper block's widest line with half of the lower block's widest line, using
	 * integer halving; widths 90 and 200 give 90 < 100, so the pair is not merged.
	 */
	private fun isTopTooShort(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		val top = if (first.rect.top < second.rect.top) {
			first
		} else {
			second
		}
		val bottom = if (first.rect.top < second.rect.top) {
			second
		} else {
			first
		}
		val topMaxWidth = top.textLines.maxOf { it.rect?.width() ?: 0 }
		val bottomMaxWidth = bottom.textLines.maxOf { it.rect?.width() ?: 0 }
		return topMaxWidth < bottomMaxWidth / 2
	}

	/**
	 * A block that is all capitals never joins a block that is not.
	 */
	private fun isUpperCaseDifferent(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		return first.text.isAllUpperCase() != second.text.isAllUpperCase()
	}

	/**
	 * With ignoreLineStart, the horizontal spans must overlap, and spans that only touch at an
	 * edge do not count; otherwise the left edges must be within leftDifference pixels.
	 */
	private fun leftSimilar(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		return if (scanMode.ignoreLineStart) {
			!(first.rect.left >= second.rect.right || second.rect.left >= first.rect.right)
		} else {
			abs(first.rect.left - second.rect.left) <= leftDifference
		}
	}

	/**
	 * Average letter width is the line's width divided by its character count with integer
	 * division, and 1 when the rect is null. It is taken from the first block's last line and the
	 * second block's first line. Example: widths 10 and 14 with textSizeRatio 1.5 give 4 / 10 =
	 * 0.4, which is within 0.5, so they match.
	 */
	private fun letterSizeSimilar(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		val textLine1 = first.textLines.last()
		val averageLetterWidth1 = textLine1.rect?.width()?.div(textLine1.text.length) ?: 1
		val textLine2 = second.textLines.first()
		val averageLetterWidth2 = textLine2.rect?.width()?.div(textLine2.text.length) ?: 1
		val min = minOf(averageLetterWidth1, averageLetterWidth2).coerceAtLeast(1)
		return abs(averageLetterWidth1 - averageLetterWidth2).toFloat() / min <= scanMode.textSizeRatio - 1
	}

	/**
	 * Each block, in order, is merged into the first other block that is not dropped and that
	 * canMerge accepts. The merged rect, text, lines and background are written into that second
	 * block, and the first is marked dropped, so a chain of blocks can fold into one survivor. The
	 * list holds the caller's block objects, so their fields and dropped flags change in place.
	 */
	private fun merge(
		blockList: List<AITextBlock>,
		scanLanguage: ScanLanguage
	): List<AITextBlock> {
		val list = mutableListOf<AITextBlock>()
		list.addAll(blockList)
		for (firstBlock in list) {
			for (secondBlock in list) {
				if (!secondBlock.dropped && firstBlock != secondBlock && canMerge(
						firstBlock,
						secondBlock
					)
				) {
					firstBlock.dropped = true
					// Resolves to the three-argument merge that takes two blocks and the language,
					// not to this list overload.
					val mergeBlock = merge(firstBlock, secondBlock, scanLanguage)
					secondBlock.rect = mergeBlock.rect
					secondBlock.text = mergeBlock.text
					secondBlock.textLines = mergeBlock.textLines
					secondBlock.backgroundColor = mergeBlock.backgroundColor
					break
				}
			}
		}
		return list.filter { !it.dropped }
	}

	private fun rotate(
		bitmap: Bitmap,
		blockList: List<AITextBlock>
	): List<AITextBlock> {
		val list = mutableListOf<AITextBlock>()
		for (block in blockList) {
			// Maps rects back from the 270-degree rotated bitmap to the original: the new left is
			// the original width (the rotated height) minus the old bottom, and the y values come
			// from the old x values.
			list.add(block.copy(rect = Rect((bitmap.width - block.rect.bottom).coerceAtLeast(0),
				block.rect.left,
				(bitmap.width - block.rect.top).coerceAtLeast(0),
				block.rect.right)))
		}
		return list
	}

	/**
	 * Rotates around the origin with filtering and returns a new bitmap sized to the rotated
	 * content.
	 */
	private fun rotateBitmap(
		source: Bitmap,
		angle: Float
	): Bitmap {
		val matrix = Matrix().apply { postRotate(angle) }
		return Bitmap.createBitmap(source,
			0,
			0,
			source.width,
			source.height,
			matrix,
			true)
	}

	/**
	 * 270 when the mode does not read top to bottom; rotate in this file assumes exactly this
	 * angle when it maps rects back.
	 */
	private fun rotationDegrees(): Int {
		return if (scanMode.textTop2Bottom) 0 else 270
	}

	private fun textSizeSimilar(
		first: AITextBlock,
		second: AITextBlock
	): Boolean {
		val multiplier = scanMode.textSizeRatio
		val top = if (first.rect.top < second.rect.top) {
			first
		} else {
			second
		}
		val bottom = if (first.rect.top < second.rect.top) {
			second
		} else {
			first
		}
		val topText = top.textLines.last()
		val topTextHeight = topText.rect?.height() ?: 0
		val bottomText = bottom.textLines.first()
		val bottomTextHeight = bottomText.rect?.height() ?: 0
		val min = min(topTextHeight, bottomTextHeight)
		return abs(topTextHeight - bottomTextHeight).toFloat() / min <= multiplier - 1
	}

	override suspend fun scan(
		bitmap: Bitmap,
		scanLanguage: ScanLanguage,
		context: Context
	): List<AITextBlock> {
		// Thresholds are recomputed through toPx on every call, before merge reads them.
		basePadding = 2.toPx(context).toInt()
		leftDifference = 20.toPx(context).toInt()
		baseTopBottomFaultTolerance = 4.toPx(context).toInt()
		val list = merge(
			extractTextBlock(context,
				if (rotationDegrees() != 0)
					rotateBitmap(bitmap, rotationDegrees().toFloat())
				else
					bitmap, scanLanguage), scanLanguage)
		// rotate receives the original bitmap, whose width equals the rotated bitmap's height.
		return if (rotationDegrees() != 0)
			rotate(bitmap, list)
		else
			list
	}
}
