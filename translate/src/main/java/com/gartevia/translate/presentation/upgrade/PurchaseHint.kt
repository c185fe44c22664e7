/*
 * Renders a full-width pill-shaped row that shows which subscription tier is active, with a crown
 * icon on the left and a current-plan label pushed to the right edge. The caller passes three tier
 * flags, and the row turns them into a single label: lifelong wins over yearly, and yearly wins
 * over monthly.
 */
package com.gartevia.translate.presentation.upgrade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

@Composable
fun PurchaseHint(
    modifier: Modifier = Modifier,
    monthly:Boolean,
    yearly: Boolean,
    lifelong: Boolean
) {
    // The 30dp corner radius is half of the 60dp height, so both ends are fully round; clip comes
    // before background so the fill follows that shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Used as both the start padding and the icon size, so the crown is a 24dp square inset
        // 24dp from the left edge.
        val iconMargin = 24

        Icon(
            painter = painterResource(id = R.drawable.ic_upgrade_crown),
            contentDescription = "crown",
            modifier = Modifier
                .padding(start = iconMargin.dp)
                .size(iconMargin.dp),
            tint = MaterialTheme.colorScheme.secondary
        )

        // Monthly is the fallback when neither lifelong nor yearly is set
        val current = stringResource(
            if(lifelong) R.string.upgrade_lifelong
            else if (yearly) R.string.upgrade_yearly
            else R.string.upgrade_monthly
        )
        // If lifelong and yearly are both true, the lifelong string is shown here, because
        // lifelong is checked first.
        Text(
            text = current,
            modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        // Weight 1f takes up all the leftover width, which pushes the current-plan text against
        // the row's end.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        val currentPlan = stringResource(R.string.upgrade_current_plan)
        // The 36dp end padding keeps this label clear of the rounded right end.
        Text(
            text = currentPlan,
            modifier = Modifier.padding(end = 36.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium)

    }
}
