/*
 * The dialog holds no state of its own. The caller owns the downloading flag and the progress, and
 * the callbacks are how it changes them. Every part of the dialog switches on downloading: the
 * message, the progress bar, whether confirm is shown, and which action the remaining button runs.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R

/**
 * Asks before downloading the Tesseract data of an experimental language and shows the progress
 * while it downloads; cancelling during the download stops it.
 */
@Composable
fun LanguageTessHintDialog(
    downloading: Boolean,
    downloadProgress: Float,
    onCancel: () -> Unit,
    onDownload: () -> Unit,
    onStopDownload: () -> Unit,
) {
    // Outside taps and the back action are ignored while downloading, so the dialog cannot close
    // with a download still running. The stop button is then the only way out.
    AlertDialog(
        onDismissRequest = { if (!downloading) onCancel() },
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        icon = {
            Image(
                painter = painterResource(R.drawable.ic_language_experimental),
                contentDescription = "experimental",
                modifier = Modifier.size(24.dp)
            )
        },
        title = { Text(text = stringResource(R.string.language_tess_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The message switches from the download prompt to a downloading notice as soon as
                // the caller sets the flag.
                Text(
                    text = stringResource(if (downloading) R.string.language_tess_downloading else R.string.language_tess_hint),
                    style = MaterialTheme.typography.bodyLarge
                )
                if (downloading) {
                    // Progress is passed as a lambda and read at draw time. The bar expects a
                    // value from 0 to 1, so 0.4f fills 40 percent of it.
                    LinearProgressIndicator(
                        progress = { downloadProgress },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        },
        confirmButton = {
            if (!downloading) {
                // Confirm is hidden during a download, so a second download cannot be started from
                // here.
                TextButton(onClick = onDownload) {
                    Text(text = stringResource(R.string.language_download_confirm))
                }
            }
        },
        dismissButton = {
            TextButton(onClick = if (downloading) onStopDownload else onCancel) {
                // The same cancel label serves both states; only the action behind it changes, to
                // stopping the download.
                Text(text = stringResource(R.string.language_download_cancel))
            }
        }
    )
}
