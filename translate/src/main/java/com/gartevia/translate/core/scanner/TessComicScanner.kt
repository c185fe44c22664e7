/*
 * Provides the shared scan path for comic-style Tesseract scanners. scan first calls init to turn
 * the padding and expansion limits into pixels for the given context. It then hands
 * extractTextBlock the bitmap, rotated first when rotationDegrees returns a nonzero value.
 * expandRect and the abstract merge are left for subclasses to use, and expandRect grows each
 * block's rect outward over pixels that match the block's background color.
 */
package com.gartevia.translate.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ScanLanguage
import com.gartevia.translate.ext.isSimilarTo
import com.gartevia.translate.ext.toPx
import timber.log.Timber

abstract class TessComicScanner : TessScanner() {
	/**
	 * Gap in pixels skipped next to each edge before expansion starts; the default is replaced in
	 * init.
	 */
	private var basePadding = 2

	/**
	 * Farthest distance in pixels an edge may move outward; the default is replaced in init.
	 */
	private var maxExpand = 20

	/**
	 * Moves each edge outward one pixel line at a time while every pixel of that line is within
	 * tolerance 15 of the block's background color, and stops at the first line that fails. Each
	 * line spans the original rect, and each side reads only the original rect, so the sides do
	 * not affect each other. The input block is left unchanged because a copy is returned.
	 */
	private fun expand(
		bitmap: Bitmap,
		aiTextBlock: AITextBlock
	): AITextBlock {
		val isDarkColor = Color(aiTextBlock.backgroundColor).luminance() < 0.5f

		val rect = Rect(aiTextBlock.rect)
		//expand left
		if (aiTextBlock.rect.left - basePadding > 0) {
			val minBorder = if (aiTextBlock.rect.left - maxExpand > 0)
				aiTextBlock.rect.left - maxExpand
			else
				0
			// Example: left 100, basePadding 2 and maxExpand 20 test columns 98 down to 80; if 98
			// to 90 match and 89 does not, rect.left ends at 90, and column 99 is never tested.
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
			// maxBorder is exclusive, so when it is capped to the bitmap width the last column
			// tested is width - 1.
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

		return aiTextBlock.copy(rect = rect)
	}

	/**
	 * Rotates around the origin with filtering; createBitmap returns a new bitmap sized to the
	 * rotated content, so width and height swap for 90 or 270 degrees.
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
	 * Applies expand to each block in order and logs the time taken, so the result has one entry
	 * per input block in the same order.
	 */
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

	override suspend fun scan(
		bitmap: Bitmap,
		scanLanguage: ScanLanguage,
		context: Context
	): List<AITextBlock> {
		// Runs before extraction so the pixel limits are recomputed for this context on every
		// scan.
		init(context)
		return extractTextBlock(context,
			if (rotationDegrees() != 0)
				rotateBitmap(bitmap, rotationDegrees().toFloat())
			else
				bitmap,
			scanLanguage)
	}

	/**
	 * expand reads basePadding and maxExpand, so an override must still set them, for example by
	 * calling super.
	 */
	protected open fun init(context: Context) {
		basePadding = 2.toPx(context).toInt()
		maxExpand = 20.toPx(context).toInt()
	}

	protected abstract fun merge(
		bitmap: Bitmap?,
		blockList: List<AITextBlock>,
		scanLanguage: ScanLanguage
	): List<AITextBlock>

	protected open fun needResetText(): Boolean {
		return false
	}

	/**
	 * Angle in degrees that scan rotates the bitmap by before extraction; 0 skips the rotation.
	 */
	open fun rotationDegrees(): Int {
		return 0
	}
}
