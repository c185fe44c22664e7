/*
 * Shows an optimized heading, then one card for each setting flagged true: battery first, then
 * notification. When both flags are false, it draws nothing at all. OptimizedItem draws each card
 * as a rounded row with a primary-tinted icon and a title.
 */
package com.gartevia.translate.presentation.settings.chattranslation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

/**
 * Lists the settings that are already done; nothing is drawn while neither is.
 */
@Composable
fun ChatTranslationSettingsOptimized(
    modifier: Modifier = Modifier,
    batteryOptimization: Boolean,
    postNotification: Boolean,
) {
    // Returning early skips the heading too, so with both flags false the composable takes no
    // space and the modifier is never used.
    if (!batteryOptimization && !postNotification) {
        return
    }
    // spacedBy puts 12dp between the heading and each card, with none before the first child or
    // after the last.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.settings_chat_optimized),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.titleMedium,
        )
        // When both flags are true, the battery card always comes before the notification card.
        if (batteryOptimization) {
            OptimizedItem(R.drawable.ic_settings_chat_battery_optimized, stringResource(R.string.settings_chat_battery_title))
        }
        if (postNotification) {
            OptimizedItem(R.drawable.ic_settings_chat_notification_optimized, stringResource(R.string.settings_chat_notification_title))
        }
    }
}

/**
 * icon is a drawable resource id, and title serves as both the visible text and the icon's
 * contentDescription.
 */
@Composable
private fun OptimizedItem(icon: Int, title: String) {
    // Padding comes after clip and background, so the 18dp inset lies inside the coloured rounded
    // card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = title,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
    }
}
