/*
 * Shows an image from a Uri full-screen on black, with the text blocks overlaid, a header and a
 * bottom sheet for tuning scan-mode layout options. Each option change passes straight to the
 * caller's callbacks. The page itself holds only UI state: the sheet state and two dialog flags.
 * Saving depends on billing status: pro users get a name dialog whose confirmed name goes to
 * onSave, while other users see a toast and are sent to the upgrade screen. Children of the Box
 * draw in order, so later ones sit on top.
 */
package com.gartevia.translate.presentation.scanmode

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.translate.R
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.AITextBlock
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScanModePreviewPage(
    uri: Uri,
    scanMode: ScanMode,
    textList: List<AITextBlock>,
    onBack: () -> Unit,
    onSpaceLimitRatioChanged: (Float) -> Unit,
    onTextSizeRatioChanged: (Float) -> Unit,
    onIgnoreLineStartChanged: (Boolean) -> Unit,
    onTextTop2BottomChanged: (Boolean) -> Unit,
    onSplitEveryLineChanged: (Boolean) -> Unit,
    onExpandBackgroundChanged: (Boolean) -> Unit,
    onSave: (String) -> Unit,
    onNavToUpgrade: () -> Unit
) {
    // The sheet starts expanded, and skipHalfExpanded limits it to expanded or hidden; once
    // hidden, isVisible turns false and the reopen button appears.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    // sheetState.show() is a suspend call, so the click handler needs this composition-bound scope
    // to run it.
    val coroutineScope = rememberCoroutineScope()

    // remember keeps these flags across recompositions only, so an open dialog closes if the page
    // is recreated.
    var showHintDialog by remember { mutableStateOf(false) }
    var showNameDialog by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // isPro() is read inside the onSave lambda, so the billing check happens when save is tapped,
    // not when the page is composed.
    val config = LocalConfig(context)

    Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)) {
        AsyncImage(
            model = uri, contentDescription = "image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        // Drawn after the image so the text blocks cover it; the header comes next and sits above
        // both.
        ScanModePreviewTextList(textList = textList)
        ScanModePreviewHeader(onBack = onBack, onInfo = { showHintDialog = true })
        // Button that reopens the adjust sheet once it has been hidden
        if (!sheetState.isVisible) {
            Box(modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(40.dp)
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable {
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    }, contentAlignment = Alignment.Center) {
                // The back drawable rotated by 90 degrees is used as the reopen glyph; its empty
                // description gives it no spoken label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier.rotate(90f),
                    tint = Color.White
                )
            }
        }

        ScanModeAdjustSheet(
            bottomSheetState = sheetState,
            scanMode = scanMode,
            onSpaceLimitRatioChanged = onSpaceLimitRatioChanged,
            onTextSizeRatioChanged = onTextSizeRatioChanged,
            onIgnoreLineStartChanged = onIgnoreLineStartChanged,
            onTextTop2BottomChanged = onTextTop2BottomChanged,
            onSplitEveryLineChanged = onSplitEveryLineChanged,
            onExpandBackgroundChanged = onExpandBackgroundChanged,
            onSave = {
                if (config.billingStatus.isPro()) {
                    // This only raises the flag; nothing is saved until a name is confirmed in the
                    // dialog.
                    coroutineScope.launch { showNameDialog = true }
                } else {
                    // Non-pro users get the hint and are then navigated away, and onSave is never
                    // called.
                    Toast.makeText(context, R.string.scan_mode_save_pro_hint, Toast.LENGTH_SHORT).show()
                    onNavToUpgrade()
                }
            }
        )

        if (showHintDialog) {
            // Dismissing the hint dialog clears the flag, which removes it from composition.
            ScanModeHintDialog { showHintDialog = false }
        }
        if (showNameDialog) {
            // OK clears the flag before passing the name to onSave; cancel closes the dialog
            // without saving.
            ScanModeNameDialog(onOk = { name ->
                showNameDialog = false
                onSave(name)
            }, onCancel = { showNameDialog = false })
        }
    }
}
