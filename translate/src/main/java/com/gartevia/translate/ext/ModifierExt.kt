/*
 * Compose Modifier helpers: click handling with or without a ripple, horizontal mirroring under
 * right-to-left layout, and a blurred rounded shadow drawn with the framework Paint behind the
 * content.
 */
package com.gartevia.translate.ext

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * composed lets each use site remember its own MutableInteractionSource, and indication = null
 * drops all visual press feedback while the click still fires.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/**
 * Same as noRippleClickable, but uses the material3 ripple as the press indication.
 */
fun Modifier.rippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(),
        onClick = onClick
    )
}

/**
 * Mirrors the content horizontally in right-to-left layouts.
 */
fun Modifier.autoMirror(): Modifier = composed {
    // scaleX = -1 flips the content around its centre; in left-to-right layouts the modifier is
    // returned untouched.
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
}

/**
 * A blurred rounded-rectangle shadow drawn behind the content.
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float = 0f,
    cornersRadius: Dp = 0.dp,
    shadowBlurRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp
): Modifier = drawBehind {
    // With the default alpha of 0 the shadow is invisible, so callers must pass a positive alpha
    // to see it.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparent = color.copy(alpha = 0f).toArgb()
    drawIntoCanvas {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The paint itself is transparent, so only the shadow layer shows and no filled rectangle
        // is drawn.
        frameworkPaint.color = transparent
        frameworkPaint.setShadowLayer(shadowBlurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
        // Skipped at zero blur because BlurMaskFilter needs a positive radius.
        if (shadowBlurRadius > 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(shadowBlurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        it.drawRoundRect(0f, 0f, size.width, size.height, cornersRadius.toPx(), cornersRadius.toPx(), paint)
    }
}
