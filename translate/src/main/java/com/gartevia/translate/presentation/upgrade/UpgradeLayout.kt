/*
 * Shows a plan picker for upgrading, with one row each for the lifelong, yearly and monthly Play
 * Billing products, and an Upgrade button below. UpgradeLayout keeps the selected index, draws a
 * row only for each product whose details are present, and maps the index back to a product when
 * the button is tapped. UpgradeItem is stateless: it draws one row from the selected flag and
 * strings it is given, and reports taps through onSelect. The caller supplies the ProductDetails
 * and decides what onUpgrade does with the product chosen.
 */
package com.gartevia.translate.presentation.upgrade

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.billingclient.api.ProductDetails
import com.gartevia.translate.R
import com.gartevia.translate.ext.price

@Composable
fun UpgradeLayout(
    modifier: Modifier = Modifier,
    lifelongDetails: ProductDetails?,
    monthlyDetails: ProductDetails?,
    yearlyDetails: ProductDetails?,
    originalLifelongDetails: ProductDetails?,
    onUpgrade: (ProductDetails) -> Unit,
) {
    // Index of the chosen plan: 0 is lifelong, 1 is yearly, 2 is monthly. rememberSaveable keeps
    // it across recomposition and saved instance state. It starts at 0, so lifelong is preselected
    // whenever its row is shown.
    var selectedPosition by rememberSaveable {
        mutableIntStateOf(0)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 24.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Translucent rounded card that holds the plan rows or the loading spinner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(color = Color.White.copy(0.8f))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only when all three plan details are null is this treated as still loading.
            // originalLifelongDetails is not checked, so it alone never makes a row appear.
            if (monthlyDetails == null && yearlyDetails == null && lifelongDetails == null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        color = MaterialTheme.colorScheme.secondary,
                        strokeWidth = 2.dp,
                    )
                }
            } else {
                // Each row is drawn only when its details exist, but the indexes stay fixed. If
                // lifelong is missing, the yearly row is still index 1 and nothing is selected at
                // first.
                if (lifelongDetails != null) {
                    UpgradeItem(
                        selected = selectedPosition == 0,
                        title = stringResource(R.string.upgrade_lifelong),
                        hint = stringResource(R.string.upgrade_lifelong_hint),
                        price = lifelongDetails.price(),
                        originalPrice = originalLifelongDetails?.price(),
                        onSelect = {
                            selectedPosition = 0
                        },
                    )
                }
                if (yearlyDetails != null) {
                    UpgradeItem(
                        selected = selectedPosition == 1,
                        title = stringResource(R.string.upgrade_yearly),
                        hint = stringResource(R.string.upgrade_subscribe_hint),
                        price = yearlyDetails.price(),
                        onSelect = {
                            selectedPosition = 1
                        },
                    )
                }
                if (monthlyDetails != null) {
                    UpgradeItem(
                        selected = selectedPosition == 2,
                        title = stringResource(R.string.upgrade_monthly),
                        hint = stringResource(R.string.upgrade_subscribe_hint),
                        price = monthlyDetails.price(),
                        onSelect = {
                            selectedPosition = 2
                        },
                    )
                }
            }
        }
        // The Upgrade button is shown even while plans are loading. A tap then does nothing,
        // because the lookup below finds no details.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(36.dp))
                .background(color = MaterialTheme.colorScheme.secondaryContainer)
                .clickable {
                    // Turns the saved index back into a product at tap time, using the details
                    // passed in the current composition. An index outside 0 to 2 maps to null.
                    val details = when (selectedPosition) {
                        0 -> lifelongDetails
                        1 -> yearlyDetails
                        2 -> monthlyDetails
                        else -> null
                    }
                    // onUpgrade runs only when the selected plan has details. For example, with
                    // selectedPosition 0 and lifelongDetails null, the tap is ignored.
                    details?.let(onUpgrade)
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.upgrade),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}

/**
 * One selectable plan row. The title and hint are on the left, the price on the right, and an
 * optional crossed-out original price under the price.
 */
@Composable
private fun UpgradeItem(
    selected: Boolean,
    title: String,
    hint: String,
    price: String,
    originalPrice: String? = null,
    onSelect: () -> Unit,
) {
    // Every visual choice below switches on selected alone, so a selected and an unselected row
    // differ only in background, icon, tint and opacity.
    val background = if (selected) {
        MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f)
    } else {
        Color.Transparent
    }
    val checkedRes = if (selected) {
        R.drawable.ic_checked
    } else {
        R.drawable.ic_uncheck
    }
    val iconTint = if (selected) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    // Unselected rows are drawn at half opacity.
    val alpha = if (selected) {
        1.0f
    } else {
        0.5f
    }
    // alpha comes before clip and background, so the dimming covers the row's fill as well as its
    // content. clickable comes before padding, so the padded edges also respond to taps. Each tap
    // calls onSelect, even on a row that is already selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .alpha(alpha = alpha)
            .clip(RoundedCornerShape(24.dp))
            .background(background)
            .clickable(onClick = onSelect)
            .padding(
                start = 12.dp,
                end = 24.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(checkedRes),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = iconTint,
        )
        // weight(1f) gives this column all the width the icon and price leave over, which pushes
        // the price column to the end of the row.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The hint is kept to one line and cut off with an ellipsis, so long hints cannot grow
            // past the fixed 78dp row height.
            Text(
                text = hint,
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = price,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium,
            )
            // The 4dp spacer is added together with the original price, so a row without one has
            // no extra gap under the price.
            if (originalPrice != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = originalPrice,
                    color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.5f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(
                        textDecoration = TextDecoration.LineThrough,
                    ),
                )
            }
        }
    }
}
