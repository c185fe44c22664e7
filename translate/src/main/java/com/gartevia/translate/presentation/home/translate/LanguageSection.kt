/*
 * Draws a one-row language picker with a source-language pill, a swap icon and a target-language
 * pill. It holds no state of its own: it shows the two LanguageVO values it is given and reports
 * taps through three callbacks. The caller therefore owns the chosen languages and must pass new
 * values back for the row to change after a pick or a swap.
 */
package com.gartevia.translate.presentation.home.translate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.ext.rippleClickable

@Composable
fun LanguageSection(
    modifier: Modifier = Modifier,
    from: LanguageVO,
    to: LanguageVO,
    onClickFrom: () -> Unit,
    onClickTo: () -> Unit,
    onTransfer: () -> Unit,
) {
    // Clip comes before background so only the top corners are rounded. Padding comes last, so the
    // colour fills the full 120dp while 120 − 2×30 leaves exactly the 60dp the pills need.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(horizontal = 24.dp, vertical = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both pills use weight(1f), so they split the width left over after the icon equally. The
        // clip sits before clickable so the press feedback stays inside the rounded shape.
        Box(
            modifier = Modifier
                .height(60.dp)
                .weight(1f)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
                .clickable(
                    onClick = onClickFrom
                )
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // Long names are cut to one line with an ellipsis so the pill height never grows.
            Text(
                text = from.nameInCurrentRegion,
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Padding comes before size and the click modifier, so only the 24dp icon area takes taps
        // and the 12dp gaps on each side do not.
        Icon(
            painter = painterResource(R.drawable.ic_transfer),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(24.dp)
                .rippleClickable(onClick = onTransfer)
        )
        // Same as the source pill, but taps go to onClickTo and it shows the target language.
        Box(
            modifier = Modifier
                .height(60.dp)
                .weight(1f)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
                .clickable(
                    onClick = onClickTo
                )
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = to.nameInCurrentRegion,
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
