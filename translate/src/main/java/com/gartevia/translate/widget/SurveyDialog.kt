package com.gartevia.translate.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.gartevia.translate.R

private val surveyOptions = listOf(
    "books" to R.string.survey_option_books,
    "chats" to R.string.survey_option_chats,
    "comic" to R.string.survey_option_comic,
    "document" to R.string.survey_option_document,
    "games" to R.string.survey_option_games,
    "media" to R.string.survey_option_media,
    "news" to R.string.survey_option_news,
    "other" to R.string.survey_option_other,
)

/**
 * Asks what the user translates: any number of options plus free text. onSubmit gets the chosen
 * option keys and the text; Skip and a tap outside call onDismiss.
 */
@Composable
fun SurveyDialog(onSubmit: (List<String>, String) -> Unit, onDismiss: () -> Unit) {
    val selected = remember { mutableStateListOf<String>() }
    var text by remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(stringResource(R.string.survey_title), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.survey_hint), modifier = Modifier.padding(top = 8.dp))
                Text(stringResource(R.string.survey_multiple), style = MaterialTheme.typography.bodySmall)
                surveyOptions.forEach { (key, label) ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = key in selected, onCheckedChange = { if (it) selected.add(key) else selected.remove(key) })
                        Text(stringResource(label))
                    }
                }
                OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth())
                Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.survey_skip)) }
                    Button(onClick = { onSubmit(selected.toList(), text) }, enabled = selected.isNotEmpty() || text.isNotBlank()) {
                        Text(stringResource(R.string.survey_submit))
                    }
                }
            }
        }
    }
}
