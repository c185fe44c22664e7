/*
 * Shows a modal dialog that tells the user a PDF is being saved and draws how far the save has got
 * as a determinate bar. The caller owns the progress value and recomposes with each new fraction,
 * since the dialog keeps no state of its own.
 */
package com.gartevia.translate.presentation.document

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gartevia.translate.R

/**
 * PDF 保存进度对话框。
 *
 * [progress] 驱动 [LinearProgressIndicator]。
 *
 * @param progress  PDF 保存进度，范围 0f–1f
 * @param onDismissRequest  对话框请求关闭时的回调
 */
@Composable
fun PdfSavingDialog(
    progress: Float,
    onDismissRequest: () -> Unit,
) {
    // Only back press is disabled, so onDismissRequest can still fire from a tap outside under the
    // default DialogProperties.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,     // Back press does not dismiss
            usePlatformDefaultWidth = false // Custom width controlled in Column modifier
        )
    ) {
        // Modifier order matters: clip comes before background so the surface is painted with
        // rounded corners, and padding comes after background so the 30dp inset lies inside the
        // coloured card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.doc_saving_pdf_hint),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge,
            )

            // The bar fills progress times the track width, so 0.25 fills a quarter. Padding comes
            // before height, so the 4dp height applies to the bar itself inside the 30dp top and
            // 18dp bottom margins.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, bottom = 18.dp)
                    .height(4.dp),
                color = MaterialTheme.colorScheme.primary,
                            trackColor = MaterialTheme.colorScheme.primaryContainer,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}
