/*
 * Pushes the text blocks into the free-result window, doing nothing if none is open.
 */
package com.gartevia.translate.service

import com.gartevia.translate.data.vo.translate.AITextBlock

fun FloatService.autoResultFreeTranslation(textBlockList: List<AITextBlock>) {
    floatAutoResultFree?.updateContent(textBlockList)
}
