package com.gartevia.translate.widget

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A dashed line along the width: dashes of half a step, one per step.
 */
data class DottedShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // step must be positive, otherwise x never advances.
        val stepPx = with(density) { step.toPx() }
        val path = Path()
        var x = 0f
        // For example, step 8px over width 18 gives dashes at 0–4, 8–12 and 16–18. The last dash
        // is clipped to the width.
        while (x < size.width) {
            path.addRect(Rect(x, 0f, (x + stepPx / 2).coerceAtMost(size.width), size.height))
            x += stepPx
        }
        return Outline.Generic(path)
    }
}
