/*
 * Shows a rating prompt as a bottom sheet over a dimmed full-screen scrim, sliding it in on first
 * composition. A three-page pager with swiping turned off starts on a star rating. A rating at or
 * above goodRateLimit opens the app's store page, sets a flag and animates to page 1. A lower
 * rating closes the sheet at once. Page 1 shows either a thank-you view or a feedback checklist,
 * chosen by that flag, and both of them close through the same cancel path.
 */
package com.gartevia.translate.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.gowtham.ratingbar.RatingBar
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.ext.noRippleClickable
import kotlinx.coroutines.launch

@Composable
fun RateUsDialog(goodRateLimit: Int, onDismissRequest: () -> Unit, onFiveStar: () -> Unit, onLessThanFiveStar: () -> Unit) {
    // The pager has three pages, but only pages 0 and 1 have content. With userScrollEnabled off
    // below, it moves only through the animateScrollToPage call in the rating callback.
    val state = rememberPagerState(initialPage = 0) { 3 }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // showGreatResult is set before the scroll to page 1 starts, so page 1 is composed with the
    // thank-you view. Both flags live in remember, so they survive recomposition but not activity
    // recreation.
    var showGreatResult by remember { mutableStateOf(false) }
    // visible starts false and is flipped inside LaunchedEffect so AnimatedVisibility sees a
    // false-to-true change and plays the slide-in; starting at true would show the sheet without
    // the enter animation.
    var visible by remember { mutableStateOf(false) }
    // Shared close path for a low rating, the thank-you "later" action and the feedback submit: it
    // starts the slide-out by clearing visible, then tells the caller.
    val onCancel = {
        visible = false
        onDismissRequest()
    }
    LaunchedEffect(Unit) { visible = true }

    // Tapping the scrim does not close the sheet; the empty handler only consumes the tap so
    // content behind it gets nothing.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f))
        // swallows taps on the scrim
        .noRippleClickable { }, contentAlignment = Alignment.BottomCenter) {
        // Both offsets use the full sheet height, so the sheet enters from just below the bottom
        // edge and leaves the same way.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            HorizontalPager(state = state, modifier = Modifier
                .fillMaxWidth()
                .height(412.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)), userScrollEnabled = false) { page ->
                when (page) {
                    0 -> {
                        // Rate reports one Boolean per rating change. With goodRateLimit 4, a
                        // 4-star rating passes true and a 3-star rating passes false.
                        Rate(goodRateLimit) { goodRate ->
                            if (goodRate) {
                                // Order here is: open the store, set the flag, scroll, then
                                // notify. onFiveStar fires for any rating at or above
                                // goodRateLimit, not only five. The scroll runs in the remembered
                                // scope, so it is cancelled if the dialog leaves composition.
                                rateUs(context)
                                showGreatResult = true

                                scope.launch { state.animateScrollToPage(1) }
                                onFiveStar()
                            } else {
                                // The sheet closes before the caller hears about the low rating;
                                // no page change happens on this path.
                                onCancel()
                                onLessThanFiveStar()
                            }
                        }

                    }

                    1 -> {
                        if (showGreatResult) {
                            GreatResult(
                                onRateUs = { rateUs(context) },
                                onDismiss = onCancel
                            )
                        } else {
                            // Submitting closes the sheet and then logs a feedback-submit event.
                            OtherResult(
                                onDismiss = {
                                    onCancel()
                                    Analytics.logFeedbackSubmit()
                                },
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * One checkbox row with a label. The caller owns the checked state, and only the checkbox itself
 * reacts to taps; the label is plain text.
 */
@Composable
private fun Choice(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.size(24.dp), colors = CheckboxDefaults.colors(
            checkedColor = MaterialTheme.colorScheme.inversePrimary,
            uncheckedColor = MaterialTheme.colorScheme.outlineVariant,
            checkmarkColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        ))
        Text(text, modifier = Modifier.padding(start = 12.dp), style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.outline)
    }
}

/**
 * Rating page: app icon, title, a description whose second part is bold and primary-coloured, and
 * a star bar. onSelect gets the comparison result, not the star value.
 */
@Composable
private fun Rate(goodRateLimit: Int, onSelect: (Boolean) -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .padding(horizontal = 30.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(id = R.mipmap.ic_launcher), contentDescription = "", modifier = Modifier.size(72.dp))
        Text(
            text = stringResource(id = R.string.rate_us_title),
            modifier = Modifier.padding(top = 33.dp),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.rate_us_des_prefix))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)) {
                    append(stringResource(id = R.string.rate_us_des_postfix))
                }
            },
            modifier = Modifier.padding(top = 21.dp),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center
        )

        // The rating starts at 0 and is updated on every onValueChange so the bar redraws.
        // onRatingChanged compares the Float value against the Int limit, so with a limit of 5 a
        // value of 4.5 gives false and 5.0 gives true.
        var rating by remember { mutableStateOf(0f) }
        RatingBar(value = rating, modifier = Modifier.padding(top = 48.dp), onValueChange = {
            rating = it
        }, onRatingChanged = { onSelect(it >= goodRateLimit) }, painterEmpty = painterResource(id = R.drawable.ic_rate_star_empty), painterFill = painterResource(id = R.drawable.ic_rate_star_fill))
    }
}

