/*
 * Converts an ML Kit text line into an AITextLine, keeping its text and bounding box.
 */
package com.gartevia.translate.ext

import com.google.mlkit.vision.text.Text
import com.gartevia.translate.data.vo.translate.AITextLine

fun Text.Line.toAITextLine() = AITextLine(this.text, this.boundingBox)
