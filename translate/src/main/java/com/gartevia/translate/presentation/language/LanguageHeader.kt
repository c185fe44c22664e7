/*
 * Draws the top bar of a language picker: a round back button on the start side, a title in the
 * middle and an empty slot on the end side. The title shows the "from" string when isFrom is true
 * and the "to" string otherwise. The empty slot is the same 60dp width as the button, so the title
 * stays centred in the row.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import com.gartevia.translate.ext.autoMirror

/**
 * Holds no state, and onBack runs on every tap of the back button.
 */
@Composable
fun LanguageHeader(
    isFrom: Boolean,
    onBack: () -> Unit,
) {
    // The top padding comes before height, so the bar takes 120dp in total. The horizontal 24dp is
    // applied after fillMaxWidth, so it insets the content within the full width.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // back icon
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { onBack() }
        ) {
            // The clip comes before background and clickable on the enclosing Box, so both the
            // fill and the tap area follow the 30dp-radius circle.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // This spacer and the one after the title have equal weight, so they split the leftover
        // width evenly.
        Spacer(Modifier.weight(1f))

        // title
        val stringRes =
            if (isFrom) R.string.language_title_from else R.string.language_title_to
        Text(
            text = stringResource(stringRes),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )

        // The 60dp placeholder below mirrors the back button. Without it, the title would sit 30dp
        // toward the end side of centre.
        Spacer(Modifier.weight(1f))

        // place holder item
        Spacer(modifier = Modifier.size(60.dp))
    }
}
