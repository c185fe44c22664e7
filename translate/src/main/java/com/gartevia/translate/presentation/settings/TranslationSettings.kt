/*
 * Shows the translation settings section as a title above a rounded card that holds one
 * smart-merge toggle row. The composable keeps no state of its own: it reads smartMerge from the
 * TranslationOption it is given and reports each change through onSmartMergeChange. The caller
 * must pass back an updated option for the switch to move.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.gartevia.translate.R
import com.gartevia.translate.data.vo.settings.TranslationOption

@Composable
fun TranslationSettings(
    modifier: Modifier = Modifier,
    translationOption: TranslationOption,
    onSmartMergeChange: (Boolean) -> Unit,
) {
    // The outer column fills the width and sets a 24dp inset on both sides for the title and the
    // card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.settings_translation_option_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium
            )
        )

        // Padding comes before clip and background, so the 18dp gap stays outside the card.
        // Clipping before the background makes the surfaceBright fill follow the 36dp corners.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(36.dp))
                .background(color = MaterialTheme.colorScheme.surfaceBright),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the row and flipping the switch both reach the same callback. The switch's
            // lambda is keyed only on the callback because it forwards the checked value it
            // receives.
            SettingsItem(
                title = stringResource(R.string.settings_translation_option_smart_merge),
                description = stringResource(R.string.settings_translation_option_smart_merge_des),
                onClick = remember(onSmartMergeChange, translationOption) {
                    {
                        // This lambda is keyed on translationOption so it is rebuilt when the
                        // option changes and sends the negation of the current value. For example,
                        // when smartMerge is false it sends true, and once the caller passes true
                        // it sends false.
                        onSmartMergeChange(!translationOption.smartMerge)
                    }
                },
                trailing = {
                    Switch(
                        checked = translationOption.smartMerge,
                        onCheckedChange = remember(onSmartMergeChange) { { checked ->
                            onSmartMergeChange(checked)
                        } },
                        modifier = Modifier.scale(0.7f)
                    )
                }
            )
        }
    }
}
