/*
 * Top bar of the app message list: a round button on the left, the app name centred, and on the
 * right either a delete button or an empty space of the same size. The editMode flag chooses the
 * left button's icon and action and decides whether delete shows. Every action goes back to the
 * caller through the passed lambdas.
 */
package com.gartevia.translate.presentation.appmessagelist.widget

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.chat.InvisApp
import com.gartevia.translate.ext.autoMirror

/**
 * Shows the app's name; in edit mode the back button closes the edit mode and a delete button
 * removes the selected conversations.
 */
@Composable
fun AppMessageListHeader(
    invisAppInfo: InvisApp?,
    editMode: Boolean,
    onDelete: () -> Unit,
    onBack: () -> Unit,
    exitEditMode: () -> Unit,
) {
    // The top and bottom padding sit outside the 54 dp height. The horizontal padding is applied
    // after the width, so the content is 54 dp tall and inset 24 dp on each side.
    Row(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .height(54.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the back icon gets the autoMirror modifier; the close icon shown in edit mode does
        // not.
        HeaderButton(
            iconRes = if (editMode) R.drawable.ic_close else R.drawable.ic_back,
            mirror = !editMode,
            onClick = if (editMode) exitEditMode else onBack
        )
        // A null app info shows an empty title instead of failing.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            text = invisAppInfo?.appName ?: "",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
        if (editMode) {
            HeaderButton(iconRes = R.drawable.ic_delete, mirror = false, onClick = onDelete)
        } else {
            // The 54 dp spacer matches the button's width, so the weighted title stays centred
            // whether or not the delete button is shown.
            Spacer(modifier = Modifier.size(54.dp))
        }
    }
}

/**
 * Shared 54 dp button whose 27 dp corner radius is half its size, which makes the shape a full
 * circle.
 */
@Composable
private fun HeaderButton(iconRes: Int, mirror: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(54.dp)
            .clip(RoundedCornerShape(27.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .then(if (mirror) Modifier.autoMirror() else Modifier),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
