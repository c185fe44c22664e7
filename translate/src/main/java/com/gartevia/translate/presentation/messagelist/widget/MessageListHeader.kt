/*
 * Draws the top bar of a message list, switching between a normal header with a back button and an
 * edit header with close and delete buttons. MessageListHeader keeps no state: the caller supplies
 * editMode, and each header is wrapped in an AnimatedVisibility keyed on it, so one fades in while
 * the other fades out. The click callbacks pass straight through to the private helpers unchanged.
 */
package com.gartevia.translate.presentation.messagelist.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import com.gartevia.translate.ext.autoMirror

@Composable
fun MessageListHeader(
    editMode: Boolean,
    title: String,
    onBack: () -> Unit,
    onDelete: () -> Unit,
    onClosed: () -> Unit
) {
    // The 142dp height matches both headers: 64dp top padding plus a 54dp row plus 24dp bottom
    // padding gives 142dp, so neither header is clipped or leaves a gap.
    Box(
        Modifier
            .fillMaxWidth()
            .height(142.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Cross-fade between the edit header and the normal header
        AnimatedVisibility(editMode, enter = fadeIn(), exit = fadeOut()) {
            // The helpers take their arguments in different orders (EditHeader has title first,
            // Header has title last). All the callbacks share the type () -> Unit, so the compiler
            // would not catch swapped lambdas here.
            EditHeader(title, onClosed, onDelete)
        }

        // While editMode is changing, both headers are briefly composed and stacked at TopStart in
        // the same Box, blending during the fade.
        AnimatedVisibility(!editMode, enter = fadeIn(), exit = fadeOut()) {
            Header(onBack, title)
        }
    }
}

@Composable
private fun Header(onBack: () -> Unit, title: String) {
    // The outer padding is applied before height, so it adds to the 54dp row rather than being
    // taken out of it. The horizontal padding after height only insets the content.
    Row(
        Modifier
            .padding(top = 40.dp + 24.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(48.dp + 6.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val backColor = MaterialTheme.colorScheme.surfaceContainerLow
        val backIconColor = MaterialTheme.colorScheme.onSecondaryContainer
        // Clip comes before background and clickable, so both the fill and the touch ripple stay
        // inside the circle.
        Box(
            Modifier
                .size(48.dp + 6.dp)
                .clip(CircleShape)
                .background(backColor)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            // The null content description gives accessibility services no label for this button.
            Icon(
                painterResource(R.drawable.ic_back),
                null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = backIconColor
            )
        }
        // weight(1f) gives the title whatever width the button leaves, so a long title is cut to
        // one ellipsized line instead of widening the row.
        Text(
            title,
            Modifier
                .padding(start = 12.dp, end = 24.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
private fun EditHeader(title: String, onClose: () -> Unit, onDelete: () -> Unit) {
    // Unlike Header, this row fills the whole 142dp box and pads inward. The errorContainer
    // background therefore covers the full area, while the buttons sit in the same 54dp band as in
    // the normal header.
    Row(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.errorContainer)
            .padding(
                start = 24.dp,
                top = 40.dp + 24.dp,
                end = 24.dp,
                bottom = 24.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(48.dp + 6.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onError)
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_close),
                null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onErrorContainer
            )
        }
        Text(
            title,
            Modifier
                .padding(start = 12.dp, end = 24.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
        // Because the title has weight 1f, this delete button is pushed to the trailing edge of
        // the row.
        Box(
            Modifier
                .size(48.dp + 6.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.error)
                .clickable(onClick = onDelete),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_delete),
                null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onError
            )
        }
    }
}
