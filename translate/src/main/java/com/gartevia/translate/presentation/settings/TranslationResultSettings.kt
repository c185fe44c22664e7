/*
 * Renders the settings section that styles translated text: two live previews above a card of
 * setting rows. TranslationResultSettings reads every value from the passed TranslationStyle and
 * fontStyle index and keeps no copy of them. Each control only reports the user's choice through a
 * callback, so the previews and rows change only after the caller feeds back an updated style.
 * TextPreview and SmallTextPreview draw the same sample at two sizes from the same inputs. A press
 * on either one sets a single shared showOriginal flag, so both previews drop their overlay and
 * translation together. When smart mode is on, the opacity, color and size rows are left out of
 * composition.
 */
package com.gartevia.translate.presentation.settings

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.settings.TranslationStyle
import com.gartevia.translate.ext.advancedShadow
import com.gartevia.translate.widget.TextViewComposable

/**
 * Row that shows the current text weight and opens a three-entry menu to change it. fontStyle is
 * an index: 0 and 1 get their own labels and every other value is labelled bold, so both 2 and 7
 * read as bold in the row. The menu, however, checks an entry only for an exact match of 0, 1 or
 * 2. The choice goes out through onFontStyleChanged, and the label changes only when the caller
 * passes a new fontStyle back.
 */
@Composable
private fun FontStyleSettingsItem(fontStyle: Int, onFontStyleChanged: (Int) -> Unit) {
    // Open state of the menu, kept across recompositions by remember; it is local to this row and
    // resets if the row leaves composition.
    val fontStyleMenuExpanded = remember { mutableStateOf(false) }
    // A tap anywhere on the row only opens the menu; the weight itself is picked from the menu
    // entries.
    SettingsItem(
        title = stringResource(R.string.settings_translation_result_text_weight),
        onClick = {
            fontStyleMenuExpanded.value = true
        },
        trailing = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Label for the current index; the else branch catches 2 and every out-of-range
                // value.
                Text(
                    text = when (fontStyle) {
                        0 -> stringResource(R.string.settings_translation_result_text_weight_regular)
                        1 -> stringResource(R.string.settings_translation_result_text_weight_medium)
                        else -> stringResource(R.string.settings_translation_result_text_weight_bold)
                    },
                    modifier = Modifier.widthIn(max = 160.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyLarge
                )
                Icon(
                    painter = painterResource(R.drawable.ic_dropdown_arrow),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.outline,
                    modifier = Modifier.size(24.dp)
                )
                // Placed inside the trailing Row so the popup is anchored to it; expanded follows
                // the remembered flag, and onDismissRequest clears it when the user taps outside
                // or presses back.
                DropdownMenu(
                    expanded = fontStyleMenuExpanded.value,
                    onDismissRequest = {
                        fontStyleMenuExpanded.value = false
                    },
                    modifier = Modifier
                        .widthIn(min = 200.dp)
                        .background(MaterialTheme.colorScheme.inverseOnSurface)
                ){
                    // All three entries follow one pattern: the selected entry gets Medium weight
                    // and the checked icon, the others get Normal weight and the unchecked icon,
                    // and a click reports the entry's index and then closes the menu.
                    DropdownMenuItem(
                        text = {
                            Text(
                                stringResource(R.string.settings_translation_result_text_weight_regular),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = (if(fontStyle == 0) FontWeight.Medium else FontWeight.Normal)
                                )
                            )
                        },
                        onClick = {
                            if(fontStyle != 0){
                                // Reported only when it differs, so picking the weight that is
                                // already selected just closes the menu without a callback.
                                onFontStyleChanged(0)
                            }
                            fontStyleMenuExpanded.value = false
                        },
                        leadingIcon = {
                            Icon(
                                painter = painterResource(if(fontStyle == 0) R.drawable.ic_mode_checked else R.drawable.ic_mode_uncheck),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier
                                    .size(20.dp)
                            )
                        }
                    )
                    // Entry for index 1, built the same way as the entry for index 0.
                    DropdownMenuItem(
                        text = {
                            Text(
                                stringResource(R.string.settings_translation_result_text_weight_medium),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = (if(fontStyle == 1) FontWeight.Medium else FontWeight.Normal)
                                )
                            )
                        },
                        onClick = {
                            if(fontStyle != 1){
                                onFontStyleChanged(1)
                            }
                            fontStyleMenuExpanded.value = false
                        },
                        leadingIcon = {
                            Icon(
                                painter = painterResource(if(fontStyle == 1) R.drawable.ic_mode_checked else R.drawable.ic_mode_uncheck),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier
                                    .size(20.dp)
                            )
                        }
                    )
                    // Entry for index 2. If fontStyle is outside 0..2, all three entries show
                    // unchecked, and picking this entry reports 2 because the value differs.
                    DropdownMenuItem(
                        text = {
                            Text(
                                stringResource(R.string.settings_translation_result_text_weight_bold),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = (if(fontStyle == 2) FontWeight.Medium else FontWeight.Normal)
                                )
                            )
                        },
                        onClick = {
                            if(fontStyle != 2){
                                onFontStyleChanged(2)
                            }
                            fontStyleMenuExpanded.value = false
                        },
                        leadingIcon = {
                            Icon(
                                painter = painterResource(if(fontStyle == 2) R.drawable.ic_mode_checked else R.drawable.ic_mode_uncheck),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier
                                    .size(20.dp)
                            )
                        }
                    )
                }
            }
        },
    )
}

