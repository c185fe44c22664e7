/*
 * Draws a top bar holding one round back button, and tapping it calls the caller's onClickBack, so
 * what "back" means is left to the caller. The row's width spans its parent, while its height
 * comes from the modifier chain below.
 */
package com.gartevia.translate.presentation.document

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.ext.autoMirror
import com.gartevia.translate.R

@Composable
fun DocumentHeader(
    onClickBack: () -> Unit
) {
    // Top padding comes before height, so the bar takes 120dp in total with the button in the
    // lower 60dp. Horizontal padding comes after fillMaxWidth, which insets the content 24dp from
    // each edge.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 30dp corner radius on a 60dp box gives a full circle. The clip comes before background
        // and clickable, so the fill and the press ripple follow that circle.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(onClick = onClickBack),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon's own align(Center) overrides the box's TopStart content alignment, which
            // centres the 24dp icon within the 60dp circle.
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
    }
}
