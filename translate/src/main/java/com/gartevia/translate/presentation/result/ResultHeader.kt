/*
 * Builds a header row with a circular back button at the start, a title string in the middle and a
 * circular share button at the end. It holds no state: each button only invokes the callback
 * passed in, so the caller decides what going back and sharing do. Two equal-weight spacers
 * position the title between the buttons.
 */
package com.gartevia.translate.presentation.result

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.ext.autoMirror

@Composable
fun ResultHeader(
    onClickBack: () -> Unit,
    onShare: () -> Unit,
) {
    // Top padding is applied before height, so the 60dp-tall row sits below a 60dp gap. The second
    // padding insets both buttons 24dp from the screen edges within the full width.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 30dp corner radius is half the 60dp size, so the clip makes a circle. Clip comes
        // before background and clickable, so both the fill and the touch ripple follow that
        // circle.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(
                    onClick = { onClickBack() }
                )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }

        // Both spacers have weight 1, so they split the leftover width evenly. This keeps the
        // title centered only while both buttons stay the same width.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.result_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.weight(1f))

        // Same 60dp size and clip as the back button, which keeps the two spacers balanced.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(
                    onClick = { onShare() }
                )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
