/*
 * Draws a full-screen overlay: a scrim of 50% black with a card in the centre holding a title, a
 * single-line name field and a Cancel/OK row. The name lives in remember state and starts empty.
 * Cancel and a tap on the scrim both call onCancel, while OK sends the trimmed name to onOk.
 * Neither action closes the overlay by itself; the caller must remove it.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.ext.noRippleClickable

/**
 * Asks for the name of the new scan mode, in a card over a translucent scrim like RateUsDialog;
 * OK is offered only for a non-blank name, and a tap on the scrim cancels.
 */
@Composable
fun ScanModeNameDialog(onOk: (String) -> Unit, onCancel: () -> Unit) {
    // Plain remember is used, so a typed name is lost on rotation and starts empty again each time
    // the dialog appears.
    var name by remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .noRippleClickable { onCancel() },
        contentAlignment = Alignment.Center
    ) {
        // The 24 dp outer padding keeps the card clear of the screen edges on narrow displays.
        Surface(modifier = Modifier.padding(24.dp), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(text = stringResource(R.string.scan_mode_name_title), style = MaterialTheme.typography.titleLarge)
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    singleLine = true,
                    placeholder = { Text(text = stringResource(R.string.scan_mode_name_input_hint)) }
                )
                // Arrangement.End pushes both buttons to the end of the row, with Cancel first and
                // OK last.
                Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onCancel) {
                        Text(text = stringResource(R.string.scan_mode_name_input_cancel))
                    }
                    // The enabled test and the trim go together, so onOk never receives an empty
                    // string. For example, "  Night " sends "Night", while "   " leaves OK
                    // disabled.
                    TextButton(onClick = { onOk(name.trim()) }, enabled = name.isNotBlank()) {
                        Text(text = stringResource(R.string.scan_mode_name_input_ok))
                    }
                }
            }
        }
    }
}
