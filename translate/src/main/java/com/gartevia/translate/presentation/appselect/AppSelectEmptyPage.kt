/*
 * Shows the placeholder content of the app selection screen: a spinner while `loading` is true,
 * or, once loading has finished with an empty `installedAppList`, a centred hint and a pill-shaped
 * button that calls `onGrantPermission`.
 */
package com.gartevia.translate.presentation.appselect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.chat.BulletApp

/**
 * `loading` is checked before the list, so an empty list during loading shows the spinner and not
 * the permission prompt; when not loading and the list is non-empty, the column stays empty.
 */
@Composable
fun AppSelectEmptyPage(
    loading: Boolean,
    installedAppList: List<BulletApp>,
    onGrantPermission: () -> Unit
) {
    // The 48 dp bottom padding shrinks the area the content is centred in, so it sits 24 dp above
    // the true middle of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 48.dp)
            .padding(horizontal = 65.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                strokeWidth = 4.dp,
                strokeCap = StrokeCap.Round
            )
        } else if (installedAppList.isEmpty()) {
            Text(
                text = stringResource(id = R.string.app_select_permission_hint),
                color = MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            // `clip` comes before `background` and `clickable`, so both the fill and the press
            // ripple take the `CircleShape`; with a full width and a 58 dp height this gives a
            // button with round ends.
            Box(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(58.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable {
                        // The only action on this page is this callback.
                        onGrantPermission()
                    }, contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.app_select_grant_permission),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
