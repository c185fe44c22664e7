/*
 * Shows the photo OCR hint as an AlertDialog with a title, a description and a single button that
 * calls onConfirm. All three texts come from string resources.
 */
package com.gartevia.translate.presentation.photo

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gartevia.translate.R

/**
 * First-use hint of the photo screen; it stays until confirmed.
 */
@Composable
fun OcrHintDialog(onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(text = stringResource(R.string.photo_ocr_hint_title)) },
        text = { Text(text = stringResource(R.string.photo_ocr_hint_des)) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.photo_ocr_hint_ok))
            }
        }
    )
}
