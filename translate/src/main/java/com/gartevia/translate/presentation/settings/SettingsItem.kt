/*
 * Lays out one tappable settings row: a weighted column for the title and description, followed by
 * caller-supplied trailing content. FloatBubbleSettings builds its card from these rows.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One settings row: the title with an optional description on the left, the trailing content
 * (switch, value, arrow) on the right; the whole row is the click target.
 */
@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    onClick: () -> Unit,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    // clickable comes before padding, so the padded area is part of the tap target; heightIn keeps
    // the row at least 60dp tall even with one short title.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the trailing content is
        // measured, so a long title wraps instead of pushing the trailing content off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp)
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // Null and empty descriptions are both skipped, so no blank second line is drawn.
            if (!description.isNullOrEmpty()) {
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // trailing runs in the RowScope, so its content can use Row-only modifiers such as weight
        // or align.
        trailing()
    }
}
