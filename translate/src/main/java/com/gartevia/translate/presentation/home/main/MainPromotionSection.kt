/*
 * Draws a clickable promotion card with an image, a product name, a price taken from the billing
 * ProductDetails, a countdown row and an arrow icon. The composable keeps no state: the caller
 * passes in the countdown text and the details, and a recomposition with new values refreshes the
 * card. Tapping the card calls onPurchase with the details, but only once the details are
 * non-null.
 */
package com.gartevia.translate.presentation.home.main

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
import androidx.compose.foundation.layout.width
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
import com.android.billingclient.api.ProductDetails
import com.gartevia.translate.R
import com.gartevia.translate.ext.inAppPrice

/**
 * Puts the fixed "ends in" label next to the countdown string, aligned at the top. The string is
 * shown exactly as passed in, so the caller does all time formatting.
 */
@Composable
private fun CountDown(countDown: String) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.main_promotion_ends_in),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The background is on the text itself with no padding, so the highlight fits tightly
        // around the countdown characters.
        Text(
            text = countDown,
            modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
fun MainPromotionSection(
    countDown: String,
    details: ProductDetails?,
    onPurchase: (ProductDetails) -> Unit
) {
    // Modifier order matters here. Clip comes before background so the tint gets the rounded
    // corners. Clickable comes before padding so the whole 158dp card, including the 24dp inset,
    // responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(158.dp)
            .clip(RoundedCornerShape(36.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f))
            .clickable(onClick = {
                details?.let {
                    // While details is null, a tap does nothing, so purchases cannot start before
                    // the product has loaded.
                    onPurchase.invoke(it)
                }
            })
            .padding(24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_promotion),
            contentDescription = "cover",
            modifier = Modifier
                .width(150.dp)
                .height(110.dp)
        )
        // The weighted spacer takes all leftover width, which pushes the text column and the arrow
        // to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.main_promotion_sku_name),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The elvis operator covers the whole chain, so "--" shows when details is null and
            // also if inAppPrice returns null.
            val price = details?.inAppPrice() ?: "--"
            Text(
                text = price,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(10.dp))
            CountDown(countDown)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_promotion_arrow_right),
            contentDescription = "arrow",
            modifier = Modifier.size(24.dp)
        )
    }
}
