/*
 * Renders a rounded card showing a document's type icon beside its name. The postfix picks both
 * the icon and the circle colour behind it: only an exact "pdf" gets the pdf icon on
 * errorContainer, and any other value gets the docx icon on primaryContainer. The caller's
 * modifier wraps the whole card.
 */
package com.gartevia.translate.presentation.document

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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

@Composable
fun DocumentInfo(modifier: Modifier = Modifier, displayName: String, postfix: String) {
    // The first 24dp padding, applied before clip and background, leaves a margin outside the
    // card. The second, applied after background, insets the icon and text inside it.
    Row(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .height(96.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(MaterialTheme.colorScheme.surfaceBright)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The comparison is exact and case-sensitive, so "PDF" falls through to the docx branch.
        val iconRes = if (postfix == "pdf") {
            R.drawable.ic_pdf
        } else {
            R.drawable.ic_docx
        }
        // This repeats the iconRes test, so the icon and its circle colour always match.
        val containerColor = if (postfix == "pdf") {
            MaterialTheme.colorScheme.errorContainer
        } else {
            MaterialTheme.colorScheme.primaryContainer
        }
        // A padding of 9dp after background shrinks the drawn icon to 30dp (48 − 2×9) inside the
        // 48dp coloured circle.
        Image(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(containerColor)
                .padding(9.dp),
            painter = painterResource(id = iconRes),
            contentDescription = ""
        )
        // Long names wrap to at most two lines and end with an ellipsis, which keeps them within
        // the card's fixed 96dp height.
        Text(
            modifier = Modifier
                .padding(start = 12.dp),
            text = displayName,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
