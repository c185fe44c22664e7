/*
 * Shows a comic settings card with two dropdown rows, one for text orientation and one for text
 * direction, both read from a ComicOptions value. The composables hold no copy of the chosen
 * values: each recomposition reads comicTextOrientation and textDirection and passes them down,
 * and a pick is reported only through the callbacks. The check marks and labels change only after
 * the caller supplies new ComicOptions. Each row keeps its own remembered expanded flag, which
 * opens its menu on click and closes it on a selection or a dismissal. Both settings are Int codes
 * in which the menus offer only 0 and 1.
 */
package com.gartevia.translate.presentation.home.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.gartevia.translate.R
import com.gartevia.translate.data.vo.settings.ComicOptions
import com.gartevia.translate.presentation.settings.SettingsItem

/**
 * The caller owns comicOptions and has to apply the Int it gets from each callback, then recompose
 * with the updated options. The modifier is applied only to the outer column, before its own width
 * and padding.
 */
@Composable
fun ComicSettings(
    modifier: Modifier = Modifier,
    comicOptions: ComicOptions,
    onOrientationChanged: (Int) -> Unit,
    onDirectionChanged: (Int) -> Unit
) {
    // Read fresh on each recomposition and not stored, so the rows always show what the caller
    // last passed in.
    val orientation = comicOptions.comicTextOrientation
    val textDirection = comicOptions.textDirection

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.settings_comic_settings_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium
            )
        )

        // The order clip, then background matters: the background is drawn inside the 36dp rounded
        // shape. Putting background before clip would paint square corners.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(36.dp)
                )
                .background(MaterialTheme.colorScheme.surfaceBright),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextOrientationSettingsItem(
                orientation = orientation,
                onOrientationChanged = onOrientationChanged
            )
            // enabled is always true at this call, so the direction row draws at full alpha and
            // its click opens the menu.
            TextDirectionSettingsItem(
                enabled = true,
                textDirection = textDirection,
                onDirectionChanged = onDirectionChanged
            )
        }
    }
}

/**
 * The label treats 0 as horizontal and any other value as vertical. The menu marks only an exact 0
 * or 1, so a value of 2 shows the vertical label with no item checked.
 */
@Composable
private fun TextOrientationSettingsItem(
    orientation: Int,
    onOrientationChanged: (Int) -> Unit
) {
    // Held per row instance and reset to false if the row leaves composition, so a menu never
    // reopens by itself.
    var expanded by remember { mutableStateOf(false) }

    // A click anywhere on the settings item only opens the menu. The trailing content holds the
    // current label, the arrow and the menu itself.
    SettingsItem(
        title = stringResource(id = R.string.settings_comic_settings_text_orientation),
        onClick = { expanded = true }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // For example, orientation 0 gives the horizontal string, and 1 (or any non-zero
            // value) gives the vertical string.
            Text(
                text = if (orientation == 0) {
                    stringResource(id = R.string.settings_comic_settings_text_orientation_horizontal)
                } else {
                    stringResource(id = R.string.settings_comic_settings_text_orientation_vertical)
                },
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge
            )

            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.outline
            )

            // Material's DropdownMenu shows as a popup placed against its parent, here the Row.
            // Dismissing it only clears expanded and calls no callback, so the orientation stays
            // unchanged.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .background(MaterialTheme.colorScheme.inverseOnSurface)
            ) {
                // Reports 0 and closes the menu in the same handler. The check mark moves only
                // when the caller passes back an orientation of 0.
                DropdownMenuItem(
                    onClick = {
                        onOrientationChanged(0)
                        expanded = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // weight(1f) fills the item's row, which pushes the optional check icon to the
                    // end edge. The 200dp minimum menu width leaves room for both.
                    Text(
                        modifier = Modifier
                            .padding(start = 18.dp)
                            .weight(1f),
                        text = stringResource(id = R.string.settings_comic_settings_text_orientation_horizontal),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Only the item equal to the current value shows the check icon. The other
                    // item shows text alone.
                    if (orientation == 0) {
                        Icon(
                            modifier = Modifier.padding(end = 18.dp),
                            painter = painterResource(id = R.drawable.ic_tag_check),
                            contentDescription = "",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
                // Reports 1, the same code the label above treats as vertical.
                DropdownMenuItem(
                    onClick = {
                        onOrientationChanged(1)
                        expanded = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 18.dp)
                            .weight(1f),
                        text = stringResource(id = R.string.settings_comic_settings_text_orientation_vertical),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Shown only for exactly 1, although the label also says vertical for other
                    // non-zero values.
                    if (orientation == 1) {
                        Icon(
                            modifier = Modifier.padding(end = 18.dp),
                            painter = painterResource(id = R.drawable.ic_tag_check),
                            contentDescription = "",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Here 1 means right-to-left and any other value shows the left-to-right label, so an unknown
 * value falls back the opposite way from orientation. The menu lists right-to-left first.
 */
@Composable
private fun TextDirectionSettingsItem(
    enabled: Boolean,
    textDirection: Int,
    onDirectionChanged: (Int) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }

    // When disabled, the row is drawn at 0.3 alpha and clicks are ignored, so the menu never
    // opens. The row stays visible and is not removed.
    SettingsItem(
        modifier = Modifier.alpha(
            if (enabled) 1.0f else 0.3f
        ),
        title = stringResource(id = R.string.settings_comic_settings_text_direction),
        onClick = { if (enabled) expanded = true }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // For example, textDirection 1 gives the right-to-left string, while 0 or 2 gives
            // left-to-right, though only 0 gets a check mark in the menu.
            Text(
                text = if (textDirection == 1) {
                    stringResource(id = R.string.settings_comic_settings_text_direction_right_to_left)
                } else {
                    stringResource(id = R.string.settings_comic_settings_text_direction_left_to_right)
                },
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge
            )

            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.outline
            )

            // As with orientation, dismissing leaves textDirection unchanged and only hides the
            // menu.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .background(MaterialTheme.colorScheme.inverseOnSurface)
            ) {
                // Reports 1 for right-to-left, then closes the menu. The label and check change
                // once the caller passes the new value back.
                DropdownMenuItem(
                    onClick = {
                        onDirectionChanged(1)
                        expanded = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 18.dp)
                            .weight(1f),
                        text = stringResource(id = R.string.settings_comic_settings_text_direction_right_to_left),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Checked only when the current value is exactly 1.
                    if (textDirection == 1) {
                        Icon(
                            modifier = Modifier.padding(end = 18.dp),
                            painter = painterResource(id = R.drawable.ic_tag_check),
                            contentDescription = "",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
                // Reports 0 for left-to-right, then closes the menu.
                DropdownMenuItem(
                    onClick = {
                        onDirectionChanged(0)
                        expanded = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 18.dp)
                            .weight(1f),
                        text = stringResource(id = R.string.settings_comic_settings_text_direction_left_to_right),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Checked only at exactly 0. Any other non-1 value shows the left-to-right
                    // label, but neither item is marked.
                    if (textDirection == 0) {
                        Icon(
                            modifier = Modifier.padding(end = 18.dp),
                            painter = painterResource(id = R.drawable.ic_tag_check),
                            contentDescription = "",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}
