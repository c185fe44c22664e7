/*
 * Renders the document translation screen: a header with a back action, the document's name and
 * postfix, then one status card chosen by DocTranslateStatus. The page holds no state of its own.
 * The caller supplies the status, two progress fractions and two ad flags, and each button sends
 * its click straight back through a callback. All five private cards share one inset, rounded,
 * padded column layout with a message, an optional bar and buttons. Because the when picks at most
 * one card, no two cards are ever shown together.
 */
package com.gartevia.translate.presentation.document

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.translate.R
import com.gartevia.translate.data.vo.DocumentVO

/**
 * Stateless entry point whose parameters are read afresh on each recomposition, so a new docStatus
 * swaps the card below the header. parsingProgress feeds only the PARSING card and progress feeds
 * only the TRANSLATING card, so the caller must keep each one current for its own phase.
 * readyToWatchAds and adsLoading matter only while WAIT_FOR_AUTH is shown.
 */
@Composable
fun DocumentProcessPage(
    documentVO: DocumentVO?,
    docStatus: DocTranslateStatus,
    parsingProgress: Float,
    progress: Float,
    readyToWatchAds: Boolean,
    adsLoading: Boolean,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onStart: () -> Unit,
    onCancel: () -> Unit,
    onUpgrade: () -> Unit,
    onWatchVideo: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DocumentHeader(onClickBack = onBack)
        // A null documentVO yields an empty name and postfix, so this row is still composed rather
        // than skipped.
        DocumentInfo(
            modifier = Modifier.padding(top = 30.dp),
            displayName = documentVO?.displayName ?: "",
            postfix = documentVO?.postfix ?: "",
        )
        // Each listed status maps to exactly one card with the same 24dp top gap and its own
        // callback, such as PARSING wiring onCancel and READY wiring onStart. Any other status
        // reaches the empty else branch, which leaves only the header and document info on screen.
        when (docStatus) {
            DocTranslateStatus.WAIT_FOR_AUTH -> {
                AuthSection(
                    modifier = Modifier.padding(top = 24.dp),
                    readyToWatchAds = readyToWatchAds,
                    adsLoading = adsLoading,
                    onUpgrade = onUpgrade,
                    onWatchVideo = onWatchVideo
                )
            }

            DocTranslateStatus.READY -> {
                ReadySection(
                    modifier = Modifier.padding(top = 24.dp),
                    onStart = onStart,
                )
            }

            DocTranslateStatus.PARSING -> {
                ParsingSection(
                    modifier = Modifier.padding(top = 24.dp),
                    progress = parsingProgress,
                    onCancel = onCancel,
                )
            }

            DocTranslateStatus.TRANSLATING -> {
                // Passed positionally, so the second and third arguments fill progress and
                // onCancel, and any change to TranslatingSection's parameter order must be
                // mirrored here.
                TranslatingSection(modifier = Modifier.padding(top = 24.dp), progress, onCancel)
            }

            DocTranslateStatus.ERROR -> {
                ErrorSection(modifier = Modifier.padding(top = 24.dp), onRetry = onRetry)
            }

            else -> {

            }
        }
    }
}

/**
 * Offers two choices, a filled upgrade button and an outlined watch-video button, each forwarding
 * its click unchanged and keeping no state.
 */
@Composable
private fun AuthSection(
    modifier: Modifier = Modifier,
    readyToWatchAds: Boolean,
    adsLoading: Boolean,
    onUpgrade: () -> Unit,
    onWatchVideo: () -> Unit,
) {
    // Modifier order matters here. The horizontal padding insets the card from the screen edges
    // before clip and background, so the rounded surface is 48dp narrower than the available
    // width, and the trailing 30dp padding spaces the content inside the painted area.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(color = MaterialTheme.colorScheme.surfaceBright)
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.doc_upgrade_hint),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
        // clip(CircleShape) comes before background and clickable, so both the fill and the click
        // ripple stay inside the 54dp-high pill.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.primary)
                .clickable { onUpgrade() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.doc_upgrade),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Outlined variant, where the border uses the same CircleShape as the clip so the outline
        // and the ripple edge coincide.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.primary,
                    shape = CircleShape,
                )
                .clickable { onWatchVideo() },
            contentAlignment = Alignment.Center
        ) {
            // The spinner appears only when both flags are true, while either flag alone still
            // shows the label. The box stays clickable while the spinner is visible.
            if (readyToWatchAds && adsLoading) {
                // 42dp fits within the 54dp button height, leaving 6dp above and below when
                // centred.
                CircularProgressIndicator(
                    modifier = Modifier.size(42.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp,
                    trackColor = MaterialTheme.colorScheme.primaryContainer
                )
            } else {
                Text(
                    text = stringResource(R.string.doc_watch_video),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}

/**
 * Error card that uses error colours for the message and bar, with a single retry button
 * forwarding to onRetry, and nothing here inspects what failed.
 */
@Composable
private fun ErrorSection(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(color = MaterialTheme.colorScheme.surfaceBright)
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.doc_error),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
        // Progress is fixed at 0 so only the errorContainer track shows, keeping this card the
        // same shape and height as the cards that report progress.
        LinearProgressIndicator(
            progress = 0f,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(4.dp)
                .clip(CircleShape),
            color = MaterialTheme.colorScheme.error,
            trackColor = MaterialTheme.colorScheme.errorContainer,
        )
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.errorContainer)
                .clickable { onRetry() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.doc_retry),
                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Same layout as TranslatingSection, differing only in its message text. progress is a fraction
 * where 0 draws an empty track and 1 a full bar, so 0.25 fills a quarter of the width.
 */
@Composable
private fun ParsingSection(
    modifier: Modifier = Modifier,
    progress: Float,
    onCancel: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(color = MaterialTheme.colorScheme.surfaceBright)
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.doc_parsing),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
        // The lambda overload returns the value captured in this composition whenever the
        // indicator draws. StrokeCap.Round rounds the ends of the filled segment, while
        // clip(CircleShape) rounds the 4dp track itself.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(4.dp)
                .clip(CircleShape),
            strokeCap = StrokeCap.Round,
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.primaryContainer,
        )
        // Cancel is outlined in the neutral outline colour rather than filled and forwards
        // straight to onCancel, leaving the caller to stop the work.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = CircleShape,
                )
                .clickable { onCancel() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.doc_cancel),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Card shown before work begins, with an empty bar and a filled start button that forwards to
 * onStart.
 */
@Composable
private fun ReadySection(
    modifier: Modifier = Modifier,
    onStart: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(color = MaterialTheme.colorScheme.surfaceBright)
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.doc_ready),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
        // Progress is a constant 0, so only the track shows in the same place the later progress
        // cards fill.
        LinearProgressIndicator(
            progress = 0f,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(4.dp)
                .clip(CircleShape),
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.primaryContainer,
        )
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.primary)
                .clickable { onStart() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.doc_start),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Receives the page's progress argument rather than parsingProgress, so its bar reflects only what
 * the caller reports for translation. It cancels through the same onCancel used while parsing.
 */
@Composable
private fun TranslatingSection(
    modifier: Modifier = Modifier,
    progress: Float,
    onCancel: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(color = MaterialTheme.colorScheme.surfaceBright)
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.doc_translating),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(4.dp)
                .clip(CircleShape),
            strokeCap = StrokeCap.Round,
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.primaryContainer,
        )
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = CircleShape,
                )
                .clickable { onCancel() },
            contentAlignment = Alignment.Center
        ) {
            // Reuses the doc_cancel string and outline colour from ParsingSection, so both cancel
            // buttons look identical across the two phases.
            Text(
                text = stringResource(R.string.doc_cancel),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
