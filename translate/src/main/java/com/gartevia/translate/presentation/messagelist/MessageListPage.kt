/*
 * Renders one contact's paged messages in a LazyColumn, with one MessageListItem per index, and
 * sends every user action back through the caller's lambdas. The function keeps no state of its
 * own. Selection and translation progress arrive as id lists, and each row works out its flags
 * from them.
 */
package com.gartevia.translate.presentation.messagelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.gartevia.translate.data.vo.chat.InvisContact
import com.gartevia.translate.data.vo.chat.InvisMessage
import com.gartevia.translate.presentation.messagelist.widget.MessageListItem

/**
 * The paged messages of one contact; while any message is selected the item menus are off and a
 * tap toggles the selection.
 */
@Composable
fun MessageListPage(
    modifier: Modifier = Modifier,
    appName: String,
    contact: InvisContact?,
    selectedMessageIdList: List<Long>,
    pagingItems: LazyPagingItems<InvisMessage>,
    translatingMessageIdList: List<Long>,
    selectMessage: (Long) -> Unit,
    deselectMessage: (Long) -> Unit,
    copyMessage: (InvisMessage) -> Unit,
    deleteMessage: (InvisMessage) -> Unit,
    longPressMessage: (InvisMessage) -> Unit,
    copyTranslation: (InvisMessage) -> Unit,
    clickTranslation: (String) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 12.dp)
    ) {
        // Reading pagingItems[index] also tells Paging which position is on screen, and that can
        // start loading the next page.
        items(count = pagingItems.itemCount) { index ->
            val message = pagingItems[index] ?: return@items
            MessageListItem(
                appName = appName,
                invisContact = contact,
                invisMessage = message,
                selected = selectedMessageIdList.contains(message.id),
                dropdownEnabled = selectedMessageIdList.isEmpty(),
                translating = translatingMessageIdList.contains(message.id),
                onSelect = selectMessage,
                onDeselect = deselectMessage,
                onCopy = copyMessage,
                onDelete = deleteMessage,
                onMultipleSelection = longPressMessage,
                onCopyTranslation = copyTranslation,
                onReply = clickTranslation,
            )
        }
    }
}
