/*
 * Builds a modal bottom sheet for tuning a ScanMode: two sliders for the spacing and text-size
 * ratios, two two-way toggles for line alignment and text direction, and a save button.
 * ScanModeAdjustSheet hosts Content inside the sheet, and Content lays out the blocks and routes
 * their events to the caller's callbacks. While a slider is dragged, its value lives only in
 * Content's local state, and it is passed upward once the drag ends. Toggles report each tap at
 * once and take their highlighted choice from the ScanMode passed in, so the caller must apply the
 * callback and pass back an updated mode for the highlight to move.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.widget.BottomSheetContainer

/**
 * Lays out the sheet's body from the given mode. Slider ratios are mirrored in local state; toggle
 * values are read straight from mode on every recomposition.
 */
@Composable
internal fun Content(
    mode: ScanMode,
    onSpaceLimitRatioChanged: (Float) -> Unit,
    onTextSizeRatioChanged: (Float) -> Unit,
    onIgnoreLineStartChanged: (Boolean) -> Unit,
    onTextTop2BottomChanged: (Boolean) -> Unit,
    onSplitEveryLineChanged: (Boolean) -> Unit,
    onExpandBackgroundChanged: (Boolean) -> Unit,
    onSave: () -> Unit,
) {
    // remember has no key, so this is seeded from mode once when Content enters composition; a
    // later mode with a different spaceLimitRatio does not overwrite what the slider shows.
    var spaceLimitRatio by remember {
        mutableFloatStateOf(mode.spaceLimitRatio)
    }
    // Same seeding as spaceLimitRatio: taken once from mode.textSizeRatio and then owned by this
    // composable while it stays composed.
    var textSizeRatio by remember {
        mutableFloatStateOf(mode.textSizeRatio)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each drag step only updates local state, which redraws the slider without calling the
        // caller.
        SpacingBlock(
            spaceLimitRatio = spaceLimitRatio,
            onSpaceLimitRatioChanged = {
                spaceLimitRatio = it
            }
        ) {
            // Runs when the drag or tap ends and hands the caller the last value set by
            // onValueChange, so the caller gets one update per gesture rather than one per frame.
            onSpaceLimitRatioChanged(spaceLimitRatio)
        }

        // Follows the same two-stage pattern as the spacing slider: local state while dragging,
        // caller notified on finish.
        TextSizeBlock(
            modifier = Modifier.padding(top = 24.dp),
            textSizeRatio = textSizeRatio,
            onTextSizeRatioChanged = {
                textSizeRatio = it
            }
        ) {
            // Reads the local textSizeRatio, which already holds the final mapped value from the
            // last onValueChange.
            onTextSizeRatioChanged(textSizeRatio)
        }

        // No local copy here: the highlighted option comes from mode.ignoreLineStart, so it
        // changes only after the caller feeds back an updated mode.
        IgnoreLineStartBlock(
            modifier = Modifier.padding(top = 24.dp),
            ignoreLineStart = mode.ignoreLineStart,
            onIgnoreLineStartChanged = onIgnoreLineStartChanged
        )

        TextTop2BottomBlock(
            modifier = Modifier.padding(top = 24.dp),
            textTop2Bottom = mode.textTop2Bottom,
            onTextTop2BottomChanged = onTextTop2BottomChanged
        )

        // Save only signals the caller; any slider ratio not yet reported is still held locally,
        // but each finished drag has already been passed up by this point.
        ActionSection(
            modifier = Modifier.padding(top = 24.dp),
            onSave = onSave
        )
    }
}

