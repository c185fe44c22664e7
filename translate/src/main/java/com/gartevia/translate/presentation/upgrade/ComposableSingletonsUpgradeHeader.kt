/*
 * Holds two composable row contents for a dropdown menu, one for the subscription entry and one
 * for restore purchase. Each is a single Text with the same padding, color and style, and differs
 * only in its string resource.
 */
package com.gartevia.translate.presentation.upgrade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

/**
 * Both lambdas have RowScope as their receiver, which allows weight(1f) so the text fills the row
 * width left after its siblings. They can only be invoked inside a Row-scoped slot.
 */
object ComposableSingletonsUpgradeHeader {

    // Dropdown menu item content: subscription entry
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_others_subscription),
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Dropdown menu item content: restore purchase entry
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_others_restore_purchase),
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
