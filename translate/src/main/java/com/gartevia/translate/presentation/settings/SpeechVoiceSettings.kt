/*
 * Shows a voice settings card with a row that opens a voice dropdown and a slider that sets the
 * speech speed. The dropdown's open flag and the slider's speed live in remembered local state.
 * The slider changes only the local speed while dragging, and the parent receives a copy of the
 * option with the new speed when the drag ends. SpeedSettings draws its own thumb, which shows the
 * speed as a one-decimal multiplier, and leaves the slider's built-in track empty.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.settings.SpeechVoiceOption
import com.gartevia.translate.ext.advancedShadow
import com.gartevia.translate.ext.autoMirror

@Composable
fun SpeechVoiceSettings(
    modifier: Modifier = Modifier,
    speechVoiceOption: SpeechVoiceOption,
    onSpeechVoiceOptionChange: (SpeechVoiceOption) -> Unit,
) {
    // Opened by tapping the voice row and closed by the menu's onDismissRequest; SpeechVoiceMenu
    // receives the current value.
    var isDropdownMenuExpanded by remember { mutableStateOf(false) }
    // A missing speed becomes 100. Because remember has no key, this value is read only on first
    // composition, and a later change to speechVoiceOption.speed does not reset it.
    var speed by remember { mutableStateOf(speechVoiceOption.speed ?: 100) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {
        Text(
            stringResource(R.string.settings_voice),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
        )

        // The clip comes before the background, so the surfaceBright fill takes the 36dp rounded
        // corners.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(36.dp))
                .background(MaterialTheme.colorScheme.surfaceBright),
        ) {
            SettingsItem(
                title = stringResource(R.string.settings_voice),
                onClick = { isDropdownMenuExpanded = true },
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label is picked from the male flag alone: true shows the male string,
                    // and false shows the female string.
                    Text(
                        if (speechVoiceOption.male) stringResource(R.string.settings_voice_male)
                        else stringResource(R.string.settings_voice_female),
                        modifier = Modifier.widthIn(max = 160.dp),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_dropdown_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .autoMirror(),
                        tint = MaterialTheme.colorScheme.outline,
                    )

                    // The menu sits inside the Row, so it is positioned relative to that Row. Its
                    // expanded flag comes only from local state.
                    DropdownMenu(
                        expanded = isDropdownMenuExpanded,
                        onDismissRequest = { isDropdownMenuExpanded = false },
                        modifier = Modifier
                            .widthIn(min = 200.dp)
                            .background(MaterialTheme.colorScheme.inverseOnSurface),
                    ) {
                        SpeechVoiceMenu(
                            onSpeechVoiceOptionChange = onSpeechVoiceOptionChange,
                            speechVoiceOption = speechVoiceOption,
                            isDropdownMenuExpanded = isDropdownMenuExpanded
                        )
                    }
                }
            }

            // This is a 1dp divider between the voice row and the speed section, inset 24dp on
            // each side.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainer)
            )

            Text(
                stringResource(R.string.settings_voice_speed),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 24.dp),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge,
            )

            // The slider only updates the local speed while it is dragged. The chosen speed is
            // saved through onSpeechVoiceOptionChange once per gesture, when the drag finishes, so
            // the callback does not fire on every intermediate step.
            SpeedSettings(
                currentSpeed = speed,
                onSpeedSelected = { speed = it },
                onSpeedSelectFinished = {
                    onSpeechVoiceOptionChange(
                        speechVoiceOption.copy(speed = speed)
                    )
                }
            )
        }
    }
}

/**
 * The opt-in covers the Slider overload that takes custom thumb and track slots.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SpeedSettings(
    currentSpeed: Int,
    onSpeedSelected: (Int) -> Unit,
    onSpeedSelectFinished: () -> Unit,
) {
    // Each snapped value change plays a TextHandleMove haptic tick.
    val feedbackManager = LocalHapticFeedback.current
    // The speed is stored as a percentage and shown as a multiplier, so 150 becomes "1.5".
    // String.format uses the default locale, so the decimal separator may be a comma.
    val formatValue = "%.1f".format(currentSpeed / 100f)
    Box(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        // Track is drawn first, beneath the Slider in the same Box. The Slider's own track slot is
        // empty, so the Slider draws only the thumb.
        Track()
        // A range of 50..200 with 14 steps gives 16 positions spaced (200 - 50) / 15 = 10 apart:
        // 50, 60, …, 200. The early return skips the haptic and the callback when the snapped
        // value has not changed. toInt truncates toward zero.
        Slider(
            value = currentSpeed.toFloat(),
            onValueChange = {
                if (currentSpeed.toFloat() == it) return@Slider
                feedbackManager.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onSpeedSelected(it.toInt())
            },
            modifier = Modifier.fillMaxSize(),
            valueRange = 50f..200f,
            steps = 14,
            onValueChangeFinished = {
                onSpeedSelectFinished()
            },
            thumb = {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .advancedShadow(
                            alpha = 0.05f,
                            cornersRadius = 12.dp,
                            shadowBlurRadius = 10.dp,
                            offsetY = 2.dp,
                        )
                        .clip(RoundedCornerShape(21.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerLowest),
                    contentAlignment = Alignment.Center
                ) {
                    // The thumb shows the formatted multiplier for currentSpeed, so its label
                    // follows the drag as the parent updates speed.
                    Text(
                        formatValue,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            },
            track = {},
        )
    }
}

/**
 * Splitter draws three 1dp tick marks spaced evenly across the available width.
 */
@Composable
private fun Splitter(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The four equal-weight spacers split the leftover width into equal gaps around the ticks.
        // The middle tick is 10dp tall and the outer ticks are 8dp.
        Spacer(Modifier.weight(1f))
        Spacer(
            Modifier
                .size(1.dp, 8.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
        Spacer(Modifier.weight(1f))
        Spacer(
            Modifier
                .size(1.dp, 10.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
        Spacer(Modifier.weight(1f))
        Spacer(
            Modifier
                .size(1.dp, 8.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
        Spacer(Modifier.weight(1f))
    }
}

@Composable
private fun Track(
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // This works out to a third of the width minus a seventy-fifth. For example, a maxWidth of
        // 300dp gives 100dp - 4dp = 96dp.
        val offset = maxWidth / 3 - (maxWidth / 75)
    }
}

@Composable
private fun ValueText(
    modifier: Modifier = Modifier,
    value: String,
) {
    // The fixed 22dp width keeps short values from shifting the layout when their length changes.
    Text(
        value,
        modifier
            .width(22.dp),
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyMedium,
    )
}
