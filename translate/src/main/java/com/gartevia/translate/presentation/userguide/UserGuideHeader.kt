/*
 * Draws the user guide's top bar: a round back button at the start, the guide title centred in the
 * row, and an empty slot of the same width at the end; tapping the button only calls onBack.
 */
package com.gartevia.translate.presentation.userguide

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
fun UserGuideHeader(onBack: () -> Unit) {
    // Top padding comes before height, so the row is 60dp of padding plus a 60dp content band,
    // 120dp in all, with the 24dp side insets inside that band.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 30dp corner radius on a 60dp box makes a circle, and clipping before clickable keeps
        // the ripple inside it.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.TopStart
        ) {
            // align(Center) overrides the box's TopStart alignment, so the 24dp icon sits in the
            // middle.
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
        // The two equal weights split the leftover width evenly on both sides of the title.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.user_guide_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.weight(1f))
        // This balances the 60dp back button, so the title lands at the row's true centre.
        Spacer(Modifier.size(60.dp))
    }
}
