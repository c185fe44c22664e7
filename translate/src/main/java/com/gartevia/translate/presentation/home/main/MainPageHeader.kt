/*
 * Draws the main page's top bar: the app title on the left, then a round hint button and a round
 * settings button pushed to the right edge. MainPageHeader holds no state; it takes the indicator
 * flag and click callbacks from its caller, passes showHintIndicator and onClickHint down to Hint,
 * and clicks only invoke those callbacks.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

@Composable
private fun Hint(showHint: Boolean, onClickHint: () -> Unit) {
    // Box stacks its children in order: the clickable circle, the centred icon, then the dot at
    // the top-end corner. Because padding comes before size, the button takes 69dp of width, with
    // 9dp of it as a gap before the settings button.
    Box(
        modifier = Modifier
            .padding(end = 9.dp)
            .size(60.dp)
    ) {
        // The clip comes before background and clickable, so both the fill and the click ripple
        // follow the rounded shape. A 30dp corner radius on a 60dp square gives a full circle.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(30.dp))
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { onClickHint() }
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_main_header_hint),
            contentDescription = "hint",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = MaterialTheme.colorScheme.onSurface
        )
        // Indicator dot, kept in layout and hidden via alpha
        Spacer(
            modifier = Modifier
                .padding(top = 3.dp, end = 6.dp)
                .size(9.dp)
                .alpha(if (showHint) 1f else 0f)
                .clip(RoundedCornerShape(9.dp))
                .background(color = MaterialTheme.colorScheme.error)
                .align(Alignment.TopEnd)
        )
    }
}

@Composable
fun MainPageHeader(isPro: Boolean, showHintIndicator: Boolean, onClickSettings: () -> Unit, onClickHint: () -> Unit) {
    // The 60dp top padding sits outside the 60dp height, so the row takes 120dp vertically. The
    // horizontal padding comes after fillMaxWidth, so the content is inset 24dp from each edge.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.app_name),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        // The weight takes up all leftover width, which pushes both buttons to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Hint(showHint = showHintIndicator, onClickHint = onClickHint)
        // Unlike Hint, the clip, fill and click are on the Box itself, so the whole 60dp circle is
        // the tap target.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { onClickSettings() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_main_settings),
                contentDescription = "settings",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
