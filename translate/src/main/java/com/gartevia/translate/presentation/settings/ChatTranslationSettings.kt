/*
 * Builds the chat translation section of the settings screen: a medium-weight heading above a
 * rounded card that holds one settings row with a trailing arrow. The only behaviour is passing a
 * tap on that row to the caller through onClickSettings, so navigation or state changes belong to
 * the caller.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

@Composable
fun ChatTranslationSettings(
    modifier: Modifier = Modifier,
    onClickSettings: () -> Unit
) {
    // The caller's modifier comes first in the chain, so the full width and the 24dp side inset
    // apply after whatever the caller sets.
    Column(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.settings_chat_translation),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface
        )

        // The top padding comes before clip, so the 18dp gap sits outside the card. Clip comes
        // before background, so the surfaceBright fill is drawn inside the 36dp rounded corners.
        Column(
            modifier = Modifier.padding(top = 18.dp)
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(36.dp)
                )
                .background(
                    color = MaterialTheme.colorScheme.surfaceBright
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsItem(
                title = stringResource(R.string.settings_chat_translation_hint),
                onClick = { onClickSettings() }
            ) {
                // A null contentDescription marks the arrow as decorative, so screen readers rely
                // on the row's title.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        }
    }
}
