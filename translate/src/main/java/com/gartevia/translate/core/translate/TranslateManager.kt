/*
 * Holds one MutableProducer of TranslateResult, starting with empty content and no error, and
 * getBingResult hands every caller that same instance.
 */
package com.gartevia.translate.core.translate

import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.TranslateResult
import javax.inject.Inject

/**
 * Holds the latest Bing result for its readers.
 */
class TranslateManager @Inject constructor() {
    private val bingResult = MutableProducer(TranslateResult(content = "", error = false))

    fun getBingResult(): MutableProducer<TranslateResult> = bingResult
}
