/*
 * Renders a preview overlay for recognized text blocks: a translucent black layer fills the area,
 * then each block gets a cyan outline drawn at its rect. Each rect is converted from pixels to dp,
 * and the outline is placed by padding from the top-left corner of one shared Box.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.gartevia.translate.data.vo.translate.AITextBlock

@Composable
fun ScanModePreviewTextList(textList: List<AITextBlock>) {
    // Item positions use start padding, so forcing left-to-right keeps start equal to left; in a
    // right-to-left locale the outlines would be mirrored.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
            )
            textList.forEach {
                ScanModePreviewTextItem(textBlock = it)
            }
        }
    }
}

// Draws an outline at the text block's on-screen position and size.
@Composable
fun ScanModePreviewTextItem(textBlock: AITextBlock) {
    // Rect values are pixels; for example, left 300px at density 3 becomes 100dp.
    val left = LocalDensity.current.run {
        textBlock.rect.left.toDp()
    }
    val top = LocalDensity.current.run {
        textBlock.rect.top.toDp()
    }
    val width = LocalDensity.current.run {
        textBlock.rect.width().toDp()
    }
    val height = LocalDensity.current.run {
        textBlock.rect.height().toDp()
    }
    // Compose padding rejects negative values, so left and top are clamped to 0dp. The size is not
    // reduced, so a block partly off-screen is shifted inward rather than cropped.
    Spacer(
        Modifier
            .padding()
            .padding(start = left.coerceAtLeast(0.dp), top = top.coerceAtLeast(0.dp))
            .clip(RoundedCornerShape(2.dp))
            .width(width)
            .height(height)
            .border(2.dp, Color(0xFF00E0FF), RoundedCornerShape(2.dp))
    )
}
