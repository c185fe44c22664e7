/*
 * Renders a settings card that shows the user's billing plan and offers an upgrade action.
 * UpgradeSection draws a rounded, tinted row holding a crown icon, then shows ProHint when
 * billingStatus.isPro() is true and NonProHint otherwise. The same onUpgrade callback is wired
 * both to the whole card and to the pill-shaped button inside each hint, so tapping either one
 * fires it. Lifelong plans show a plain label in place of the button, while other pro plans keep
 * the button.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.billing.BillingStatus

/**
 * Hint for users without a pro plan. The title takes the leftover width through weight(1f), so the
 * upgrade pill keeps its natural size at the row's end.
 */
@Composable
private fun NonProHint(
    modifier: Modifier = Modifier,
    onUpgrade: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.settings_upgrade_to_pro),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
        // Modifier order shapes the pill. The first padding leaves a 12dp gap outside it. Clip and
        // background then paint the circle shape, and clickable placed after the clip keeps the
        // ripple inside the pill. The last padding sets the pill's size around the text.
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.secondaryContainer)
                .clickable(onClick = onUpgrade)
                .padding(horizontal = 24.dp, vertical = 9.dp),
            text = stringResource(R.string.settings_upgrade_action),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Hint for pro users: a current-plan label, plus the plan period and an upgrade pill unless the
 * plan is lifelong.
 */
@Composable
private fun ProHint(
    modifier: Modifier = Modifier,
    billingStatus: BillingStatus,
    onUpgrade: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(R.string.settings_upgrade_current_plan),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge
            )
            // The period line appears only for plans that are not lifelong. isProYearly picks the
            // yearly string, and every other such status falls through to the monthly string.
            if (!billingStatus.isProLifelong()) {
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = stringResource(
                        if (billingStatus.isProYearly()) R.string.settings_upgrade_yearly
                        else R.string.settings_upgrade_monthly
                    ),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        // Lifelong plans get a static label with end padding and no button. The enclosing card is
        // still clickable and calls onUpgrade.
        if (billingStatus.isProLifelong()) {
            Text(
                modifier = Modifier.padding(end = 12.dp),
                text = stringResource(R.string.settings_upgrade_lifelong),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            Text(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .clickable(onClick = onUpgrade)
                    .padding(horizontal = 24.dp, vertical = 9.dp),
                text = stringResource(R.string.settings_upgrade_action),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * A 60dp circle with a 24dp crown centred inside it. The null contentDescription makes
 * accessibility services treat the icon as decorative.
 */
@Composable
private fun UpgradeIcon() {
    Box(
        modifier = Modifier
            .size(60.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_main_header_crown),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}

@Composable
fun UpgradeSection(
    modifier: Modifier = Modifier,
    billingStatus: BillingStatus,
    onUpgrade: () -> Unit
) {
    // Clip comes before background and clickable, so both the 0.3-alpha fill and the ripple follow
    // the 36dp rounded corners. The inner padding is applied last, so the whole card, padding
    // included, stays tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36.dp))
            .background(color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f))
            .clickable(onClick = onUpgrade)
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpgradeIcon()
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // isPro alone picks the branch. ProHint then tells lifelong, yearly and other plans
            // apart itself.
            if (billingStatus.isPro()) {
                ProHint(
                    billingStatus = billingStatus,
                    onUpgrade = onUpgrade
                )
            } else {
                NonProHint(onUpgrade = onUpgrade)
            }
        }
    }
}