/**
 * Thank-you page. "Rate now" calls onRateUs, which can open the store again after the first
 * automatic launch. "Later" dismisses through the shared cancel path.
 */
@Composable
private fun GreatResult(onRateUs: () -> Unit, onDismiss: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .padding(horizontal = 30.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.rate_us_thank_you),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface)
        Text(
            text = stringResource(id = R.string.rate_us_recommend),
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.outline
        )
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 60.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable { onRateUs() }
        ) {
            Text(
                text = stringResource(id = R.string.rate_us_rate_now),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        // The background alpha is 0, so this action shows only its text, and noRippleClickable
        // gives no press feedback.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 30.dp)
                .height(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.inverseOnSurface.copy(alpha = 0f))
                .noRippleClickable { onDismiss() }
        ) {
            Text(
                text = stringResource(id = R.string.rate_us_later),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline
            )
        }
    }


}

/**
 * Feedback page with four independent checkboxes whose state is local to this composable; the
 * submit button only calls onDismiss.
 */
@Composable
private fun OtherResult(onDismiss: () -> Unit) {
    var adsChecked by remember { mutableStateOf(false)  }
    var priceChecked by remember { mutableStateOf(false)  }
    var functionChecked by remember { mutableStateOf(false)  }
    var translationChecked by remember { mutableStateOf(false)  }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .padding(horizontal = 30.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.rate_us_feedback_title),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface)
        Text(text = stringResource(id = R.string.rate_us_feedback_des), modifier = Modifier.padding(top = 21.dp), style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.outline)
        Spacer(Modifier.height(30.dp))
        // Each handler flips its own flag instead of using the Boolean the checkbox passes; for a
        // two-state checkbox both give the same result.
        Choice(text = stringResource(id = R.string.rate_us_feedback_option_ads), checked = adsChecked, onCheckedChange = { adsChecked = !adsChecked })
        Spacer(Modifier.height(15.dp))
        Choice(text = stringResource(id = R.string.rate_us_feedback_option_price), checked = priceChecked, onCheckedChange = { priceChecked = !priceChecked })
        Spacer(Modifier.height(15.dp))
        Choice(text = stringResource(id = R.string.rate_us_feedback_option_not_working), checked = functionChecked, onCheckedChange = { functionChecked = !functionChecked })
        Spacer(Modifier.height(15.dp))
        Choice(text = stringResource(id = R.string.rate_us_feedback_option_translation), checked = translationChecked, onCheckedChange = { translationChecked = !translationChecked })
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 30.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable { onDismiss() }
        ) {
            Text(
                text = stringResource(id = R.string.rate_us_submit),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}

/**
 * Opens the store listing for this app's own package. Analytics.logRateUs is logged only on the
 * branch that starts the activity. When no activity resolves the intent, a long Toast is shown
 * instead and nothing is logged.
 */
private fun rateUs(context: Context) {
    // The URL is the store's details page with id set to context.packageName, so it always points
    // at the running app's package, whatever that package is named.
    val googlePlay = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}"))
    // Checking resolveActivity first avoids calling startActivity when nothing can handle the view
    // intent, which would otherwise throw.
    if (googlePlay.resolveActivity(context.packageManager) != null) {
        context.startActivity(googlePlay)
        Analytics.logRateUs()
    } else {
        Toast.makeText(context, R.string.rate_us_no_browser_hint, Toast.LENGTH_LONG).show()
    }
}
