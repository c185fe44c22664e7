package com.gartevia.translate.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * The body of a bottom sheet: as tall as its content, at most maxHeight, or peekHeight (pixels).
 */
@Composable
fun BottomSheetContainer(maxHeight: Dp? = null, peekHeight: Float? = null, content: @Composable ColumnScope.() -> Unit) {
    // maxHeight wins when both are given. peekHeight is in pixels and is converted to dp with the
    // current density.
    val limit = maxHeight ?: peekHeight?.let { with(LocalDensity.current) { it.toDp() } }
    // With neither limit, the height is unbounded and follows the content.
    val modifier = if (limit != null) Modifier.fillMaxWidth().heightIn(max = limit) else Modifier.fillMaxWidth()
    Column(modifier = modifier, content = content)
}