/**
 * Wraps Content in a ModalBottomSheetLayout whose open or closed state is owned by the caller
 * through bottomSheetState; scanMode and the callbacks are forwarded to Content unchanged.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun ScanModeAdjustSheet(
    bottomSheetState: ModalBottomSheetState,
    scanMode: ScanMode,
    onSpaceLimitRatioChanged: (Float) -> Unit,
    onTextSizeRatioChanged: (Float) -> Unit,
    onIgnoreLineStartChanged: (Boolean) -> Unit,
    onTextTop2BottomChanged: (Boolean) -> Unit,
    onSplitEveryLineChanged: (Boolean) -> Unit,
    onExpandBackgroundChanged: (Boolean) -> Unit,
    onSave: () -> Unit,
) {
    // Only the top corners are rounded, since the sheet rises from the bottom edge of the screen.
    val shape = RoundedCornerShape(
        topStart = 18.dp,
        topEnd = 18.dp
    )
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContainer {
                Content(
                    mode = scanMode,
                    onSpaceLimitRatioChanged = onSpaceLimitRatioChanged,
                    onTextSizeRatioChanged = onTextSizeRatioChanged,
                    onIgnoreLineStartChanged = onIgnoreLineStartChanged,
                    onTextTop2BottomChanged = onTextTop2BottomChanged,
                    onSplitEveryLineChanged = onSplitEveryLineChanged,
                    onExpandBackgroundChanged = onExpandBackgroundChanged,
                    onSave = onSave
                )
            }
        },
        sheetState = bottomSheetState,
        sheetShape = shape,
    ) {
    }
}

/**
 * Maps spaceLimitRatio (0..3) onto the slider's default 0..1 track and back. Example: a ratio of
 * 1.5 shows the thumb at 0.5, and dragging to 0.2 reports 0.6.
 */
@Composable
private fun SpacingBlock(
    modifier: Modifier = Modifier,
    spaceLimitRatio: Float,
    onSpaceLimitRatioChanged: (Float) -> Unit,
    onSpaceLimitRatioChangedFinished: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.scan_mode_parameter_block_spacing),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // The slider works on a 0..1 range; the ratio spans 0..3
        Slider(
            value = spaceLimitRatio / 3,
            onValueChange = {
                onSpaceLimitRatioChanged(it * 3)
            },
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            steps = 0,
            onValueChangeFinished = onSpaceLimitRatioChangedFinished
        )
    }
}

/**
 * Maps textSizeRatio (1..3) onto the 0..1 track by shifting by 1 and halving. Example: a ratio of
 * 2 puts the thumb at 0.5, and dragging to 0.75 reports 0.75 * 2 + 1 = 2.5.
 */
@Composable
private fun TextSizeBlock(
    modifier: Modifier = Modifier,
    textSizeRatio: Float,
    onTextSizeRatioChanged: (Float) -> Unit,
    onTextSizeRatioChangeFinished: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.scan_mode_parameter_size_difference),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // The slider works on a 0..1 range; the ratio spans 1..3
        Slider(
            value = (textSizeRatio - 1) / 2,
            onValueChange = {
                onTextSizeRatioChanged(it * 2 + 1)
            },
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            steps = 0,
            onValueChangeFinished = onTextSizeRatioChangeFinished
        )
    }
}

/**
 * Two-choice toggle for ignoreLineStart. The left circle (align-left icon) stands for false and
 * the right circle (align-center icon) for true. The chosen side gets the primaryContainer fill
 * and a primary tint; the other side is transparent with an outlineVariant tint.
 */
