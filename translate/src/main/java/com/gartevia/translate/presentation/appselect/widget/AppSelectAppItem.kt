/*
 * Draws one tappable row for a BulletApp: a round 36 dp image loaded by Coil with the BulletApp
 * itself as its model, the app name on a single line, and a check icon whose drawable and tint
 * follow selected. Tapping calls onDeactivate when selected and onActivate otherwise. The row
 * keeps no selection state of its own, so the icon only changes when the caller passes a new
 * selected value.
 */
package com.gartevia.translate.presentation.appselect.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.chat.BulletApp

@Composable
fun AppSelectAppItem(
    selected: Boolean,
    bulletApp: BulletApp,
    onActivate: (BulletApp) -> Unit,
    onDeactivate: (BulletApp) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = remember(selected, onDeactivate, bulletApp, onActivate) {
                    {
                        if (selected) onDeactivate(bulletApp) else onActivate(bulletApp)
                    }
                }
            )
            .padding(horizontal = 42.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = bulletApp,
            contentDescription = "",
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )

        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            text = bulletApp.appName,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
        )

        Icon(
            painter = painterResource(
                id = if (selected) R.drawable.ic_check_selected else R.drawable.ic_check_normal
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outlineVariant
            },
        )
    }
}
