/*
 * Draws a tappable rounded banner row with a circular crown badge, a title and description stacked
 * in the middle, and a trailing arrow icon. All colors come from the theme's secondary container
 * pair, and a tap anywhere on the row calls onClickHint. The caller's modifier is applied first,
 * so its settings come before the fixed clip, height and background.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
fun MainProHint(
    modifier: Modifier = Modifier,
    onClickHint: () -> Unit
) {
    // Clip comes before background and clickable, so the half-transparent fill and the press
    // ripple both stay inside the 36dp rounded shape. Padding comes after clickable, so the 18dp
    // side gutters still respond to taps.
    Row(
        modifier
            .clip(RoundedCornerShape(36.dp))
            .fillMaxWidth()
            .height(96.dp)
            .background(
                MaterialTheme.colorScheme.secondaryContainer.copy(
                    alpha = 0.5f
                )
            )
            .clickable {
                onClickHint.invoke()
            }
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 30dp corner radius is half of the 60dp size, so the badge is a full circle. It is
        // drawn in the opaque container color against the row's 50% alpha fill.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_main_crown),
                contentDescription = "crown",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
        // weight(1f) gives this column all the width left over after the badge and the arrow. This
        // keeps the arrow pinned to the trailing edge however long the texts are.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.main_pro_hint_title),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodyLarge
            )
            // Both lines share the bodyLarge style, so the description is set apart only by its
            // 4dp top gap.
            Text(
                text = stringResource(id = R.string.main_pro_hint_des),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_main_pro_arrow_right),
            contentDescription = "arrow",
            modifier = Modifier
                .size(24.dp)
                .autoMirror(),
            tint = MaterialTheme.colorScheme.onSecondaryContainer
        )

    }
}
