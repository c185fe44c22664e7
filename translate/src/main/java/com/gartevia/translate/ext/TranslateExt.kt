/*
 * Copies translated text back onto text blocks by exact match on their original string, and splits
 * a combined result string on a separator line.
 */
package com.gartevia.translate.ext

import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.AITranslation
import com.gartevia.translate.data.vo.translate.ContentWithLNGCode

import timber.log.Timber

/**
 * Takes translateText from the first translation whose origin equals this block's text; the block
 * is changed in place and returned, and keeps its old value when nothing matches.
 */
fun AITextBlock.fillTranslation(translationList: List<AITranslation>): AITextBlock {
    for (tran in translationList) {
        if (tran.origin == this.text) {
            this.translateText = tran.result
            break
        }
    }
    return this
}

/**
 * Applies the same first-match rule to each block; the returned list is new but holds the same
 * block objects.
 */
fun List<AITextBlock>.fillTranslation(translationList: List<AITranslation>): List<AITextBlock> {
    val result: MutableList<AITextBlock> = ArrayList()
    for (block in this) {
        for (tran in translationList) {
            if (tran.origin == block.text) {
                block.translateText = tran.result
                break
            }
        }
        result.add(block)
    }
    return result
}

fun String.splitResult(splitLine: String): List<String> {
    val cleanedSplitLine = splitLine.replace("\n", "")
    Timber.d("splitLine = $cleanedSplitLine")
    val lines = split("\n")
    var realSplitLine: String? = null
    for (line in lines) {
        Timber.d(line)
        if (line.contains(cleanedSplitLine)) {
            realSplitLine = line
            break
        }
    }
    // Splits on the first whole line that contains the separator, taking its line breaks with it,
    // so "a\n--SEP--\nb" with "SEP" gives ["a", "b"]; with no such line it splits on splitLine as
    // given.
    val wrappedSplitLine = realSplitLine?.let {
        "\n$it\n"
    }
    Timber.d("realSplitLine = $realSplitLine")
    return wrappedSplitLine?.let {
        split(it)
    } ?: split(splitLine)
}

fun List<AITextBlock>.toContentList(): List<String> = this.map { block ->
    block.text
}

fun List<ContentWithLNGCode>.toStringList(): List<String> = this.map { block ->
    block.content
}
