/*
 * Hands the recognized text blocks to the auto subtitle result window, and does nothing if none
 * exists.
 */
package com.gartevia.translate.service

import com.gartevia.translate.data.vo.translate.AITextBlock

class FloatServiceSubtitleBlockList(
    private val service: FloatService,
    private val blockList: List<AITextBlock>
) {

    fun invoke() {
        service.floatSubtitleAutoResult?.blockList = blockList
    }
}
