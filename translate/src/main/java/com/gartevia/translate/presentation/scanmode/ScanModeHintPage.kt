/*
 * Shows a scan-mode hint screen and lets the user pick one image from the system photo picker,
 * handing its Uri to onSelect. The picker launcher is registered first; a centered column then
 * shows an illustration, title, description and a pill button that opens the picker.
 * ScanModeHeader, declared last in the outer Box, is drawn over the column and is the only user of
 * onBack.
 */
package com.gartevia.translate.presentation.scanmode

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import timber.log.Timber

@Composable
fun ScanModeHintPage(
    onBack: () -> Unit,
    onSelect: (uri: Uri) -> Unit,
) {
    // Remembering the launcher keeps the same registration across recompositions; the callback
    // gets null when the user closes the picker without choosing.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            onSelect.invoke(uri)
        } else {
            // A cancelled pick is only logged at debug level and onSelect is not called, so the
            // screen stays as it is.
            Timber.d("No media selected")
        }
    }

    // The Box stacks its children, which lets the header overlay the full-size content column.
    Box(modifier = Modifier.fillMaxSize()) {
        // Padding of 56dp on each side narrows the text and button width.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(horizontal = 56.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_scan_mode),
                contentDescription = "",
                modifier = Modifier.size(180.dp),
            )
            Text(
                text = stringResource(R.string.scan_mode_test_title),
                modifier = Modifier.padding(top = 30.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = stringResource(R.string.scan_mode_test_des),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Clipping before background and clickable makes both the fill and the ripple follow
            // the rounded shape; a 32dp radius on a 64dp height gives fully round ends.
            Box(
                modifier = Modifier
                    .padding(top = 36.dp)
                    .height(64.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(32.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable {
                        // ImageOnly limits the picker to images, excluding videos.
                        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.scan_mode_choose),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
        // Declared after the column, so it is drawn on top of it.
        ScanModeHeader(onBack)
    }
}
