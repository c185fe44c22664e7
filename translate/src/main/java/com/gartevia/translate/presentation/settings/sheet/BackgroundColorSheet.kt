/*
 * Shows a modal bottom sheet where the user picks a color with an HSV wheel and a brightness
 * slider, previews it in a round swatch, and then confirms or cancels. BackgroundColorSheet wraps
 * Content in a ModalBottomSheetLayout driven by the caller's sheet state. Content keeps a working
 * color in local state, which the wheel's callback updates. That color reaches the caller only
 * when OK is tapped, through onColorSelected, while Cancel just calls onDismissRequest. Neither
 * button touches bottomSheetState here, so hiding the sheet is left to the caller's callbacks.
 */
package com.gartevia.translate.presentation.settings.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.ColorEnvelope
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.gartevia.translate.R
import com.gartevia.translate.ext.advancedShadow
import com.gartevia.translate.widget.BottomSheetContainer
import timber.log.Timber

@Composable
fun BackgroundColorSheet(
    bottomSheetState: ModalBottomSheetState,
    color: Color,
    onColorSelected: (color: Color) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The layout's own content lambda is empty, so this composable draws only the sheet, and
    // whether it is visible depends entirely on bottomSheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContainer {
                Content(color, onColorSelected, onDismissRequest)
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
    ) { }
}

@Composable
private fun Content(
    color: Color,
    onColorSelected: (color: Color) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // remember has no key, so the working color is seeded from color only on first composition; a
    // new color passed in later does not reset the swatch while Content stays composed.
    val state = remember { mutableStateOf(color) }
    // The wheel and the brightness slider share this one controller, so both edit the same color
    // that the wheel reports through onColorChanged.
    val controller = rememberColorPickerController()
    // The two bottom paddings add up, giving 80 + 42 = 122dp below the buttons, with 24dp on each
    // side.
    Column(
        modifier = Modifier
            .padding(bottom = 80.dp)
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 42.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.settings_translation_result_background_color),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            // A Spacer serves as the swatch: 30dp with a 15dp corner radius makes a circle. The
            // shadow is applied before clip so clipping does not cut it off.
            Spacer(
                modifier = Modifier
                    .size(30.dp)
                    .advancedShadow(
                        shadowBlurRadius = 4.dp,
                        offsetX = 2.dp,
                        offsetY = 2.dp,
                        cornersRadius = 15.dp,
                        alpha = 0.05f,
                    )
                    .clip(RoundedCornerShape(15.dp))
                    .background(state.value),
            )
        }
        // fillMaxWidth(0.8f) followed by aspectRatio(1f) makes a square wheel 80% of the column's
        // inner width. initialColor places the selector at the caller's color rather than at a
        // default.
        HsvColorPicker(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(0.8f)
                .aspectRatio(1f),
            controller = controller,
            onColorChanged = { colorEnvelope: ColorEnvelope ->
                state.value = colorEnvelope.color
            },
            initialColor = color,
        )

        // All radii are half of the 18dp height, which gives a pill-shaped track whose thumb
        // matches the track's height.
        BrightnessSlider(
            modifier = Modifier
                .padding(top = 30.dp)
                .height(18.dp)
                .fillMaxWidth(),
            controller = controller,
            borderRadius = 9.dp,
            borderSize = 18.dp,
            wheelRadius = 9.dp,
            initialColor = color,
            wheelColor = Color.White
        )

        Row(
            modifier = Modifier
                .padding(top = 42.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This button and the one below both use weight(1f), so they split the row equally
            // after the 12dp spacer.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(54.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable { onDismissRequest() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.settings_cancel),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(54.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable {
                        // Passes the working color from the picker, not the color the sheet was
                        // opened with. Logging happens only after the callback returns.
                        onColorSelected(state.value)
                        Timber.d("onColorSelected: ${state.value}")
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.settings_ok),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
