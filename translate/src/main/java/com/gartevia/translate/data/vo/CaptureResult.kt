/*
 * Text blocks read from a capture, and whether permission failed.
 */
package com.gartevia.translate.data.vo

import com.gartevia.translate.data.vo.translate.AITextBlock

data class CaptureResult(
    val permissionFailed: Boolean,
    val textBlockList: List<AITextBlock>
)
