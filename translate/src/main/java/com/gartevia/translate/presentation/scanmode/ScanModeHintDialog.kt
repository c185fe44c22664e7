/*
 * Shows an AlertDialog whose title, text and button label come from string resources. A back
 * press, an outside tap and the button all call onDismiss, so the caller decides when the dialog
 * goes away.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gartevia.translate.R

/**
 * Explains what the scan-mode parameters do.
 */
@Composable
fun ScanModeHintDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(R.string.scan_mode_dialog_title)) },
        text = { Text(text = stringResource(R.string.scan_mode_dialog_des)) },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.scan_mode_dialog_ok))
            }
        }
    )
}
