/*
 * Bridges capture output to the comic overlay.
 */
package com.gartevia.translate.service

import com.gartevia.translate.data.vo.translate.AITextBlock

/** 把识别到的文本块交给自动结果浮层。 */
internal fun FloatService.applyComicBlockList(blockList: List<AITextBlock>) {
    // When no overlay exists, the block list is silently dropped.
    floatComicAutoResult?.setBlockList(blockList)
}
