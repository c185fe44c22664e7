/*
 * Renders the auto-translation section of the settings screen: a title row, then one rounded card
 * that holds the separate-window switch, three window options shown only while that switch is on,
 * and an interval stepper. Every shown value is read from the AutoTranslationOption passed in, and
 * every edit goes straight out through a callback. Nothing is stored here apart from the open or
 * closed state of the two dropdowns, so a control changes on screen only after the caller passes
 * an updated option back. The three private composables each build one row of the card on top of
 * SettingsItem.
 */
package com.gartevia.translate.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.settings.AutoTranslationOption

/**
 * Stateless entry point. `range` limits only what the two stepper buttons will send; it does not
 * check the interval value that comes in with the option.
 */
@Composable
fun AutoTranslationSettings(
    modifier: Modifier = Modifier,
    range: IntRange,
    autoTranslationOption: AutoTranslationOption,
    onIntervalChange: (Int) -> Unit,
    onShowOnSeparateWindowChange: (Boolean) -> Unit,
    onWindowSizeChanged: (Int) -> Unit,
    onWindowStyleDarkChanged: (Boolean) -> Unit,
    onOpacityChanged: (Float) -> Unit
) {
    // Insets the whole section 24dp from both sides, and the card below inherits that inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Row aligns its children to the top, so the smaller warning label would sit high next
        // to the larger title without its own top padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.settings_auto_translation_title),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Medium
                ),
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(Modifier.width(6.dp))

            // The localized warning text is wrapped as "( * … )" by plain string concatenation, so
            // the brackets and asterisk are the same in every locale.
            Text(
                text = "( * ${stringResource(id = R.string.settings_auto_translation_warning)} )",
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // Clip comes before background so the surface colour fills the 36dp rounded shape and does
        // not spill into square corners.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(36.dp))
                .background(MaterialTheme.colorScheme.surfaceBright),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // showOnSeparateWindow is nullable, and null is treated as off. Tapping the row sends
            // `!= true`, so null or false sends true and true sends false. The Switch passes on
            // its own new checked value.
            SettingsItem(
                title = stringResource(id = R.string.settings_auto_translation_float),
                description = stringResource(id = R.string.settings_auto_translation_float_hint),
                onClick = { onShowOnSeparateWindowChange(autoTranslationOption.showOnSeparateWindow != true) },
                trailing = {
                    Switch(
                        checked = autoTranslationOption.showOnSeparateWindow == true,
                        onCheckedChange = { onShowOnSeparateWindowChange(it) },
                        modifier = Modifier.scale(0.7f)
                    )
                }
            )

            // The window size, style and opacity rows, with their dividers, are added only when
            // the flag is exactly true. Null hides them just as false does.
            if(autoTranslationOption.showOnSeparateWindow == true) {
                // A 1dp Spacer with a background colour serves as a divider, inset 24dp so it does
                // not run to the card edges.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = MaterialTheme.colorScheme.surfaceContainer)
                )

                // A missing window size falls back to 1, which WindowSizeSettingsItem shows as the
                // small label.
                WindowSizeSettingsItem(
                    windowSize = autoTranslationOption.windowSize ?: 1,
                    onWindowSizeChanged = onWindowSizeChanged
                )

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = MaterialTheme.colorScheme.surfaceContainer)
                )

                // A null style flag counts as light, because only an exact true is passed as dark.
                WindowStyleSettingsItem(
                    windowStyleDark = autoTranslationOption.windowStyleDark == true,
                    onWindowStyleDarkChanged = { onWindowStyleDarkChanged(it) }
                )

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = MaterialTheme.colorScheme.surfaceContainer)
                )

                // A missing opacity falls back to 1f, which shows as 100% and puts the slider at
                // its right end.
                WindowOpacitySettingsItem(
                    opacity = autoTranslationOption.windowOpacity ?: 1f,
                    onOpacityChanged = onOpacityChanged
                )
            }

            // This divider sits outside the conditional block, so it always separates the last
            // visible row above from the interval row.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = MaterialTheme.colorScheme.surfaceContainer)
            )

            // The row's own onClick does nothing; the interval changes only through the minus and
            // plus buttons in the trailing slot.
            SettingsItem(
                title = stringResource(id = R.string.settings_auto_translation_interval),
                description = stringResource(id = R.string.settings_auto_translation_hint),
                onClick = {},
                trailing = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The minus button is dimmed to 0.4 alpha once the interval is at or below
                        // range.first. With range 1..10, an interval of 1 is dimmed and a tap
                        // sends nothing, while an interval of 5 sends 4.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_minus),
                            contentDescription = "",
                            modifier = Modifier
                                .alpha(if (autoTranslationOption.interval < range.first + 1) 0.4f else 1f)
                                .size(30.dp)
                                .clip(RoundedCornerShape(15.dp))
                                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                                .clickable(onClick = {
                                    if (autoTranslationOption.interval > range.first) {
                                        // The callback gets the value one step lower. The
                                        // on-screen number changes only once the caller sends an
                                        // option that holds it.
                                        onIntervalChange(autoTranslationOption.interval - 1)
                                    }
                                })
                                .padding(5.dp)
                        )

                        // The interval is shown as a whole number with an "s" suffix, such as
                        // "5s".
                        Text(
                            text = "${autoTranslationOption.interval}s",
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        // Size is applied before clip, background and clickable, so the whole 30dp
                        // circle draws the background and takes taps. The padding comes last, so
                        // only the icon image is inset by 5dp.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier
                                .size(30.dp)
                                .alpha(if (autoTranslationOption.interval == range.last) 0.4f else 1f)
                                .clip(RoundedCornerShape(15.dp))
                                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                                .clickable(onClick = {
                                    if (autoTranslationOption.interval < range.last) {
                                        // The plus button is dimmed only when the interval equals
                                        // range.last, and it sends interval + 1 only while the
                                        // interval is below range.last. With range 1..10, 10 is
                                        // dimmed and inert, while 9 sends 10.
                                        onIntervalChange(autoTranslationOption.interval + 1)
                                    }
                                })
                                .padding(5.dp)
                        )
                    }
                }
            )
        }
    }
}

