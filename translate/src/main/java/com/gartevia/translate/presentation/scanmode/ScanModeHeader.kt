/*
 * Draws the scan mode top bar: a round back button on the leading side and a title centred in the
 * row. Tapping the button only calls onClickBack, so the caller handles navigation.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.ext.autoMirror

@Composable
fun ScanModeHeader(
    onClickBack: () -> Unit
) {
    // The top padding sits outside the 60dp height, so the bar takes 120dp vertically. The
    // horizontal padding comes after fillMaxWidth, so it insets the content within the full width.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 30dp corner radius is half of the 60dp size, which makes a circle. Clipping before
        // background and clickable keeps the fill and the press ripple inside that circle.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable {
                    onClickBack()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The icon aligns itself to Center, which overrides the box's TopStart content
            // alignment.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // This spacer and the one after the title have equal weights, so they split the leftover
        // width evenly.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            stringResource(R.string.scan_mode_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.weight(1f))
        // This empty 60dp spacer mirrors the back button. With it, the title sits at the row's
        // true centre: the leftover width is the row width minus 120dp and the title width, and
        // half of it goes to each side.
        Spacer(modifier = Modifier.size(60.dp))
    }
}
