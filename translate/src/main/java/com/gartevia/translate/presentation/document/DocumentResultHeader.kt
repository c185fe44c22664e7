/*
 * Draws the top bar of the document result screen: a round back button at the start, two centered
 * tab labels split by a slash, and a round save button at the end. The composable keeps no state.
 * The caller passes the selected tab index and receives clicks through three callbacks, so the
 * highlight moves only when the caller recomposes it with the new index after onTabClick.
 */
package com.gartevia.translate.presentation.document

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.gartevia.translate.R
import com.gartevia.translate.ext.autoMirror
import com.gartevia.translate.ext.noRippleClickable

/**
 * Only 0 and 1 highlight a label; any other value, such as -1 or 2, leaves both labels in the
 * outline color.
 */
@Composable
fun DocumentResultHeader(
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
) {
        // The 60dp top padding comes before height, so the bar takes 120dp in all, with the 60dp
        // row at the bottom. Horizontal padding follows fillMaxWidth, so it insets the children
        // within the full width.
        Row(
            modifier = Modifier
                .padding(top = 60.dp)
                .height(60.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 30dp corner radius on a 60dp square makes a full circle. Clip precedes background
            // and clickable, so the fill and the ripple both stay inside it.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable { onBack() },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                        .autoMirror(),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

            // weight(1f) gives this row the width left after the two fixed 60dp boxes, so the tabs
            // center between the buttons. On a 400dp bar that is 400 - 48 - 120 = 232dp.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.doc_original),
                    modifier = Modifier
                        .noRippleClickable {
                            // Only reports index 0; the label turns primary once the caller passes
                            // selectedIndex 0 back.
                            onTabClick(0)
                        }
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    color = if (selectedIndex == 0) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The slash has no click handler and no horizontal padding, so its gap comes from
                // the labels' own 12dp padding.
                Text(
                    text = "/",
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = MaterialTheme.colorScheme.outlineVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(
                    text = stringResource(R.string.doc_translation),
                    modifier = Modifier
                        .noRippleClickable {
                            // Reports index 1, mirroring the first label.
                            onTabClick(1)
                        }
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    color = if (selectedIndex == 1) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            // This box is the same 60dp as the back button, which keeps the tabs centered on the
            // bar. The inner box fills it exactly, so BottomStart causes no visible offset.
            Box(
                modifier = Modifier
                    .size(60.dp),
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(color = MaterialTheme.colorScheme.tertiaryContainer)
                        .clickable {
                            onSave()
                        },
                ) {
                    // Image applies no tint, so the drawable keeps its own colors, unlike the back
                    // Icon, which is tinted onSurface.
                    Image(
                        painter = painterResource(R.drawable.ic_pdf_download),
                        contentDescription = "",
                        modifier = Modifier
                            .size(36.dp)
                            .align(Alignment.Center),
                    )
                }

            }
        }
}
