/*
 * Shows a bottom sheet where the user picks a text color with an HSV wheel and a brightness
 * slider, previews it in a round swatch, and reports it only on confirm. TextColorSheet puts
 * Content inside a modal sheet whose visibility is driven by the caller's state. Content keeps the
 * working color in local state, seeded from the color passed in. The wheel and slider share one
 * picker controller, and every change reaches that state through the wheel's onColorChanged.
 * Cancel calls onDismissRequest, OK passes the working color to onColorSelected, and neither
 * button hides the sheet here.
 */
package com.gartevia.translate.presentation.settings.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.ColorEnvelope
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import com.gartevia.translate.R
import com.gartevia.translate.ext.advancedShadow
import com.gartevia.translate.widget.BottomSheetContainer

import timber.log.Timber

@Composable
fun TextColorSheet(
    bottomSheetState: ModalBottomSheetState,
    color: Color,
    onColorSelected: (Color) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The layout's own content lambda is empty, so only the sheet is drawn; showing and hiding
    // depend entirely on bottomSheetState. Only the top corners are rounded, at 18dp.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContainer {
                Content(color, onColorSelected, onDismissRequest)
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    ) {}
}

@Composable
private fun Content(
    color: Color,
    onColorSelected: (Color) -> Unit,
    onDismissRequest: () -> Unit
) {
    // remember has no key, so the state takes color once when Content enters composition; a
    // different color passed later does not reset it while Content stays composed.
    var currentColor by remember {
        mutableStateOf(color)
    }

    // One controller links wheel and slider, so moving the slider changes the color reported
    // through the wheel's onColorChanged.
    val controller = rememberColorPickerController()

    // Padding is applied twice, 80dp before fillMaxWidth and 42dp after, so the content ends 122dp
    // above the sheet's bottom edge.
    Column(
        Modifier
            .padding(bottom = 80.dp)
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 42.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.settings_translation_result_text_color),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )

            // A 30dp square clipped with a 15dp corner radius becomes a full circle, matching the
            // shadow's cornersRadius. It repaints whenever currentColor changes.
            Spacer(
                Modifier
                    .size(30.dp)
                    .advancedShadow(
                        alpha = 0.05f,
                        cornersRadius = 15.dp,
                        shadowBlurRadius = 4.dp,
                        offsetY = 2.dp,
                        offsetX = 2.dp
                    )
                    .clip(RoundedCornerShape(15.dp))
                    .background(currentColor)
            )
        }

        // fillMaxWidth(0.8f) with aspectRatio(1f) makes a square 80% of the row width. The wheel
        // starts from the color parameter, not from currentColor.
        HsvColorPicker(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(0.8f)
                .aspectRatio(1f),
            controller = controller,
            onColorChanged = { colorEnvelop: ColorEnvelope ->
                currentColor = colorEnvelop.color
            },
            initialColor = color
        )
        // currentColor equals color on first composition, so the slider starts at the same color
        // as the wheel.
        BrightnessSlider(
            modifier = Modifier
                .padding(top = 30.dp)
                .height(18.dp)
                .fillMaxWidth(),
            controller = controller,
            borderRadius = 9.dp,
            borderSize = 18.dp,
            wheelRadius = 9.dp,
            wheelColor = Color.White,
            initialColor = currentColor
        )

        Row(
            modifier = Modifier
                .padding(top = 42.dp)
                .fillMaxWidth()
        ) {
            // Cancel reports nothing, so any color picked on the wheel is dropped unless OK is
            // tapped.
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
                    text = stringResource(id = R.string.settings_cancel),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Spacer(Modifier.width(12.dp))

            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(54.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable {
                        // This is the only place the picked color leaves the sheet; it is logged
                        // after the callback returns.
                        onColorSelected(currentColor)
                        Timber.d("onColorSelected: $currentColor")
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.settings_ok),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
