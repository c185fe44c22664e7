/*
 * Renders the floating-bubble settings card from one FloatBubbleOption and reports each change
 * through a callback. It never changes the option itself, so the caller must pass an updated
 * option back in before a switch or slider moves. The auto-hide delay row and its slider appear
 * only while autoHide is on. The delay slider snaps to each whole second of autoHideTimeRange, and
 * the opacity slider runs continuously from 0.2 to 1. Rows are SettingsItem instances, and tapping
 * a whole row sends the same value its switch would.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.settings.FloatBubbleOption

/**
 * Settings of the floating bubble: auto hide and its delay in seconds, long click to switch the
 * mode, the bubble's opacity and the quick-settings tile.
 */
@Composable
fun FloatBubbleSettings(
    modifier: Modifier = Modifier,
    autoHideTimeRange: IntRange,
    floatBubbleOption: FloatBubbleOption,
    onAutoHideChange: (Boolean) -> Unit,
    onAutoHideTimeChange: (Int) -> Unit,
    onLongClickToSwitchChange: (Boolean) -> Unit,
    onAddTile: () -> Unit,
    onOpacityChange: (Float) -> Unit,
) {
    // The outer column holds the heading above the rounded card, and its 24dp side padding applies
    // to both.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {
        Text(
            text = stringResource(id = R.string.settings_float_bubble_settings_title),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface
        )
        // Clipping comes before background, so the surfaceBright fill is cut to the 36dp rounded
        // corners; the top padding sits outside the card and spaces it from the heading.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(36.dp))
                .background(MaterialTheme.colorScheme.surfaceBright),
            verticalArrangement = Arrangement.Top
        ) {
            // Tapping the row sends the negation of the current autoHide, the same value the
            // switch sends, so the row and the switch toggle identically.
            SettingsItem(
                title = stringResource(id = R.string.settings_float_bubble_settings_auto_hide),
                onClick = { onAutoHideChange(!floatBubbleOption.autoHide) },
                trailing = {
                    Switch(
                        checked = floatBubbleOption.autoHide,
                        onCheckedChange = onAutoHideChange,
                        modifier = Modifier.scale(0.7f)
                    )
                }
            )
            // When autoHide is false, the delay row and slider are left out of the layout entirely
            // rather than shown disabled.
            if (floatBubbleOption.autoHide) {
                // The row's click does nothing. It only shows the current delay with an s suffix,
                // for example 5s for autoHideTime 5; the slider below is what changes it.
                SettingsItem(
                    title = stringResource(id = R.string.settings_float_bubble_settings_auto_hide_time),
                    onClick = {},
                    trailing = {
                        Text(
                            text = "${floatBubbleOption.autoHideTime}s",
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                )
                // Steps counts the stops between the two ends, so last - first - 1 gives one stop
                // per whole second: for 3..10, steps is 6 and the slider offers the 8 values 3
                // through 10. The range needs last greater than first, or steps comes out
                // negative. onValueChange truncates the float with toInt before reporting it.
                Slider(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    value = floatBubbleOption.autoHideTime.toFloat(),
                    onValueChange = { onAutoHideTimeChange(it.toInt()) },
                    valueRange = autoHideTimeRange.first.toFloat()..autoHideTimeRange.last.toFloat(),
                    steps = autoHideTimeRange.last - autoHideTimeRange.first - 1
                )
            }
            // longClickToSwitch is compared with true, so null counts as off: with null, the
            // switch shows unchecked and a row tap sends true.
            SettingsItem(
                title = stringResource(id = R.string.settings_float_bubble_settings_long_click_switch),
                description = stringResource(id = R.string.settings_float_bubble_settings_long_click_switch_des),
                onClick = { onLongClickToSwitchChange(floatBubbleOption.longClickToSwitch != true) },
                trailing = {
                    Switch(
                        checked = floatBubbleOption.longClickToSwitch == true,
                        onCheckedChange = onLongClickToSwitchChange,
                        modifier = Modifier.scale(0.7f)
                    )
                }
            )
            // Shows the opacity as a truncated percentage, for example 0.456 becomes 45%.
            SettingsItem(
                title = stringResource(id = R.string.settings_float_bubble_settings_opacity),
                onClick = {},
                trailing = {
                    Text(
                        text = "${(floatBubbleOption.opacity * 100).toInt()}%",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            )
            // No steps are given, so the slider is continuous and passes the raw float, between
            // 0.2 and 1, straight to onOpacityChange; the lowest setting is 0.2, not 0.
            Slider(
                modifier = Modifier.padding(horizontal = 24.dp),
                value = floatBubbleOption.opacity,
                onValueChange = onOpacityChange,
                valueRange = 0.2f..1f
            )
            // Without trailing content, this row is only a tap target that calls onAddTile.
            SettingsItem(
                title = stringResource(id = R.string.settings_float_bubble_settings_add_tile),
                onClick = onAddTile
            )
        }
    }
}