/**
 * Shorter companion preview with rounded bottom corners, meant to sit directly under TextPreview.
 * It adds a small hint label at the top end and uses titleLarge for the sample title. It takes the
 * same inputs as TextPreview and follows the same branch rules: showOriginal hides the overlay and
 * translation, smartMode uses fixed colors and no explicit size, and otherwise the user's colors
 * are used with either automatic or fixed size.
 */
@Composable
private fun SmallTextPreview(
    modifier: Modifier = Modifier,
    fontStyle: Int,
    smartMode: Boolean,
    showOriginal: Boolean = false,
    backgroundColor: Color,
    backgroundOpacity: Float,
    screenBackgroundOpacity: Float,
    textColor: Color,
    autoSize: Boolean,
    fixedTextSize: Int
){
    // Fixed 100dp height. The clip comes before background, so the container color is painted
    // inside the rounded shape.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .clip(RoundedCornerShape(bottomStart = 18.dp, bottomEnd = 18.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
    ) {
        // One reference per constrained child; previewBackground and previewAuthor are bound only
        // while the translated layer is composed.
        val (previewBackground, previewTitle, previewAuthor, previewAuthorHint) = createRefs()
        
        // The hint is composed first, so the overlay and translation composed later draw on top of
        // it. While the original is shown, it is made transparent with alpha 0 rather than
        // removed, so it keeps its place in the layout.
        Text(
            modifier = Modifier
                .alpha(if (showOriginal) 0f else 1f)
                .constrainAs(previewAuthorHint) {
                    top.linkTo(parent.top, margin = 6.dp)
                    end.linkTo(parent.end, margin = 4.dp)
                },
            text = stringResource(R.string.settings_translation_result_style_hint),
            color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 8.sp,
            )
        )

        // Sample source text, stretched between 4dp margins and centered vertically; the
        // translation below is constrained to this element's start, end and bottom.
        Text(
            modifier = Modifier.constrainAs(previewTitle){
                start.linkTo(parent.start, margin = 4.dp)
                end.linkTo(parent.end, margin = 4.dp)
                width = Dimension.fillToConstraints
                centerVerticallyTo(parent)
            },
            text = "\u6218\u4e89\u4e0e\u548c\u5e73",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleLarge
        )

        // While a preview is pressed, neither the overlay nor the translation is composed, leaving
        // only the source title and the transparent hint.
        if (!showOriginal) {
            // Full-size dimming layer, drawn over the title because it is composed after it. Its
            // alpha is 0.9 times the screen opacity: 0.5 gives black at 0.45, which matches the
            // 45% shown in the settings row. In smart mode it stays composed but is fully
            // transparent.
            Spacer(modifier = Modifier
                .constrainAs(previewBackground) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .alpha(if (smartMode) 0f else 1f)
                .background(Color.Black.copy(alpha = 0.9f * screenBackgroundOpacity))
            )

            // Smart mode ignores the user's colors and size: the text is black on the preview's
            // own container color, and no textSize is passed, so TextViewComposable falls back to
            // its parameter default.
            if (smartMode) {
                TextViewComposable(
                    modifier = Modifier
                        .constrainAs(previewAuthor){
                            start.linkTo(previewTitle.start)
                            end.linkTo(previewTitle.end)
                            top.linkTo(previewTitle.bottom, margin = 4.dp)
                            width = Dimension.fillToConstraints
                        }
                        .clip(RoundedCornerShape(6.dp))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(horizontal = 4.dp),
                    text = "War & Peace",
                    textColor = Color.Black,
                    fontStyle = fontStyle
                )
            } else {
                // Automatic sizing leaves out textSize; the fixed branch below is identical except
                // that it passes fixedTextSize.
                if (autoSize) {
                    // copy replaces the picked color's alpha with backgroundOpacity, so any alpha
                    // stored in the color itself is discarded. Clip before background rounds the
                    // box at 6dp, and padding after background insets the text inside the colored
                    // box.
                    TextViewComposable(
                        modifier = Modifier
                            .constrainAs(previewAuthor){
                                start.linkTo(previewTitle.start)
                                end.linkTo(previewTitle.end)
                                top.linkTo(previewTitle.bottom, margin = 4.dp)
                                width = Dimension.fillToConstraints
                            }
                            .clip(RoundedCornerShape(6.dp))
                            .background(backgroundColor.copy(alpha = backgroundOpacity))
                            .padding(horizontal = 4.dp),
                        text = "War & Peace",
                        textColor = textColor,
                        fontStyle = fontStyle
                    )
                } else {
                    TextViewComposable(
                        modifier = Modifier
                            .constrainAs(previewAuthor){
                                start.linkTo(previewTitle.start)
                                end.linkTo(previewTitle.end)
                                top.linkTo(previewTitle.bottom, margin = 4.dp)
                                width = Dimension.fillToConstraints
                            }
                            .clip(RoundedCornerShape(6.dp))
                            .background(backgroundColor.copy(alpha = backgroundOpacity))
                            .padding(horizontal = 4.dp),
                        text = "War & Peace",
                        textColor = textColor,
                        textSize = fixedTextSize,
                        fontStyle = fontStyle
                    )
                }
            }
        }
    }
}

