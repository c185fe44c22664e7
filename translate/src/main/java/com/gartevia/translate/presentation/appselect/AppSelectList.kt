/*
 * Shows a scrolling list of apps, marks each one as selected when it also appears in
 * activeAppList, and passes activate and deactivate events back to the caller.
 */
package com.gartevia.translate.presentation.appselect

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevia.translate.data.vo.chat.BulletApp
import com.gartevia.translate.presentation.appselect.widget.AppSelectAppItem

@Composable
fun AppSelectList(
    modifier: Modifier = Modifier,
    activeAppList: List<BulletApp>,
    appList: List<BulletApp>,
    onActivate: (BulletApp) -> Unit,
    onDeactivate: (BulletApp) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            vertical = 15.dp,
        ),
    ) {
        // Rows come only from appList, so an active app that is missing from appList gets no row.
        items(appList) { app ->
            val selected = activeAppList.contains(app)
            // Selected, app and onDeactivate are passed by position, so they must stay in the
            // order of AppSelectAppItem's parameters.
            AppSelectAppItem(
                selected,
                app,
                onActivate = onActivate,
                onDeactivate
            )
        }
    }
}
