/*
 * Draws a chat translation settings section made of tappable cards. A recommended group shows
 * battery and notification cards only when the caller's flags allow, and an optional group below
 * it always shows the keep-alive card. Each card is built by the private Item row, which holds no
 * state and passes its tap to the matching callback from the caller.
 */
package com.gartevia.translate.presentation.settings.chattranslation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

/**
 * Both flags are read on each recomposition, so the caller hides a card by passing false. The
 * keep-alive card ignores both flags.
 */
@Composable
fun ChatTranslationSettingsRecommendation(
    modifier: Modifier = Modifier,
    showBattery: Boolean,
    showNotification: Boolean,
    onBatteryOptimized: () -> Unit,
    onNotificationOptimized: () -> Unit,
    onKeepAliveOptimized: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The recommended heading appears when at least one of the two cards below will be shown.
        // With both flags false, the section starts at the optional heading.
        if (showBattery || showNotification) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.settings_chat_recommended),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        if (showBattery) {
            Spacer(modifier = Modifier.height(12.dp))
            Item(
                icon = R.drawable.ic_settings_chat_battery,
                title = stringResource(R.string.settings_chat_battery_title),
                hint = stringResource(R.string.settings_chat_battery_hint),
                onClick = onBatteryOptimized,
            )
        }
        if (showNotification) {
            Spacer(modifier = Modifier.height(12.dp))
            Item(
                icon = R.drawable.ic_settings_chat_notification,
                title = stringResource(R.string.settings_chat_notification_title),
                hint = stringResource(R.string.settings_chat_notification_hint),
                onClick = onNotificationOptimized,
            )
        }
        // The optional part has no condition, so even with both flags false the column still holds
        // this 24 dp gap, the heading and the keep-alive card.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.settings_chat_optional),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Item(
            icon = R.drawable.ic_settings_chat_keep_alive,
            title = stringResource(R.string.settings_chat_keep_alive_title),
            hint = stringResource(R.string.settings_chat_keep_alive_hint),
            onClick = onKeepAliveOptimized,
        )
    }
}

/**
 * Modifier order matters here. Clip comes before background and clickable, so both the fill and
 * the press ripple take the 12 dp rounded shape. Padding comes after clickable, so the whole card,
 * padding included, responds to taps.
 */
@Composable
private fun Item(
    @DrawableRes icon: Int,
    title: String,
    hint: String,
    onClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(MaterialTheme.colorScheme.surfaceBright)
        .clickable { onClick() }
        .padding(horizontal = 18.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The icon and the arrow have no content description, so accessibility services skip them and
    // read only the title and hint.
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
    // weight(1f) gives the text all width left over by the two 24 dp icons, which keeps the arrow
    // at the right edge however long the title or hint is.
    Column(
        modifier = Modifier
            .padding(start = 18.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = hint,
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
    )
}