/**
 * Larger preview with rounded top corners, drawn on the inverse surface color with a displayMedium
 * title. In smart mode its translation is white on that same inverse surface color. Otherwise it
 * follows SmallTextPreview step for step, without the hint label.
 */
@Composable
private fun TextPreview(
    modifier: Modifier = Modifier,
    fontStyle: Int,
    showOriginal: Boolean = false,
    smartMode: Boolean,
    backgroundColor: Color,
    backgroundOpacity: Float,
    screenBackgroundOpacity: Float,
    textColor: Color,
    autoSize: Boolean,
    fixedTextSize: Int
){
    // Same 100dp height as SmallTextPreview; only the top corners are rounded, so the two previews
    // stacked read as one rounded block.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
            .background(MaterialTheme.colorScheme.inverseSurface)
    ) {
        // No hint reference here, unlike SmallTextPreview.
        val (previewBackground, previewTitle, previewAuthor) = createRefs()
        Text(
            modifier = Modifier.constrainAs(previewTitle){
                start.linkTo(parent.start, margin = 4.dp)
                end.linkTo(parent.end, margin = 4.dp)
                width = Dimension.fillToConstraints
                centerVerticallyTo(parent)
            },
            text = "\u6218\u4e89\u4e0e\u548c\u5e73",
            color = MaterialTheme.colorScheme.surface,
            style = MaterialTheme.typography.displayMedium
        )

        // Same rule as the small preview: pressing removes the overlay and the translation.
        if (!showOriginal) {
            // Dimming layer with alpha 0.9 × screenBackgroundOpacity; when the stored opacity was
            // null and fell back to 0, it is fully transparent.
            Spacer(
                modifier = Modifier
                    .constrainAs(previewBackground) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .alpha(if (smartMode) 0f else 1f)
                    .background(Color.Black.copy(alpha = 0.9f * screenBackgroundOpacity))
            )
            // White text on inverseSurface here, where the small preview uses black on
            // primaryContainer.
            if (smartMode) {
                TextViewComposable(
                    modifier = Modifier
                        .constrainAs(previewAuthor){
                            start.linkTo(previewTitle.start)
                            end.linkTo(previewTitle.end)
                            top.linkTo(previewTitle.bottom, margin = 4.dp)
                            width = Dimension.fillToConstraints
                        }
                        .clip(RoundedCornerShape(6.dp))
                        .background(MaterialTheme.colorScheme.inverseSurface)
                        .padding(horizontal = 4.dp),
                    text = "War & Peace",
                    textColor = Color.White,
                    fontStyle = fontStyle
                )
            } else {
                // Auto size passes no textSize; the else branch passes fixedTextSize, which falls
                // in 10..50 whenever it was last set from the size slider.
                if (autoSize) {
                    TextViewComposable(
                        modifier = Modifier
                            .constrainAs(previewAuthor){
                                start.linkTo(previewTitle.start)
                                end.linkTo(previewTitle.end)
                                top.linkTo(previewTitle.bottom, margin = 4.dp)
                                width = Dimension.fillToConstraints
                            }
                            .clip(RoundedCornerShape(6.dp))
                            .background(backgroundColor.copy(alpha = backgroundOpacity))
                            .padding(horizontal = 4.dp),
                        text = "War & Peace",
                        textColor = textColor,
                        fontStyle = fontStyle
                    )
                } else {
                    TextViewComposable(
                        modifier = Modifier
                            .constrainAs(previewAuthor){
                                start.linkTo(previewTitle.start)
                                end.linkTo(previewTitle.end)
                                top.linkTo(previewTitle.bottom, margin = 4.dp)
                                width = Dimension.fillToConstraints
                            }
                            .clip(RoundedCornerShape(6.dp))
                            .background(backgroundColor.copy(alpha = backgroundOpacity))
                            .padding(horizontal = 4.dp),
                        text = "War & Peace",
                        textColor = textColor,
                        textSize = fixedTextSize,
                        fontStyle = fontStyle
                    )
                }
            }
        }
    }
}