@Composable
private fun IgnoreLineStartBlock(
    modifier: Modifier = Modifier,
    ignoreLineStart: Boolean,
    onIgnoreLineStartChanged: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.scan_mode_parameter_text_align),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        // Each of the four colours flips on the same flag, so exactly one of the two circles looks
        // selected at any time.
        val leftBGColor =
            if (ignoreLineStart) Color.Transparent else MaterialTheme.colorScheme.primaryContainer
        val rightBGColor =
            if (ignoreLineStart) MaterialTheme.colorScheme.primaryContainer else Color.Transparent

        val leftIconColor =
            if (ignoreLineStart) MaterialTheme.colorScheme.outlineVariant else MaterialTheme.colorScheme.primary
        val rightIconColor =
            if (ignoreLineStart) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant

        // Size 42 with a 21 corner radius makes a full circle, and clip comes before background
        // and clickable so that both the fill and the touch ripple keep to the circle.
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(21.dp))
                .background(leftBGColor)
                .clickable {
                    // Reports the fixed value for this side rather than toggling, so tapping the
                    // side that is already selected sends the same value again.
                    onIgnoreLineStartChanged(false)
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_scan_mode_align_left),
                contentDescription = "alignLeft",
                tint = leftIconColor
            )
        }

        // The 12dp start padding sits outside the clip and the background, so it adds a gap
        // between the circles without widening the highlighted area.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .size(42.dp)
                .clip(RoundedCornerShape(21.dp))
                .background(rightBGColor)
                .clickable {
                    onIgnoreLineStartChanged(true)
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_scan_mode_align_center),
                contentDescription = "alignCenter",
                tint = rightIconColor
            )
        }
    }
}

/**
 * Two-choice toggle for textTop2Bottom. Here true is the left circle (top-to-bottom icon) and
 * false is the right circle (right-to-left icon), the reverse of the alignment block, where true
 * is on the right.
 */
@Composable
private fun TextTop2BottomBlock(
    modifier: Modifier = Modifier,
    textTop2Bottom: Boolean,
    onTextTop2BottomChanged: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.scan_mode_parameter_text_direction),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        // The colour choices are mirrored from IgnoreLineStartBlock because true selects the left
        // circle here.
        val leftBGColor =
            if (textTop2Bottom) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
        val rightBGColor =
            if (textTop2Bottom) Color.Transparent else MaterialTheme.colorScheme.primaryContainer

        val leftIconColor =
            if (textTop2Bottom) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
        val rightIconColor =
            if (textTop2Bottom) MaterialTheme.colorScheme.outlineVariant else MaterialTheme.colorScheme.primary

        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(21.dp))
                .background(leftBGColor)
                .clickable {
                    // Like the alignment toggle, each circle sends its own fixed value instead of
                    // negating the current one.
                    onTextTop2BottomChanged(true)
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_scan_mode_top_to_bottom),
                contentDescription = "top2Bottom",
                tint = leftIconColor
            )
        }

        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .size(42.dp)
                .clip(RoundedCornerShape(21.dp))
                .background(rightBGColor)
                .clickable {
                    onTextTop2BottomChanged(false)
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_scan_mode_right_to_left),
                contentDescription = "right2Left",
                tint = rightIconColor
            )
        }
    }
}

/**
 * Full-width save button. The 48dp height with a 24dp radius gives fully round ends, and the whole
 * pill is the click target.
 */
@Composable
private fun ActionSection(
    modifier: Modifier = Modifier,
    onSave: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // ConstraintLayout lets the label stay centred on its own while the badge hangs off it,
        // which a plain Row with centred content would not do.
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.primary)
            .clickable {
                onSave()
            }
        ) {
            // Refs must come from createRefs within this ConstraintLayout scope before constrainAs
            // can use them.
            val (text, icon) = createRefs()
            Text(
                modifier = Modifier.constrainAs(text) {
                    // Only the label is centred on the parent; the badge has no constraint that
                    // pushes the label aside, so the label stays centred.
                    centerTo(parent)
                },
                text = stringResource(id = R.string.scan_mode_save),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleMedium
            )
            Icon(
                modifier = Modifier
                    .size(18.dp, 11.dp)
                    .constrainAs(icon) {
                        // Anchoring the badge's start to the label's end and its top to the
                        // label's top places it like a superscript just after the text, and it
                        // follows the label when the label's width changes with the language.
                        start.linkTo(text.end)
                        top.linkTo(text.top)
                    },
                painter = painterResource(id = R.drawable.ic_scan_mode_pro_hint),
                contentDescription = "pro",
                tint = MaterialTheme.colorScheme.tertiaryContainer
            )
        }
    }
}
