/*
 * Lays out a lazy list of conversation cards from messagesByContact. Each card shows the contact
 * avatar, an unread dot, the name and a one-line preview of the newest message. The caller owns
 * the selection: contactIdList holds the selected ids, and taps and long presses only report ids
 * back through addContactId, removeContactId or onItemClick. The page redraws when the caller
 * passes a new list.
 */
package com.gartevia.translate.presentation.appmessagelist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.chat.ContactMessage

/**
 * One row per conversation with its latest message. A long press starts the selection; while
 * any conversation is selected a tap toggles it instead of opening it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppMessageListPage(
    modifier: Modifier = Modifier,
    contactIdList: List<Long>,
    messagesByContact: List<ContactMessage>,
    onItemClick: (Long) -> Unit,
    addContactId: (Long) -> Unit,
    removeContactId: (Long) -> Unit,
) {
    // Edit mode is derived rather than stored. It is on exactly while at least one id is selected,
    // so removing the last selected id ends it.
    val editMode = contactIdList.isNotEmpty()
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 18.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keying rows by contact id ties each row's state and position to its contact when the
        // list changes. LazyColumn requires these keys to be unique across messagesByContact.
        items(messagesByContact, key = { it.invisContact.id }) { contactMessage ->
            val contact = contactMessage.invisContact
            val selected = contactIdList.contains(contact.id)
            // Picks the message with the largest time. An empty message list gives null, and the
            // preview line is then left out.
            val lastMessage = contactMessage.messageList.maxByOrNull { it.time }
            // A long press always calls addContactId, whether or not the row is already selected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(
                        if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLow
                    )
                    .combinedClickable(
                        onClick = {
                            when {
                                // The order of cases matters. A selected row is deselected first,
                                // an unselected row in edit mode is added, and only outside edit
                                // mode does a tap open the conversation. For example, with [5]
                                // selected, tapping 5 removes it and tapping 7 adds it.
                                selected -> removeContactId(contact.id)
                                editMode -> addContactId(contact.id)
                                else -> onItemClick(contact.id)
                            }
                        },
                        onLongClick = { addContactId(contact.id) }
                    )
                    .padding(18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    AsyncImage(
                        model = contact.avatarPath,
                        contentDescription = contact.name,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceDim)
                    )
                    // The dot only signals that unread messages exist; the count itself is not
                    // shown.
                    if (contact.unreadMessageCount > 0) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(12.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.error)
                        )
                    }
                }
                Spacer(modifier = Modifier.size(12.dp))
                // Weight 1 gives the text column the width left after the avatar and the check
                // icon. Long names are therefore ellipsized instead of pushing the icon off the
                // row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = contact.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The preview prefers the translation and falls back to the original message
                    // when the translation is empty.
                    if (lastMessage != null) {
                        Text(
                            text = lastMessage.translation.ifEmpty { lastMessage.message },
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // In edit mode every row shows a check icon, filled for selected rows, so
                // unselected rows show that they can be added.
                if (editMode) {
                    Icon(
                        painter = painterResource(id = if (selected) R.drawable.ic_check_selected else R.drawable.ic_check_normal),
                        contentDescription = if (selected) "selected" else "not selected",
                        tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
