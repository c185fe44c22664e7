/*
 * Draws a reply bar: a text field and a send icon side by side. The draft lives in saveable state.
 * The icon turns primary and becomes clickable only while the draft is not blank, and a click
 * passes the trimmed draft to sendMessage and then empties the field. appName only fills the
 * icon's content description.
 */
package com.gartevia.translate.presentation.messagelist.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

/**
 * Input bar under the message list; a non-blank reply is handed on and the field is cleared.
 */
@Composable
fun MessageListReply(appName: String, sendMessage: (String) -> Unit) {
    // rememberSaveable keeps the draft in saved instance state, so a rotation or recreation does
    // not wipe half-typed text.
    var text by rememberSaveable { mutableStateOf("") }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedTextField(
            modifier = Modifier.weight(1f),
            value = text,
            onValueChange = { text = it },
            placeholder = { Text(text = stringResource(R.string.message_list_reply_translator)) },
            shape = RoundedCornerShape(24.dp),
            maxLines = 4
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_message_list_reply),
            contentDescription = stringResource(R.string.message_list_reply, appName),
            tint = if (text.isBlank()) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary,
            modifier = Modifier
                .padding(start = 12.dp)
                .size(48.dp)
                .clip(CircleShape)
                .clickable(enabled = text.isNotBlank()) {
                    // Trimming sends "  hi \n" as "hi". Clearing afterwards stops a second tap
                    // from sending the same text again.
                    sendMessage(text.trim())
                    text = ""
                }
                .padding(12.dp)
        )
    }
}
