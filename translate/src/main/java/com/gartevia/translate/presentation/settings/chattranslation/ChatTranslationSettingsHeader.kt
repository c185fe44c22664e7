/*
 * Draws the chat translation settings top bar: a round back button that calls onBack, a title
 * centred in the width left over, and a blank slot the size of the button on the right.
 */
package com.gartevia.translate.presentation.settings.chattranslation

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
 * Only the back button reacts to taps; the title and the spacers have no click handling.
 */
@Composable
fun ChatTranslationSettingsHeader(onBack: () -> Unit) {
    // Top padding is applied before height, so the 60dp height covers only the bar and the row
    // takes 120dp in all; the horizontal padding after fillMaxWidth insets the content, not the
    // row.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 30dp corner radius on a 60dp square makes a circle. The clip comes before background
        // and clickable, so both the fill and the press feedback stay inside it.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(onClick = onBack)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
        // This weight(1f) spacer and the one after the title share the free width equally.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.settings_chat_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.weight(1f))
        // Keeps the title centred against the back button.
        Spacer(modifier = Modifier.size(60.dp))
    }
}
