/*
 * Builds the chat tab as one scrolling list driven by ChatViewModel's Compose state. The list
 * shows a header, then either a permission card or an optimisation row, then the language and app
 * rows, and last either an empty-state hint or one row per HomeMessage. The view model's flows
 * start once on first composition, and its device checks run again on every resume. Navigation is
 * left to the caller's callbacks; only the permission button starts an activity itself. ChatCard,
 * ChatRow and HomeMessageItem are private layout pieces that share the rounded, lowest-surface
 * look.
 */
package com.gartevia.translate.presentation.home.chat

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.gartevia.translate.R
import com.gartevia.translate.compable.ComposableLifecycle
import com.gartevia.translate.data.vo.chat.HomeMessage

/**
 * The chat tab: the target language of translated notifications, the watched apps, and one row
 * per app that has translated conversations.
 */
@Composable
fun ChatPage(
    onMessageClick: (Long) -> Unit,
    onLanguageClick: () -> Unit,
    onAppClick: () -> Unit,
    onOptimized: () -> Unit,
    onUpgrade: () -> Unit,
    onShowGuide: () -> Unit,
) {
    // The view model outlives recomposition, so its state and running collectors carry over while
    // the page is redrawn.
    val viewModel: ChatViewModel = hiltViewModel()
    val context = LocalContext.current

    // The effect runs each time the page enters composition. The inited check stops a second set
    // of collectors from starting while the same view model is still alive.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.init()
        }
    }
    // The callback gets every lifecycle event and refreshes only on resume. This way a grant made
    // in system settings, or a changed battery or notification setting, shows up when the user
    // comes back.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.refresh(context)
        }
    }

    // The 18dp spacing goes only between items, so the content padding alone sets the outer
    // margins.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentPadding = PaddingValues(start = 18.dp, end = 18.dp, top = 60.dp, bottom = 96.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.chat_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge
                )
                // The crown shows only while the status is not Pro. billingStatus is Compose
                // state, so the crown disappears as soon as the collected status changes.
                if (!viewModel.billingStatus.isPro()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_main_header_crown),
                        contentDescription = "upgrade",
                        tint = MaterialTheme.colorScheme.tertiary,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onUpgrade)
                            .padding(12.dp)
                    )
                }
                Icon(
                    painter = painterResource(id = R.drawable.ic_main_header_hint),
                    contentDescription = "guide",
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onShowGuide)
                        .padding(12.dp)
                )
            }
        }
        // The card and the optimisation row never both show. While the listener grant is missing,
        // only the card appears, even if showOptimize is true. Once the grant is given, the row
        // appears only while showOptimize holds.
        if (!viewModel.notificationListenerGranted) {
            item {
                ChatCard {
                    Text(
                        text = stringResource(id = R.string.chat_guide_introduction),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = stringResource(id = R.string.chat_guide_permission_hint),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even if the local context is
                    // not an Activity. The new grant is read by refresh on the next resume, not
                    // here.
                    Button(onClick = {
                        context.startActivity(
                            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }) {
                        Text(text = stringResource(id = R.string.chat_guide_action_grant_permission))
                    }
                }
            }
        } else if (viewModel.showOptimize) {
            item {
                // An empty value makes ChatRow show only the title line.
                ChatRow(
                    title = stringResource(id = R.string.chat_recommend_options),
                    value = "",
                    onClick = onOptimized
                )
            }
        }
        item {
            // Falls back to the plain name when the regional name is empty. For example, an empty
            // nameInCurrentRegion with name "French" shows "French".
            ChatRow(
                title = stringResource(id = R.string.chat_translate_to),
                value = viewModel.languageTo.nameInCurrentRegion.ifEmpty { viewModel.languageTo.name },
                onClick = onLanguageClick
            )
        }
        item {
            // joinToString uses its default ", " separator, so apps named "A" and "B" read "A, B".
            // ChatRow cuts a long list to one line with an ellipsis.
            val apps = viewModel.activatedAppList
            ChatRow(
                title = stringResource(id = R.string.chat_activated_apps),
                value = if (apps.isEmpty()) stringResource(id = R.string.chat_not_selected) else apps.joinToString { it.appName },
                onClick = onAppClick,
                iconRes = R.drawable.ic_chat_edit
            )
        }
        // The hint depends on why the list is empty: no activated apps at all, or apps with no
        // messages yet.
        if (viewModel.homeMessageList.isEmpty()) {
            item {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 36.dp),
                    text = stringResource(
                        id = if (viewModel.activatedAppList.isEmpty()) R.string.chat_empty_app_list_hint else R.string.chat_empty_message_hint
                    ),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
            }
        } else {
            // Items are keyed by app id, so each app may appear only once in homeMessageList,
            // because LazyColumn rejects duplicate keys. The same id is passed to onMessageClick.
            items(viewModel.homeMessageList, key = { it.invisApp.id }) { homeMessage ->
                HomeMessageItem(homeMessage = homeMessage, onClick = { onMessageClick(homeMessage.invisApp.id) })
            }
        }
    }
}

/**
 * The container for the permission card: 36dp corners, 24dp inner padding and 12dp between the
 * children that content adds.
 */
@Composable
private fun ChatCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        content()
    }
}

/**
 * A full-width tappable row with a title and an optional one-line value. The trailing icon
 * defaults to the down arrow and uses the title as its content description.
 */
@Composable
private fun ChatRow(title: String, value: String, onClick: () -> Unit, iconRes: Int = R.drawable.ic_home_arrow_down) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
            // An empty value drops the second line completely instead of leaving a blank gap.
            if (value.isNotEmpty()) {
                Text(
                    text = value,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = title,
            tint = MaterialTheme.colorScheme.outline,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * One row per app: the app icon, the app name, and the contact names of its conversations on one
 * shortened line.
 */
@Composable
private fun HomeMessageItem(homeMessage: HomeMessage, onClick: () -> Unit) {
    val app = homeMessage.invisApp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .clickable(onClick = onClick)
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads iconPath asynchronously. With no placeholder, the 42dp circle stays empty
        // until the image arrives, or stays empty if loading fails.
        AsyncImage(
            model = app.iconPath,
            contentDescription = app.appName,
            modifier = Modifier
                .size(42.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.size(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = app.appName, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
            // An empty contactList gives an empty string, so the second line is blank but still
            // takes up space.
            Text(
                text = homeMessage.contactList.joinToString { it.name },
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
