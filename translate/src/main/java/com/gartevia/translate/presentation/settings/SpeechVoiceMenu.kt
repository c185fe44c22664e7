/*
 * Emits the two voice entries of a dropdown menu, one for each value of SpeechVoiceOption.male,
 * and only while isDropdownMenuExpanded is true. Picking an entry hands the caller a copy of the
 * current option with male set to that entry's value; the menu stores no choice of its own.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.settings.SpeechVoiceOption

/**
 * The male and female entries of the voice menu; the current one carries a check mark.
 */
@Composable
fun SpeechVoiceMenu(
    onSpeechVoiceOptionChange: (SpeechVoiceOption) -> Unit,
    speechVoiceOption: SpeechVoiceOption,
    isDropdownMenuExpanded: Boolean,
) {
    // When collapsed, nothing is emitted, so the surrounding menu has no items.
    if (!isDropdownMenuExpanded) return
    // Each pair holds the male value its entry selects and that entry's label resource: true for
    // the male label, false for the female one.
    listOf(true to R.string.settings_voice_male, false to R.string.settings_voice_female).forEach { (male, label) ->
        DropdownMenuItem(onClick = { onSpeechVoiceOptionChange(speechVoiceOption.copy(male = male)) }) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(label),
                color = MaterialTheme.colorScheme.inverseSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // A 24dp Spacer stands in for the check mark on the unselected entry, so both weighted
            // labels end at the same place.
            if (speechVoiceOption.male == male) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "selected",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            } else {
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }
}
