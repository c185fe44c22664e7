package com.gartevia.translate.core.scanner

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.tasks.await
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.AITextLine
import com.gartevia.translate.data.vo.translate.ScanLanguage
import com.gartevia.translate.ext.toAITextLine
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.UUID

/**
 * One block per recognised line: the line is its only text line, and lineHeight and lineWidth are
 * the line's height and width.
 */
internal fun lineBlock(bitmap: Bitmap, line: AITextLine): AITextBlock {
    // A line without a rect gets an empty Rect at 0,0; the copy keeps the block's rect apart from
    // the line's.
    val rect = Rect(line.rect ?: Rect())
    return AITextBlock(
        text = line.text,
        rect = rect,
        id = UUID.randomUUID().toString(),
        lineHeight = rect.height(),
        lineWidth = rect.width(),
        backgroundColor = borderColor(bitmap, rect),
        textLines = listOf(line)
    )
}

/**
 * The most frequent colour on the rect's border (the background around the text).
 */
internal fun borderColor(bitmap: Bitmap, rect: Rect): Int {
    // Clamped to the bitmap, and right and bottom moved in by one since they are exclusive, so
    // every sampled pixel is valid.
    val left = rect.left.coerceIn(0, bitmap.width - 1)
    val right = (rect.right - 1).coerceIn(0, bitmap.width - 1)
    val top = rect.top.coerceIn(0, bitmap.height - 1)
    val bottom = (rect.bottom - 1).coerceIn(0, bitmap.height - 1)
    // Corner pixels count twice; on a tie the winner depends on HashMap order.
    val counts = HashMap<Int, Int>()
    for (x in left..right) {
        counts.merge(bitmap.getPixel(x, top), 1, Int::plus)
        counts.merge(bitmap.getPixel(x, bottom), 1, Int::plus)
    }
    for (y in top..bottom) {
        counts.merge(bitmap.getPixel(left, y), 1, Int::plus)
        counts.merge(bitmap.getPixel(right, y), 1, Int::plus)
    }
    // WHITE only when nothing was sampled, as for an inverted rect.
    return counts.maxByOrNull { it.value }?.key ?: android.graphics.Color.WHITE
}

/**
 * Two blocks as one: the rect around both, the upper (or left) block's text first, joined with a
 * space except in scripts written without spaces.
 */
internal fun mergeBlocks(b1: AITextBlock, b2: AITextBlock, scanLanguage: ScanLanguage): AITextBlock {
    // The upper block comes first; with equal tops the one further left does, so tops 10 and 10 at
    // lefts 5 and 40 put the one at 5 first.
    val first = if (b1.rect.top < b2.rect.top || (b1.rect.top == b2.rect.top && b1.rect.left <= b2.rect.left)) b1 else b2
    // Identity compare, so two equal blocks still split into first and second.
    val second = if (first === b1) b2 else b1
    val joiner = when (scanLanguage) {
        ScanLanguage.CHINESE, ScanLanguage.JAPANESE, ScanLanguage.THAI -> ""
        else -> " "
    }
    val rect = Rect(first.rect).apply { union(second.rect) }
    // The copy keeps first's id and backgroundColor; lineHeight and lineWidth take the smaller of
    // the two.
    return first.copy(
        text = first.text + joiner + second.text,
        rect = rect,
        lineHeight = minOf(first.lineHeight, second.lineHeight),
        lineWidth = minOf(first.lineWidth, second.lineWidth),
        textLines = first.textLines + second.textLines
    )
}

/**
 * The ML Kit recogniser of the script; the scripts it lacks fall back to Latin.
 */
internal fun recognizerOptions(scanLanguage: ScanLanguage): TextRecognizerOptionsInterface = when (scanLanguage) {
    ScanLanguage.CHINESE -> ChineseTextRecognizerOptions.Builder().build()
    ScanLanguage.JAPANESE -> JapaneseTextRecognizerOptions.Builder().build()
    ScanLanguage.KOREAN -> KoreanTextRecognizerOptions.Builder().build()
    ScanLanguage.HINDI -> DevanagariTextRecognizerOptions.Builder().build()
    else -> TextRecognizerOptions.DEFAULT_OPTIONS
}

/**
 * The lines ML Kit finds in the bitmap, one block each.
 */
internal suspend fun recognizeLineBlocks(bitmap: Bitmap, scanLanguage: ScanLanguage): List<AITextBlock> {
    val recognizer = TextRecognition.getClient(recognizerOptions(scanLanguage))
    try {
        // Rotation 0: the bitmap is read as upright.
        val text = recognizer.process(InputImage.fromBitmap(bitmap, 0)).await()
        // ML Kit's own grouping is dropped; each line becomes its own block.
        return text.textBlocks.flatMap { it.lines }
            .filter { it.boundingBox != null && it.text.isNotBlank() }
            .map { lineBlock(bitmap, it.toAITextLine()) }
    } finally {
        // A new client per call, closed even when recognition fails.
        recognizer.close()
    }
}