/**
 * Row that switches between automatic and fixed text size through a two-entry menu; the numeric
 * fixed size is set by the slider composed after this row in TranslationResultSettings.
 */
@Composable
private fun TextSizeSettingsItem(
    autoSize: Boolean,
    onAutoSizeChanged: (Boolean) -> Unit,
    onTextSizeChanged: (Int) -> Unit
) {
    // Menu open flag, local to this row just like the weight menu's.
    val textSizeMenuExpanded = remember { mutableStateOf(false) }
    SettingsItem(
        title = stringResource(R.string.settings_translation_result_text_size),
        onClick = {
            textSizeMenuExpanded.value = true
        },
        trailing = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows only the mode, not the number; the size itself is visible only through the
                // slider position.
                Text(
                    text = if(autoSize){
                        stringResource(R.string.settings_translation_result_text_size_auto)
                    }else{
                        stringResource(R.string.settings_translation_result_text_size_fixed)
                    },
                    modifier = Modifier.widthIn(max = 160.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyLarge
                )
                Icon(
                    painter = painterResource(R.drawable.ic_dropdown_arrow),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.outline,
                    modifier = Modifier.size(24.dp)
                )
                // Same anchoring and dismiss handling as the weight menu.
                DropdownMenu(
                    expanded = textSizeMenuExpanded.value,
                    onDismissRequest = {
                        textSizeMenuExpanded.value = false
                    },
                    modifier = Modifier
                        .widthIn(min = 200.dp)
                        .background(MaterialTheme.colorScheme.inverseOnSurface)
                ){
                    // Auto entry: Medium weight and the checked icon when autoSize is true.
                    DropdownMenuItem(
                        text = {
                            Text(
                                stringResource(R.string.settings_translation_result_text_size_auto),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = (if(autoSize) FontWeight.Medium else FontWeight.Normal)
                                )
                            )
                        },
                        onClick = {
                            if(!autoSize){
                                // Sent only when switching away from fixed, so picking the active
                                // mode again just closes the menu.
                                onAutoSizeChanged(true)
                            }
                            textSizeMenuExpanded.value = false
                        },
                        leadingIcon = {
                            Icon(
                                painter = painterResource(if(autoSize) R.drawable.ic_mode_checked else R.drawable.ic_mode_uncheck),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier
                                    .size(20.dp)
                            )
                        }
                    )
                    // The fixed entry mirrors the auto entry with the condition inverted.
                    DropdownMenuItem(
                        text = {
                            Text(
                                stringResource(R.string.settings_translation_result_text_size_fixed),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = (if(!autoSize) FontWeight.Medium else FontWeight.Normal)
                                )
                            )
                        },
                        onClick = {
                            if(autoSize){
                                // Sent only when leaving auto mode; once the caller stores false,
                                // the size slider below becomes enabled.
                                onAutoSizeChanged(false)
                            }
                            textSizeMenuExpanded.value = false
                        },
                        leadingIcon = {
                            Icon(
                                painter = painterResource(if(!autoSize) R.drawable.ic_mode_checked else R.drawable.ic_mode_uncheck),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier
                                    .size(20.dp)
                            )
                        }
                    )
                }
            }
        },
    )
}