/**
 * Builds two parts: a SettingsItem that shows the opacity as a percentage, and a slider on its own
 * 72dp row beneath it.
 */
@Composable
private fun WindowOpacitySettingsItem(
    opacity: Float,
    onOpacityChanged: (Float) -> Unit
) {
    // The percentage is opacity × 100 cut down to an integer by toInt(), so 0.456 shows as 45% and
    // 0.999 shows as 99%.
    SettingsItem(
        title = stringResource(id = R.string.settings_auto_translation_window_opacity),
        onClick = {},
        trailing = {
            Text(
                text = "${(opacity * 100).toInt()}%",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    )

    // The slider gets its own full-width row because SettingsItem's trailing slot holds the
    // percentage text.
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .height(72.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // No valueRange is given, so Material3's default of 0f to 1f applies, which matches the
        // ×100 percentage above. Every drag step is forwarded to onOpacityChanged, and drag end
        // does nothing extra.
        Slider(
            value = opacity,
            onValueChange = onOpacityChanged,
            modifier = Modifier.fillMaxWidth(),
            onValueChangeFinished = {  }
        )
    }
}

/**
 * Maps the window size codes 1, 2 and 3 to small, medium and large labels, and lets the user pick
 * one from a dropdown.
 */
@Composable
private fun WindowSizeSettingsItem(
    windowSize: Int,
    onWindowSizeChanged: (Int) -> Unit
) {
    // The menu's open flag is local UI state kept with remember. It survives recomposition but is
    // not part of the option and is not saved elsewhere.
    val expanded = remember { mutableStateOf(false) }

    // Tapping anywhere on the row opens the menu; closing it is left to a dismiss or a selection.
    SettingsItem(
        title = stringResource(id = R.string.settings_auto_translation_window_size),
        onClick = { expanded.value = true },
        trailing = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is capped at 160dp so a long translation leaves room for the arrow
                // icon.
                Text(
                    text = when (windowSize) {
                        // Any code other than 1 or 2 falls to the else branch, so 3 shows large,
                        // and so would 0 or 4.
                        1 -> stringResource(id = R.string.settings_auto_translation_window_size_small)
                        2 -> stringResource(id = R.string.settings_auto_translation_window_size_medium)
                        else -> stringResource(id = R.string.settings_auto_translation_window_size_large)
                    },
                    modifier = Modifier.widthIn(max = 160.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The arrow is only an indicator. It has no click handler of its own, and taps
                // reach the row's onClick.
                Icon(
                    painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.outline
                )

                // The menu is declared inside the trailing Row, so it opens there. It is shown and
                // hidden only through the `expanded` flag.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier
                        .widthIn(min = 200.dp)
                        .background(MaterialTheme.colorScheme.inverseOnSurface),
                ) {
                    // Each menu item sends its fixed code and then closes the menu. The menu does
                    // not wait for the caller to confirm the change.
                    DropdownMenuItem(onClick = {
                        onWindowSizeChanged(1)
                        expanded.value = false
                    }) {
                        // The current choice is drawn in the primary colour. Since this checks for
                        // exactly 1, 2 or 3, an out-of-range code highlights no item even though
                        // its label reads large.
                        Text(
                            text = stringResource(id = R.string.settings_auto_translation_window_size_small),
                            color = if (windowSize == 1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        )
                    }
                    DropdownMenuItem(onClick = {
                        onWindowSizeChanged(2)
                        expanded.value = false
                    }) {
                        Text(
                            text = stringResource(id = R.string.settings_auto_translation_window_size_medium),
                            color = if (windowSize == 2) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        )
                    }
                    DropdownMenuItem(onClick = {
                        onWindowSizeChanged(3)
                        expanded.value = false
                    }) {
                        Text(
                            text = stringResource(id = R.string.settings_auto_translation_window_size_large),
                            color = if (windowSize == 3) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }
    )
}

/**
 * Works the same way as the window-size picker, but offers two choices that map to a Boolean:
 * false is light and true is dark.
 */
@Composable
private fun WindowStyleSettingsItem(
    windowStyleDark: Boolean,
    onWindowStyleDarkChanged: (Boolean) -> Unit
) {
    // This picker has its own remembered open flag, separate from the size menu, so each menu
    // opens and closes on its own.
    val expanded = remember { mutableStateOf(false) }

    SettingsItem(
        title = stringResource(id = R.string.settings_auto_translation_window_style),
        onClick = { expanded.value = true },
        trailing = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label comes straight from the Boolean; there is no third state to show.
                Text(
                    text = if (windowStyleDark) stringResource(id = R.string.settings_auto_translation_window_style_dark)
                    else stringResource(id = R.string.settings_auto_translation_window_style_light),
                    modifier = Modifier.widthIn(max = 160.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyLarge
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.outline
                )

                // Dismissing by tapping outside only closes the menu and sends no change.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier
                        .widthIn(min = 200.dp)
                        .background(MaterialTheme.colorScheme.inverseOnSurface),
                ) {
                    // Choosing light sends false and closes the menu, even if light was already
                    // selected.
                    DropdownMenuItem(onClick = {
                        onWindowStyleDarkChanged(false)
                        expanded.value = false
                    }) {
                        Text(
                            text = stringResource(id = R.string.settings_auto_translation_window_style_light),
                            color = if (!windowStyleDark) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        )
                    }
                    // Choosing dark sends true, and the highlight moves only once the caller sends
                    // windowStyleDark back as true.
                    DropdownMenuItem(onClick = {
                        onWindowStyleDarkChanged(true)
                        expanded.value = false
                    }) {
                        Text(
                            text = stringResource(id = R.string.settings_auto_translation_window_style_dark),
                            color = if (windowStyleDark) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }
    )
}
