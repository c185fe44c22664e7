/*
 * Draws the settings screen's top bar with a round back button, the settings title and an empty
 * slot the same size as the button. The two weighted spacers split the leftover width evenly, so
 * the title sits midway between the button and the slot. Tapping the button only calls onBack, and
 * the caller decides what going back means.
 */
package com.gartevia.translate.presentation.settings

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
fun SettingsPageHeader(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip comes before background and clickable so both the fill and the touch ripple follow
        // the clipped shape. A 60dp box with a 30dp corner radius is a full circle.
        Box(
            Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .clickable { onBack() }
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .autoMirror(),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // Both spacers have equal weight, so each takes half the width left after the 60dp button,
        // the title and the 60dp slot.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.settings_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.weight(1f))
        // Balances the back button so the title stays centered
        Spacer(Modifier.size(60.dp))
    }
}