/**
 * Public entry point. Its inputs are read-only: each control forwards the user's action to a
 * callback and, on the next composition, displays whatever translationStyle and fontStyle then
 * hold. A caller that does not write the change back into state will see sliders and switches
 * return to the old value. OptIn is required for pointerInteropFilter, which both previews use.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TranslationResultSettings(
    modifier: Modifier = Modifier,
    fontStyle: Int,
    translationStyle: TranslationStyle,
    onFontStyleChanged: (Int) -> Unit,
    onSmartModeChange: (Boolean) -> Unit,
    onBackgroundColorClicked: () -> Unit,
    onBackgroundOpacitySelected: (Float) -> Unit,
    onScreenBackgroundOpacitySelected: (Float) -> Unit,
    onTextColorClicked: () -> Unit,
    onAutoSizeChanged: (Boolean) -> Unit,
    onTextSizeChanged: (Int) -> Unit
){
    // The only local state here: true while a finger is down on either preview. Both previews read
    // it, so they switch to the original together.
    val showOriginal = remember { mutableStateOf(false) }

    // Stored colors are packed values converted to Compose Color; the opacity sliders are applied
    // separately, so the swatches below show these colors as stored.
    val backgroundColor = Color(translationStyle.backgroundColor)
    val textColor = Color(translationStyle.textColor)
    val backgroundOpacity = translationStyle.backgroundOpacity
    // screenBackgroundOpacity may be null; it falls back to 0, which makes the dimming overlay
    // invisible and the row read 0%.
    val screenBackgroundOpacity = translationStyle.screenBackgroundOpacity ?: 0f
    val autoSize = translationStyle.autoSize
    // fixedSize is an Int that goes both to the previews and to the size slider.
    val fixedSize = translationStyle.fixedSize

    // Outer column: a section title, followed by one rounded card that holds the previews and
    // every setting row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.settings_translation_result_style_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium
            )
        )

        // Card container. Clipping to 36dp before background rounds both the surface color and the
        // content drawn inside it.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(36.dp))
                .background(MaterialTheme.colorScheme.surfaceBright),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read once for the previews. The later rows read translationStyle.smartMode directly,
            // which is the same value within one composition.
            val smartMode = translationStyle.smartMode

            // The top preview takes the card's top and side padding, and SmallTextPreview below
            // takes the bottom and side padding, so the two stack with no gap.
            TextPreview(
                modifier = Modifier
                    .padding(
                        start = 18.dp,
                        top = 18.dp,
                        end = 18.dp
                    )
                    // Pressing a preview shows the original text until released
                    .pointerInteropFilter {
                        // Only down, up and cancel change the flag. Moves are ignored, so the flag
                        // holds through any drag until up or cancel arrives.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> showOriginal.value = true
                            MotionEvent.ACTION_UP,
                            MotionEvent.ACTION_CANCEL -> showOriginal.value = false
                        }
                        // Returning true consumes every event, so the preview keeps receiving the
                        // rest of the gesture after ACTION_DOWN.
                        true
                    },
                fontStyle = fontStyle,
                showOriginal = showOriginal.value,
                smartMode = smartMode,
                backgroundColor = backgroundColor,
                backgroundOpacity = backgroundOpacity,
                screenBackgroundOpacity = screenBackgroundOpacity,
                textColor = textColor,
                autoSize = autoSize,
                fixedTextSize = fixedSize
            )
            // Same gesture handling as the top preview, writing the same shared flag.
            SmallTextPreview(
                modifier = Modifier
                    .padding(
                        start = 18.dp,
                        end = 18.dp,
                        bottom = 18.dp
                    )
                    .pointerInteropFilter {
                        when(it.action){
                            MotionEvent.ACTION_DOWN -> showOriginal.value = true
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showOriginal.value = false
                        }
                        true
                    },
                fontStyle = fontStyle,
                smartMode = translationStyle.smartMode,
                showOriginal = showOriginal.value,
                backgroundColor = backgroundColor,
                backgroundOpacity = backgroundOpacity,
                screenBackgroundOpacity = screenBackgroundOpacity,
                textColor = textColor,
                autoSize = autoSize,
                fixedTextSize = fixedSize
            )
            // The weight row sits right under the previews and is shown in both modes.
            FontStyleSettingsItem(fontStyle, onFontStyleChanged)

            Spacer(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainer)
            )

            // Tapping the row toggles from the current value, while the switch reports the value
            // it wants; both go to the same callback. The switch is scaled to 70% but keeps its
            // layout size, since scale only affects drawing.
            SettingsItem(
                title = stringResource(R.string.settings_translation_result_smart_mode),
                description = stringResource(R.string.settings_translation_result_smart_mode_des),
                onClick = {
                    onSmartModeChange(!translationStyle.smartMode)
                },
                trailing = {
                    Switch(
                        checked = translationStyle.smartMode,
                        onCheckedChange = {
                            onSmartModeChange(it)
                        },
                        modifier = Modifier.scale(0.7f)
                    )
                }
            )

            // Everything below is left out of composition in smart mode, in line with the
            // previews, which ignore the user's colors, opacities and size in that mode.
            if(!translationStyle.smartMode){

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                )

                // Tapping the row does nothing; the value is changed by the slider under it. The
                // percent is scaled by 0.9 to match the overlay alpha, so a slider value of 1.0
                // reads 90% and 0.5 reads 45%. toInt truncates, so 0.333 gives 29.97 and shows
                // 29%.
                SettingsItem(
                    title = stringResource(R.string.settings_translation_result_screen_background_opacity),
                    onClick = {},
                    trailing = {
                        Text(
                            text = "${(screenBackgroundOpacity * 100 * 0.9f).toInt()}%",
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                )

                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(72.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Default 0..1 range. Each drag step is passed straight to the callback, and
                    // the thumb moves only as translationStyle is updated.
                    Slider(
                        value = screenBackgroundOpacity,
                        onValueChange = onScreenBackgroundOpacitySelected,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChangeFinished = {}
                    )
                }

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                )

                // Calls onBackgroundColorClicked on tap; the swatch shows the stored color without
                // the opacity applied.
                SettingsItem(
                    title = stringResource(R.string.settings_translation_result_background_color),
                    onClick = {
                        onBackgroundColorClicked()
                    },
                    trailing = {
                        Spacer(
                            modifier = Modifier
                                .size(20.dp)
                                .advancedShadow(
                                    alpha = 0.05f,
                                    shadowBlurRadius = 10.dp,
                                    offsetY = 4.dp,
                                    offsetX = 2.dp,
                                    cornersRadius = 2.dp
                                )
                                .clip(RoundedCornerShape(10.dp))
                                .background(backgroundColor)
                        )
                    }
                )

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                )

                // Shown without the 0.9 factor, so 0.5 reads 50%; toInt truncates, so 0.999 reads
                // 99%.
                SettingsItem(
                    title = stringResource(R.string.settings_translation_result_background_opacity),
                    onClick = {},
                    trailing = {
                        Text(
                            text = "${(backgroundOpacity * 100).toInt()}%",
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                )

                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(72.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Also uses the default 0..1 range; this value becomes the alpha of the
                    // translation box in the non-smart previews.
                    Slider(
                        value = backgroundOpacity,
                        onValueChange = onBackgroundOpacitySelected,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChangeFinished = {}
                    )
                }

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                )

                // Text color row, laid out like the background swatch; its color goes unchanged to
                // the previews' translation text.
                SettingsItem(
                    title = stringResource(R.string.settings_translation_result_text_color),
                    onClick = {
                        onTextColorClicked()
                    },
                    trailing = {
                        Spacer(
                            modifier = Modifier
                                .size(20.dp)
                                .advancedShadow(
                                    alpha = 0.05f,
                                    shadowBlurRadius = 10.dp,
                                    offsetY = 4.dp,
                                    offsetX = 2.dp,
                                    cornersRadius = 2.dp
                                )
                                .clip(RoundedCornerShape(10.dp))
                                .background(textColor)
                        )
                    }
                )

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                )

                // Mode menu row: auto or fixed is chosen here, and the numeric size on the slider
                // below.
                TextSizeSettingsItem(autoSize, onAutoSizeChanged, onTextSizeChanged)

                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(72.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The range is 10..50, and the Int size is shown as a Float. Each change is
                    // truncated, so 23.8 reports 23, and the callback can fire many times with the
                    // same Int during one drag. The slider is disabled while autoSize is true but
                    // still shows the stored fixed size.
                    Slider(
                        value = fixedSize.toFloat(),
                        onValueChange = {
                            onTextSizeChanged(it.toInt())
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        enabled = !autoSize,
                        valueRange = 10f..50f,
                        onValueChangeFinished = {}
                    )
                }
            }
        }
    }
}
