/*
 * Draws a fixed-height header bar with a circular back button at the start, an optional text
 * button at the end and a centered title. All three sit in one Box and are placed by alignment, so
 * they overlap rather than flow in a row. The caller decides whether the end button shows and
 * receives both clicks through the lambdas.
 */
package com.gartevia.translate.presentation.appselect.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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

@Composable
fun AppSelectHeader(showDone: Boolean, onBack: () -> Unit, onDone: () -> Unit) {
  // Padding before height adds 64dp above and 24dp below outside the 54dp bar, giving 142dp in
  // total. The horizontal padding after height insets the children 24dp from each side.
  Box(
    modifier =
      Modifier.padding(top = 64.dp, bottom = 24.dp)
        .fillMaxWidth()
        .height(54.dp)
        .padding(horizontal = 24.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    // The clip comes before background and clickable, so both the fill and the press ripple are
    // circular.
    Box(
      modifier =
        Modifier.align(Alignment.CenterStart)
          .size(54.dp)
          .clip(CircleShape)
          .background(MaterialTheme.colorScheme.surfaceContainerLow)
          .clickable(onClick = onBack),
      contentAlignment = Alignment.Center,
    ) {
      // A null contentDescription leaves this button without a spoken label.
      Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = null,
        modifier = Modifier.size(24.dp).autoMirror(),
        tint = MaterialTheme.colorScheme.onSecondaryContainer,
      )
    }

    if (showDone) {
      // Padding placed after clickable widens the clickable area by 12dp on each side and 8dp
      // above and below.
      Box(
        modifier =
          Modifier.align(Alignment.CenterEnd)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onDone)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          stringResource(R.string.app_select_done),
          color = MaterialTheme.colorScheme.primary,
          style = MaterialTheme.typography.titleMedium,
        )
      }
    }

    // The title is centered on the full bar width, not on the space between the buttons.
    Text(
      stringResource(R.string.app_select_title),
      modifier = Modifier.align(Alignment.Center),
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}
