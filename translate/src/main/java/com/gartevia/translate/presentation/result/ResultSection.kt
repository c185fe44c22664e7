/*
 * Draws one translation result card in Compose. A header row shows the target language, a badge
 * for the result source, and copy, speak and stop actions. Below it the body shows exactly one of
 * four things: a looping loading animation, the selectable result with tappable alternatives, an
 * error panel with retry, or a notice that a language is not supported. Every input arrives as a
 * parameter and every user action leaves through a callback. The card keeps no state of its own
 * except the remembered Lottie composition and its animation progress. The body is chosen in a
 * fixed order: the unsupported flags win over loading, loading wins over error, and the text shows
 * only when none of these apply.
 */
package com.gartevia.translate.presentation.result

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.SpeechPlayStatus
import com.gartevia.translate.data.vo.SpeechPlayingSource
import com.gartevia.translate.ext.rippleClickable

/**
 * fromLanguage is read only when fromNotSupported is set, to name it in the unsupported notice.
 * source picks both the header badge and the unsupported message. speechPlayStatus picks which
 * speech control is shown. onCopy and onSpeech both receive content, the main result, and never an
 * alternative; onSwitchAlter receives the tapped alternative.
 */
@Composable
fun ResultSection(
    modifier: Modifier = Modifier,
    fromLanguage: LanguageVO,
    languageVO: LanguageVO,
    source: SpeechPlayingSource,
    content: String,
    alternatives: List<String> = emptyList(),
    loading: Boolean,
    error: Boolean,
    fromNotSupported: Boolean = false,
    toNotSupported: Boolean = false,
    speechPlayStatus: SpeechPlayStatus,
    onCopy: (content: String) -> Unit,
    onSpeech: (content: String) -> Unit,
    onRetry: () -> Unit,
    onStop: () -> Unit,
    onSwitchAlter: (content: String) -> Unit = {}
) {
    // Modifier order matters here: the 12dp horizontal padding sits outside the clip and
    // background, so it acts as an outer margin, while the final 24dp padding is the inner spacing
    // of the rounded card.
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // The header always names languageVO, the target side, even when source is ORIGIN and
            // the second label reads as a detected language.
            Text(
                languageVO.name,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium
            )
            // Padding comes before size, so the outer box is 14dp wide (6 + 2 + 6) but only the
            // 2dp square is clipped round and filled, which draws a small dot between the language
            // name and the source label.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(2.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.outline)
            )
            // GOOGLE, BING, DEEPL and YANDEX get a rounded pill badge, and ORIGIN gets plain text.
            // Any other value adds nothing, yet the dot above is still drawn.
            when (source) {
                SpeechPlayingSource.ORIGIN -> {
                    Text(
                        stringResource(R.string.result_detected_language),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                SpeechPlayingSource.GOOGLE -> {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.tertiaryContainer)
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            stringResource(R.string.result_google),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // BING and YANDEX badges use fixed color literals rather than theme colors, so
                // these two pills look the same under any color scheme, unlike the GOOGLE and
                // DEEPL pills.
                SpeechPlayingSource.BING -> {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xffcaf3f3))
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            stringResource(R.string.result_bing),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                SpeechPlayingSource.DEEPL -> {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.secondaryContainer)
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            stringResource(R.string.result_deepl),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                SpeechPlayingSource.YANDEX -> {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xffe7f3b7))
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            stringResource(R.string.result_yandex),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                else -> {}
            }
            // The weighted spacer takes up all free width, which pushes the copy and speech
            // controls to the end of the row.
            Spacer(Modifier.weight(1f))
            // The actions appear only when a finished result is on screen. Loading, error or
            // either unsupported flag hides both copy and speech, so neither callback can fire
            // with content that is stale or not shown.
            if (!loading && !error && !fromNotSupported && !toNotSupported) {
                Icon(
                    painterResource(R.drawable.ic_copy), "", modifier =
                        Modifier
                            .size(24.dp)
                            .rippleClickable {
                                onCopy(content)
                            }, tint = MaterialTheme.colorScheme.outline
                )
                // All three speech states draw at 24dp inside this box, so switching between them
                // does not move the copy icon.
                Box(modifier = Modifier.padding(start = 18.dp), contentAlignment = Alignment.Center) {
                    // IDLE offers speech and PLAYING offers stop. LOADING shows a spinner with no
                    // click handler, so no second speech request can start while one is pending.
                    // Any other status leaves the box empty.
                    when (speechPlayStatus) {
                        SpeechPlayStatus.IDLE -> {
                            Icon(
                                painterResource(R.drawable.ic_speech), "", modifier =
                                    Modifier
                                        .size(24.dp)
                                        .rippleClickable {
                                            onSpeech(content)
                                        }, tint = MaterialTheme.colorScheme.outline
                            )
                        }

                        SpeechPlayStatus.LOADING -> {
                            // Size comes before padding, so the spinner is drawn at 20dp inside
                            // the same 24dp footprint as the icons.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(2.dp),
                                color = MaterialTheme.colorScheme.secondary,
                                strokeWidth = 2.dp,
                                strokeCap = StrokeCap.Round
                            )
                        }

                        SpeechPlayStatus.PLAYING -> {
                            Icon(
                                painterResource(R.drawable.ic_stop), "", modifier =
                                    Modifier
                                        .size(24.dp)
                                        .rippleClickable {
                                            onStop()
                                        }, tint = MaterialTheme.colorScheme.outline
                            )
                        }

                        else -> {

                        }
                    }

                }
            }
        }
        // Both unsupported flags are checked before loading, so a card that is loading but marked
        // unsupported still shows only the notice.
        if (!fromNotSupported && !toNotSupported) {
            if (loading) {
                // The composition loads asynchronously, and result.value stays null until it is
                // ready, so LottieAnimation draws nothing for a moment. With IterateForever the
                // animation loops until loading turns false and this branch leaves composition.
                val result = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
                val animationState =
                    animateLottieCompositionAsState(result.value, iterations = LottieConstants.IterateForever)
                Box(
                    Modifier
                        .padding(vertical = 20.dp)
                        .fillMaxWidth(), contentAlignment = Alignment.Center
                ) {
                    LottieAnimation(
                        composition = result.value,
                        progress = { animationState.value },
                        modifier = Modifier
                            .size(80.dp)
                    )
                }
            } else if (!error) {
                // The selection container lets the user long-press to select text from the main
                // result and the alternatives, while the alternatives stay clickable.
                SelectionContainer(Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            content,
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.titleLarge,
                            modifier = Modifier.padding(top = 24.dp, bottom = 10.dp)
                        )
                        // The divider, heading and list are skipped entirely for an empty list. In
                        // the divider, padding comes before height and background, so the 14dp top
                        // gap stays clear and only the 1dp line is painted.
                        if (alternatives.isNotEmpty()) {
                            // Alternative list
                            Spacer(Modifier.padding(top = 14.dp).height(1.dp).fillMaxWidth().background(
                                MaterialTheme.colorScheme.outlineVariant.copy(0.5f)))
                            Text(
                                stringResource(R.string.result_alternatives),
                                color = MaterialTheme.colorScheme.outline.copy(0.5f),
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier
                                    .padding(start = 12.dp, top = 18.dp, bottom = 12.dp)
                            )
                            // Each alternative has 6dp padding outside the clip and click area and
                            // 6dp inside, which gives a rounded ripple with space around it. The
                            // tap hands the raw text to onSwitchAlter, which does nothing by
                            // default.
                            alternatives.forEach { text ->
                                Text(text, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyLarge, modifier = Modifier
                                    .padding(6.dp).clip(
                                    RoundedCornerShape(12.dp)).clickable {
                                            onSwitchAlter(text)
                                        }.padding(6.dp))
                            }
                        }
                    }
                }
            } else {
                // The error panel is reached only when the languages are supported, loading is
                // false and error is true. Its only action is onRetry.
                Column(
                    Modifier
                        .padding(vertical = 30.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(18.dp))
                        .background(
                            MaterialTheme.colorScheme.errorContainer.copy(0.3f)
                        )
                        .padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        stringResource(R.string.result_failed_title),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                    )
                    Text(
                        stringResource(R.string.result_failed_hint),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 6.dp, end = 24.dp)
                    )
                    Row(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The Retry label is pushed to the end of the row. The clickable area sits
                        // between the two paddings, so the 12dp horizontal margin does not respond
                        // to taps, while the inner 12dp enlarges the touch area around the text.
                        Text(
                            stringResource(R.string.result_retry),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .clickable {
                                    onRetry()
                                }
                                .padding(12.dp)
                        )
                    }
                }
            }
        } else {
            // When both flags are true, fromNotSupported wins and the source language is named.
            // For example, fromNotSupported = false and toNotSupported = true names languageVO.
            val nameToShow = if (fromNotSupported) fromLanguage.name else languageVO.name
            // Only BING and DEEPL have their own message. Every other source, including GOOGLE and
            // ORIGIN, uses the Yandex hint text.
            val text = when (source) {
                // String.format fills the resource's placeholder with the language name using the
                // default locale. For example, source = DEEPL with fromNotSupported = true yields
                // the DeepL hint containing fromLanguage.name.
                SpeechPlayingSource.BING -> String.format(stringResource(R.string.result_bing_not_supported_hint), nameToShow)
                SpeechPlayingSource.DEEPL -> String.format(stringResource(R.string.result_deepl_not_supported_hint), nameToShow)
                else -> String.format(stringResource(R.string.result_yandex_not_supported_hint), nameToShow)
            }
            Column(
                modifier = Modifier
                    .padding(vertical = 34.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The notice is centered and drawn at half-alpha outline color, so it reads as a
                // hint rather than as a result.
                Text(
                    text,
                    color = MaterialTheme.colorScheme.outline.copy(0.5f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
