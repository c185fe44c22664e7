/*
 * Draws a header row with a themed title text at the start and a round icon button at the end that
 * calls onClickCamera when tapped. The composable keeps no state of its own.
 */
package com.gartevia.translate.presentation.home.translate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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

@Composable
fun TranslatePageHeader(onClickCamera: () -> Unit) {
    // Modifier order matters here. The top padding sits outside the 60dp height, so the row takes
    // 120dp in total. The horizontal padding is applied inside the full width.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.translate_text_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        // Takes all the width left over, which pushes the button to the end of the row.
        Spacer(Modifier.weight(1f))
        // A 30dp radius on a 60dp box makes a circle, and clipping first keeps the fill and touch
        // ripple inside it.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.secondaryContainer)
                .clickable { onClickCamera() },
            contentAlignment = Alignment.TopStart
        ) {
            // align(Center) overrides the box's TopStart alignment, so the 24dp icon sits in the
            // middle of the circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_translate_camera),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
    }
}
