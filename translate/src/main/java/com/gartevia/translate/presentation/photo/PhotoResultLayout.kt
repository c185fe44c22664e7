/*
 * Displays the photo full screen with a header drawn over it. A toggle in the header flips a
 * remembered flag, and that flag is passed to the photo item together with the status and the text
 * lines.
 */
package com.gartevia.translate.presentation.photo

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevia.translate.data.vo.PhotoTranslateStatus
import com.gartevia.translate.data.vo.TextLine

@Composable
fun PhotoResultLayout(
    imageUri: Uri,
    googleTextLineList: List<TextLine> = emptyList(),
    googleStatus: PhotoTranslateStatus,
    onBack: () -> Unit,
    onText: () -> Unit
) {
    // Remembered so the toggle survives recomposition; it starts as false.
    var showOriginal by remember { mutableStateOf(false) }
    BackHandler(enabled = false, onBack = onBack)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // maxWidth and maxHeight come from the BoxWithConstraints scope, so the transformable area
        // matches the layout's full bounds.
        TransformableBox(maxWidth, maxHeight) {
            PhotoResultItem(imageUri, googleStatus, googleTextLineList, showOriginal)
        }
        // Declared after the image box, so it is drawn on top of it.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PhotoResultHeader(Modifier.padding(top = 60.dp), onBack, onText) {
                showOriginal = it
            }
            // Takes up the remaining height, which keeps the header pinned to the top.
            Spacer(Modifier.weight(1f))
        }
    }
}
