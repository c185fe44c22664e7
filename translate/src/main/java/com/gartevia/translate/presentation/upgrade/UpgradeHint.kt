/*
 * Renders a rounded, translucent white card that lists four upgrade benefits, each row showing an
 * icon in a tinted circle followed by a line of text. UpgradeHint builds the card and picks the
 * fourth row from aiTranslationState, while UpgradeHintItem draws one row from a drawable id and
 * an already resolved string. Neither function holds state, so the card is redrawn whenever the
 * caller passes a new aiTranslationState.
 */
package com.gartevia.translate.presentation.upgrade

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

/**
 * The caller's modifier is applied before the clip, so any size or outer padding it sets lies
 * outside the rounded background. The 24dp padding comes last, which insets the rows inside that
 * background.
 */
@Composable
fun UpgradeHint(
    modifier: Modifier = Modifier,
    aiTranslationState: Int
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(36.dp))
            .background(
                Color.White.copy(alpha = 0.8f)
            )
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first row has no top padding and every later row adds 24dp above itself, so the gaps
        // are even and no extra space appears at the top of the card.
        UpgradeHintItem(
            icon = R.drawable.ic_upgrade_remove_ads,
            title = stringResource(R.string.upgrade_hint_1)
        )
        UpgradeHintItem(
            modifier = Modifier.padding(top = 24.dp),
            icon = R.drawable.ic_upgrade_auto_translation,
            title = stringResource(R.string.upgrade_hint_2)
        )
        UpgradeHintItem(
            modifier = Modifier.padding(top = 24.dp),
            icon = R.drawable.ic_upgrade_custom,
            title = stringResource(R.string.upgrade_hint_3)
        )
        // State 1 shows the AI translation hint instead of the document hint
        if (aiTranslationState == 1) {
            UpgradeHintItem(
                modifier = Modifier.padding(top = 24.dp),
                icon = R.drawable.ic_upgrade_ai_translation,
                title = stringResource(R.string.upgrade_hint_5)
            )
        } else {
            // Any value other than 1, including 0 or a negative number, falls through to this row,
            // so the card always shows exactly four rows.
            UpgradeHintItem(
                modifier = Modifier.padding(top = 24.dp),
                icon = R.drawable.ic_upgrade_doc,
                title = stringResource(R.string.upgrade_hint_4)
            )
        }
    }
}

@Composable
private fun UpgradeHintItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    title: String
) {
    // The row fills the card's inner width and centres its children vertically, so a wrapping
    // title stays aligned with the 48dp circle.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 24dp icon centred in a 48dp circle leaves a 12dp band of tint on every side. The band
        // uses the container colour at half alpha.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = .5f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.secondary
            )
        }
        // The 12dp start padding separates the text from the circle. The text then takes whatever
        // width is left in the row.
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
