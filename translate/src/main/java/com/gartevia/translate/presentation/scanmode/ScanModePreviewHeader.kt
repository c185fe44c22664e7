/*
 * Draws the top bar over the scan-mode preview: a back button, a white centred title and an info
 * button. Each button calls the matching callback. The private HeaderButton draws both buttons as
 * identical dark translucent circles.
 */
package com.gartevia.translate.presentation.scanmode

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.ext.autoMirror

/**
 * Back button, title and the info button over the preview image.
 */
@Composable
fun ScanModePreviewHeader(onBack: () -> Unit, onInfo: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 48.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderButton(iconRes = R.drawable.ic_back, mirror = true, onClick = onBack)
        // Both buttons are 48 dp and the spacers have equal weights, so the title stays centred on
        // the bar.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.scan_mode_title),
            color = Color.White,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.weight(1f))
        HeaderButton(iconRes = R.drawable.ic_scan_mode_info, mirror = false, onClick = onInfo)
    }
}

/**
 * Draws a 48 dp black circle at 50% opacity holding a white 24 dp icon, mirrored only when mirror
 * is true. It is a private top-level function, so it does not clash with the HeaderButton of the
 * same name in PhotoResultHeader.kt.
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
