// Stand-in for the compose RatingBar (com.gowtham.ratingbar, not served): five stars set by tap or horizontal drag, in half steps.
package com.gowtham.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

/**
 * Fixed at five stars, while the library lets the caller choose the star count.
 */
private const val STARS = 5

@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier = Modifier,
    painterEmpty: Painter? = null,
    painterFill: Painter? = null,
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit
) {
    val current by rememberUpdatedState(value)
    val change by rememberUpdatedState(onValueChange)
    val changed by rememberUpdatedState(onRatingChanged)
    // x within the bar -> rating rounded up to the next half star, 0.5..5
    fun ratingAt(x: Float, width: Int): Float =
        (ceil(x / width * STARS * 2) / 2f).coerceIn(0.5f, STARS.toFloat())
    Row(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    val rating = ratingAt(offset.x, size.width)
                    change(rating)
                    changed(rating)
                }
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragEnd = { changed(current) },
                    onHorizontalDrag = { input, _ -> change(ratingAt(input.position.x, size.width)) }
                )
            },
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        for (star in 0 until STARS) {
            val fill = (value - star).coerceIn(0f, 1f)
            Box(modifier = Modifier.size(32.dp)) {
                Star(painterEmpty, Color.LightGray, Modifier.fillMaxSize())
                if (fill > 0f) {
                    Box(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(fill).clipToBounds(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Star(painterFill, Color(0xFFFFB300), Modifier.size(32.dp))
                    }
                }
            }
        }
    }
}

@Composable
private fun Star(painter: Painter?, fallback: Color, modifier: Modifier) {
    if (painter != null) {
        Image(painter = painter, contentDescription = null, modifier = modifier)
    } else {
        // Without a painter this stub draws a plain circle, where the library draws its own star
        // shape.
        Box(modifier = modifier.background(fallback, CircleShape))
    }
}
