package com.gartevia.translate.presentation.scanmode

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.gartevia.translate.R

/**
 * Asks for the name of the new scan mode; OK is offered only for a non-blank name.
 */
@Composable
fun ScanModeNameDialog(onOk: (String) -> Unit, onCancel: () -> Unit) {
    var name by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(text = stringResource(R.string.scan_mode_name_title)) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                placeholder = { Text(text = stringResource(R.string.scan_mode_name_input_hint)) }
            )
        },
        confirmButton = {
            TextButton(onClick = { onOk(name.trim()) }, enabled = name.isNotBlank()) {
                Text(text = stringResource(R.string.scan_mode_name_input_ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(text = stringResource(R.string.scan_mode_name_input_cancel))
            }
        }
    )
}
