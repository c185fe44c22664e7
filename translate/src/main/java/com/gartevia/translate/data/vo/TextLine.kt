/*
 * Pairs a line of text with its integer bounding rectangle from android.graphics.Rect.
 */
package com.gartevia.translate.data.vo

import android.graphics.Rect

data class TextLine(
    val text:String,
    val boundingBox: Rect
)
