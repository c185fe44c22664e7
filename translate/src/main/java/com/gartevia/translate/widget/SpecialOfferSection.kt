/*
 * Draws a promotional card with a countdown, a discount percentage, a struck-through original
 * price beside the special price, and a pill-shaped upgrade button. The caller passes every value
 * already formatted and the composable does no timing or formatting of its own, so the countdown
 * only changes when the caller recomposes with a new remainingTime. Tapping the button calls
 * onUpgrade, the only way the card reports back. Colors and text styles are all read from
 * MaterialTheme, so the card needs an enclosing theme such as AppTheme.
 */
package com.gartevia.translate.widget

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.translate.R
import com.gartevia.translate.ui.theme.AppTheme

/**
 * Renders a white 360x150 frame plus light and dark variants with sample values; onUpgrade is a
 * no-op, so tapping does nothing here.
 */
@Preview(widthDp = 360, heightDp = 150, showBackground = true, backgroundColor = 0xffffffff)
@PreviewLightDark
@Composable
fun SpecialOfferSectionPreview() {
    // AppTheme must wrap the call, since every color and text style in the card comes from
    // MaterialTheme.
    AppTheme {
        SpecialOfferSection(
            modifier = Modifier,
            remainingTime = "10:20:30",
            saveDiscount = 80,
            originalPrice = "$99.99",
            specialPrice = "$19.99",
            onUpgrade = {}
        )
    }
}

/**
 * The three strings are shown verbatim, and saveDiscount gets a percent sign appended, so 80
 * becomes "80%". Nothing checks the range, so negative values or values over 100 display as given.
 * specialPrice appears twice, once in the price row and once inside the button.
 */
@Composable
fun SpecialOfferSection(
    modifier: Modifier = Modifier,
    remainingTime: String,
    saveDiscount: Int,
    originalPrice: String,
    specialPrice: String,
    onUpgrade: () -> Unit
) {
    // Clipping before background makes the 30%-alpha fill follow the 36 dp corners. Padding after
    // background keeps the fill under the padding, so the content sits 24 dp inside the coloured
    // card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer.copy(0.3f))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.special_offer_title),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp),
                color = MaterialTheme.colorScheme.secondary
            )
            // weight(1f) makes this row take all the width the title leaves, and Arrangement.End
            // then pushes the countdown to the right edge. Without the weight it would sit
            // directly after the title.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.special_offer_ends_in),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The first 4 dp start padding is a gap outside the chip. clip and background form
                // the chip itself, and the inner padding spaces the text inside the
                // tertiaryContainer fill.
                Text(
                    text = remainingTime,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(MaterialTheme.colorScheme.tertiaryContainer)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.special_offer_save_discount),
                style = MaterialTheme.typography.displayMedium.copy(fontSize = 45.sp, fontWeight = FontWeight.Bold),
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The Box stacks its children: the fixed 96x28 dp Spacer is drawn first as a band
            // behind the percentage, then the Text on top, both centered. The band does not size
            // to the text, so wider values extend past it.
            Box(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Spacer(
                    modifier = Modifier.width(96.dp).height(28.dp)
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                    ,
                )
                Text(
                    text = "$saveDiscount%",
                    style = MaterialTheme.typography.displayMedium.copy(fontSize = 45.sp, fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onSecondaryContainer
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = specialPrice,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The outline colour and line-through mark this as the former price shown next to the
            // special price.
            Text(
                text = originalPrice,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge.copy(
                    textDecoration = TextDecoration.LineThrough
                )
            )
        }
        Spacer(modifier = Modifier.height(18.dp))
        // CircleShape on a 60 dp tall row gives fully rounded ends. Placing clickable after clip
        // keeps the ripple inside the pill, and placing padding after clickable keeps the padded
        // area tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onSecondaryContainer)
                .clickable { onUpgrade() }
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.special_offer_upgrade),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp),
                color = MaterialTheme.colorScheme.secondaryContainer
            )
            // The price is wrapped in parentheses, so "$19.99" becomes "($19.99)".
            Text(
                text = "($specialPrice)",
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .clip(CircleShape),
                color = MaterialTheme.colorScheme.secondaryContainer,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp)
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The parent Column's horizontal alignment centers this hint below the button, and the
        // outline colour keeps it muted.
        Text(
            text = stringResource(R.string.special_offer_hint),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
