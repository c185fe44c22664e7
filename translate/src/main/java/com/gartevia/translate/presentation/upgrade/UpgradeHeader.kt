/*
 * Builds the upgrade screen's top bar: a back button, a centred title, and an overflow button that
 * opens a dropdown with two entries. The only local state is menuExpanded. The overflow button
 * sets it, and it is cleared by dismissing the menu or by choosing either entry, always before
 * that entry's callback runs. HeaderButton draws both round buttons, mirroring only the back icon.
 */
package com.gartevia.translate.presentation.upgrade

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
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.ext.autoMirror

/**
 * Back button, title and a menu with the subscription and restore-purchase entries.
 */
@Composable
fun UpgradeHeader(
    onBackClick: () -> Unit,
    onManageSubscription: () -> Unit,
    onRestorePurchase: () -> Unit,
) {
    // remember keeps the flag across recompositions, but it is not saved, so it starts false again
    // whenever the composable re-enters composition.
    var menuExpanded by remember { mutableStateOf(false) }
    // Top padding comes before height, so the row is 120dp tall with the 60dp bar at its bottom.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // mirror = true sends the back icon through autoMirror; the overflow icon below passes
        // false.
        HeaderButton(iconRes = R.drawable.ic_back, mirror = true, onClick = onBackClick)
        // Equal weighted spacers on both sides centre the title, because the buttons at either end
        // share the same 60dp width.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.upgrade_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.weight(1f))
        // The Box wraps the overflow button so the DropdownMenu is anchored to that button instead
        // of to the whole row.
        Box {
            HeaderButton(iconRes = R.drawable.ic_more_vertical, mirror = false, onClick = { menuExpanded = true })
            // onDismissRequest only closes the menu; neither callback runs on dismissal.
            DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                // The menu is marked closed before onManageSubscription runs, so it is already
                // hidden if the callback navigates away.
                DropdownMenuItem(
                    onClick = {
                        menuExpanded = false
                        onManageSubscription()
                    },
                    content = ComposableSingletonsUpgradeHeader.lambda1
                )
                // The restore entry uses the same order: close the menu first, then call
                // onRestorePurchase.
                DropdownMenuItem(
                    onClick = {
                        menuExpanded = false
                        onRestorePurchase()
                    },
                    content = ComposableSingletonsUpgradeHeader.lambda2
                )
            }
        }
    }
}

/**
 * Shared 60dp round button; iconRes is a drawable id and mirror decides whether autoMirror is
 * applied to the icon.
 */
@Composable
private fun HeaderButton(iconRes: Int, mirror: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(60.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .clickable(onClick = onClick)
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center)
                .then(if (mirror) Modifier.autoMirror() else Modifier),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
