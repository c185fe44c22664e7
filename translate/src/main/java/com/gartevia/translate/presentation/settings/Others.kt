/*
 * Renders the "others" section of the settings screen: a heading above a rounded card that lists
 * action rows split by thin dividers. Each row only forwards its click to a callback the caller
 * supplies, and the composable keeps no state of its own, so it redraws purely from isSubscribed
 * and those callbacks. The subscription row and its divider appear only when isSubscribed is true.
 * The other rows always appear, in a fixed order.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

@Composable
fun Others(
    modifier: Modifier = Modifier,
    isSubscribed: Boolean,
    onManageSubscription: () -> Unit,
    onShareApp: () -> Unit,
    onRateUs: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onFeedback: () -> Unit,
    onRestorePurchase: () -> Unit,
) {
    // The caller's modifier applies only to this outer column. It then fills the width and adds
    // 24dp horizontal padding, so the heading and the card are both inset by 24dp on each side.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.settings_others_settings_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium
            ),
        )

        // The order of modifiers matters here. Padding comes first, so the 18dp top gap lies
        // outside the card's fill. Clip comes before background, so the surfaceBright fill takes
        // the 36dp rounded corners; with background first, the fill would be drawn with square
        // corners.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(36.dp)
                )
                .background(
                    color = MaterialTheme.colorScheme.surfaceBright
                )
        ) {
            // With isSubscribed true the card holds 7 rows and 6 dividers. With it false the card
            // holds 6 rows and 5 dividers, and restore purchase becomes the top row.
            if (isSubscribed) {
                SettingsItem(
                    title = stringResource(R.string.settings_others_subscription),
                    onClick = { onManageSubscription() }
                ) {
                }

                // This divider sits inside the if, so hiding the subscription row does not leave a
                // divider at the top of the card.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(
                            height = 1.dp
                        )
                        .background(
                            color = MaterialTheme.colorScheme.surfaceContainer
                        )
                )
            }

            // This row is always shown, and it sits at the top of the card when the subscription
            // row is hidden.
            SettingsItem(
                title = stringResource(R.string.settings_others_restore_purchase),
                onClick = { onRestorePurchase() }
            ) {
            }

            // Each divider is a 1dp Spacer. Padding comes before background, so the
            // surfaceContainer line is inset 24dp from each side of the card and the card colour
            // shows at both ends.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(
                        height = 1.dp
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer
                    )
            )

            SettingsItem(
                title = stringResource(R.string.settings_others_feedback),
                onClick = { onFeedback() }
            ) {
            }

            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(
                        height = 1.dp
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer
                    )
            )

            SettingsItem(
                title = stringResource(R.string.settings_others_share_app),
                onClick = { onShareApp() }
            ) {
            }

            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(
                        height = 1.dp
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer
                    )
            )

            SettingsItem(
                title = stringResource(R.string.settings_others_rate_us),
                onClick = { onRateUs() }
            ) {
            }

            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(
                        height = 1.dp
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer
                    )
            )

            SettingsItem(
                title = stringResource(R.string.settings_others_privacy_policy),
                onClick = { onPrivacyPolicy() }
            ) {
            }

            // This is the last divider in the card. Any row added below must be preceded by a
            // divider like this one to keep the same spacing.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(
                        height = 1.dp
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer
                    )
            )

            // This is the final row and has no divider after it, so the card's rounded bottom edge
            // closes directly under it.
            SettingsItem(
                title = "Ver 4.3.5",
                onClick = { onShareApp() }
            ) {
            }
        }
    }
}
