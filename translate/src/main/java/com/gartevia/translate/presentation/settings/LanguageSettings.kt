/*
 * Shows a settings section with a heading and a rounded card holding one clickable row that
 * displays the current language string followed by an arrow icon. The composable keeps no state.
 * The caller passes the language text and handles the tap through onChangeLanguageRequest, which
 * is the only way the row reports back.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.ext.autoMirror

/**
 * The composable only displays the language it is given and forwards clicks, so the caller must
 * recompose it with a new language string after any change.
 */
@Composable
fun LanguageSettings(
    modifier: Modifier = Modifier,
    language: String,
    onChangeLanguageRequest: () -> Unit,
) {

    // The caller's modifier is applied first, so anything it sets comes before the full width and
    // the 24dp horizontal padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.settings_language),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium
            )
        )
        // The 18dp top padding sits outside the card. Clip comes before background so the
        // surfaceBright fill follows the 36dp corners; swapping them would paint square corners.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(36.dp))
                .background(MaterialTheme.colorScheme.surfaceBright),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row reuses the heading's string resource as its title.
            SettingsItem(
                title = stringResource(R.string.settings_language),
                onClick = { onChangeLanguageRequest() }
            ) {
                Text(
                    text = language,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Alpha 0.6 makes the arrow fainter than the outline-coloured language text beside
                // it.
                Icon(
                    painter = painterResource(R.drawable.ic_ads_arrow_right),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .autoMirror(),
                    tint = MaterialTheme.colorScheme.outline.copy(alpha = 0.6f)
                )
            }
        }
    }
}
