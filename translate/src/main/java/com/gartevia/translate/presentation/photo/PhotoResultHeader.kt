/*
 * Builds a 60 dp bar with a back button at the start, a Switch in the middle and a text button at
 * the end. The switch keeps its own checked state, which starts off, and reports each change
 * through onShowOriginal. The caller cannot set that state from outside. The private HeaderButton
 * gives both buttons the same round, half-transparent look.
 */
package com.gartevia.translate.presentation.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.ext.autoMirror

/**
 * Back button, the original/translation switch (on shows the original) and the button that opens
 * the recognised text on the result screen.
 */
@Composable
fun PhotoResultHeader(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onText: () -> Unit,
    onShowOriginal: (Boolean) -> Unit,
) {
    // Plain remember is used, so the switch goes back to off whenever the header leaves
    // composition or the screen is recreated.
    var showOriginal by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderButton(iconRes = R.drawable.ic_back, mirror = true, onClick = onBack)
        // This spacer and the one after the switch have equal weights, so they split the free
        // width evenly and keep the switch midway between the two buttons.
        Spacer(modifier = Modifier.weight(1f))
        Switch(
            checked = showOriginal,
            onCheckedChange = {
                showOriginal = it
                onShowOriginal(it)
            }
        )
        Spacer(modifier = Modifier.weight(1f))
        HeaderButton(iconRes = R.drawable.ic_text, mirror = false, onClick = onText)
    }
}

/**
 * Draws a 48 dp circle of 50% black with a white 24 dp icon. The clip comes before background and
 * clickable, so both the fill and the touch ripple follow the circle. When mirror is true,
 * Modifier.autoMirror() is added; only the back button asks for it.
 */
@Composable
private fun HeaderButton(iconRes: Int, mirror: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .then(if (mirror) Modifier.autoMirror() else Modifier),
            tint = Color.White
        )
    }
}
