/*
 * Wraps content in a fixed-size Box that handles pinch-zoom and pan through transformable. It
 * applies them with graphicsLayer, which moves only the drawing while the layout size stays the
 * same. Scale and offset live in remember state, so they reset when the box leaves composition.
 * The rotation part of the gesture is ignored.
 */
package com.gartevia.translate.presentation.photo

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * A box of the given size whose content can be zoomed (1x to 5x) and panned within that size.
 */
@Composable
fun TransformableBox(maxWidth: Dp, maxHeight: Dp, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // The dp bounds are converted to pixels because pan deltas arrive in pixels.
    val widthPx = with(density) { maxWidth.toPx() }
    val heightPx = with(density) { maxHeight.toPx() }
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        // The content may move at most by the part that sticks out of the box at this scale.
        val maxX = widthPx * (scale - 1) / 2
        // For example, a 400 px wide box at scale 2 gives maxX = 400 × 1 / 2 = 200, so x stays
        // within ±200. At scale 1, maxX is 0 and no pan is possible.
        val maxY = heightPx * (scale - 1) / 2
        // The offset is clamped again with the new scale on every gesture, so zooming out pulls
        // the content back inside the box.
        offset = Offset(
            (offset.x + panChange.x).coerceIn(-maxX, maxX),
            (offset.y + panChange.y).coerceIn(-maxY, maxY)
        )
    }
    Box(
        modifier = Modifier
            .size(maxWidth, maxHeight)
            .transformable(state)
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
