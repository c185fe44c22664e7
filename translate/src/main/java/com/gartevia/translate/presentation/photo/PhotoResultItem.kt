/*
 * Shows one photo with a translation overlay chosen by its status. The image loads asynchronously
 * and is fitted to the screen. Once it decodes, its aspect ratio goes to the view model, and the
 * measured on-screen size goes there on every layout. The box over the image then draws one of
 * four things: translated text boxes, a spinner, a failure message or a no-text notice. The text
 * boxes and the status panels take their shape and position from the view model's ratio,
 * screenRatio and scale, so they depend on updateImageSize and updateRatio having run.
 */
package com.gartevia.translate.presentation.photo

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.PhotoTranslateStatus
import com.gartevia.translate.data.vo.TextLine
import com.gartevia.translate.widget.TextViewComposable
import timber.log.Timber

/**
 * textLineList is read only in the SUCCESS branch. showOriginal hides that overlay without
 * removing it from layout.
 */
@Composable
fun PhotoResultItem(
    imageUri: Uri,
    status: PhotoTranslateStatus,
    textLineList: List<TextLine>,
    showOriginal: Boolean
) {

    // Obtained through Hilt for the current ViewModelStoreOwner. The ratio, screenRatio, scale and
    // imageLoadSuccess read below all live there.
    val model: PhotoResultItemViewModel = hiltViewModel()
    val context = LocalContext.current

    // Keyed on Unit, so init runs once when this item enters composition. A later change to
    // imageUri does not run it again.
    LaunchedEffect(key1 = Unit, block = {
        model.init(imageUri)
    })

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // onSuccess divides the decoded drawable's intrinsic width by its height, so a 4000 x 3000
        // photo gives a ratio of about 1.333. imageLoadSuccess is set before updateRatio is
        // called.
        AsyncImage(
            model = imageUri, contentDescription = "", modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { model.updateImageSize(it.size) },
            onSuccess = {
                val ratio =
                    it.result.drawable.intrinsicWidth.toFloat() / it.result.drawable.intrinsicHeight
                model.imageLoadSuccess = true
                model.updateRatio(context, ratio)
                Timber.d("imageSize = ${it.result.drawable.intrinsicWidth} * ${it.result.drawable.intrinsicHeight}")
            }, contentScale = ContentScale.Fit
        )

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            when (status) {

                PhotoTranslateStatus.SUCCESS -> {

                    // When the image ratio exceeds screenRatio, the overlay fills the width and
                    // takes its height from the ratio. Otherwise it fills the height. For example,
                    // a ratio of 1.5 against a screenRatio of 0.5 takes the first branch, so a
                    // 1080 px width gives a 720 px tall box.
                    val modifier = if (model.ratio > model.screenRatio) {
                        Modifier.fillMaxWidth().aspectRatio(model.ratio)
                    } else {
                        Modifier.fillMaxHeight().aspectRatio(model.ratio)
                    }

                    // Forces left-to-right so that start padding is measured from the left edge,
                    // as the bounding-box left values are. In a right-to-left locale, start would
                    // otherwise be the right edge.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // Alpha 0 makes the overlay invisible but keeps it measured and placed, so
                        // toggling showOriginal does not change the layout.
                        Box(
                            modifier = modifier
                                .alpha(if (showOriginal) 0f else 1f)
                                .background(Color.Black.copy(alpha = 0.2f)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Each line is placed by padding from the top-start corner of the
                            // shared box. Where boxes overlap, later lines draw over earlier ones.
                            textLineList.forEach { textLine ->
                                // bounding box is in image pixels, scaled to the displayed size
                                val startDp = with(LocalDensity.current) {
                                    (textLine.boundingBox.left * model.scale).toDp()
                                }
                                val topDp = with(LocalDensity.current) {
                                    (textLine.boundingBox.top * model.scale).toDp()
                                }
                                // The width comes from the Rect width. A 200 px box at a scale of
                                // 0.5 becomes 100 px, which is 40.dp at a density of 2.5.
                                val widthDp = with(LocalDensity.current) {
                                    (textLine.boundingBox.width() * model.scale).toDp()
                                }
                                val heightDp = with(LocalDensity.current) {
                                    (textLine.boundingBox.height() * model.scale).toDp()
                                }

                                // Compose padding does not accept negative values, so
                                // coerceAtLeast pins a box that starts left of or above the image
                                // to the edge. The box keeps its full scaled width and height.
                                TextViewComposable(
                                    text = textLine.text,
                                    modifier = Modifier
                                        .padding(
                                            start = startDp.coerceAtLeast(0.dp),
                                            top = topDp.coerceAtLeast(0.dp)
                                        )
                                        .width(widthDp)
                                        .height(heightDp)
                                        .clip(RoundedCornerShape(3.dp))
                                        .background(Color.White)
                                        .padding(horizontal = 4.dp)
                                )
                            }
                        }
                    }
                }
                // Uses the same ratio-based sizing and dim layer as SUCCESS, so the spinner is
                // centred over the displayed image area.
                PhotoTranslateStatus.LOADING -> {
                    val modifier = if (model.ratio > model.screenRatio) {
                        Modifier.fillMaxWidth().aspectRatio(model.ratio)
                    } else {
                        Modifier.fillMaxHeight().aspectRatio(model.ratio)
                    }

                    Box(
                        modifier = modifier.background(Color.Black.copy(alpha = 0.2f)),
                        Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(42.dp),
                            color = Color.White
                        )
                    }
                }
                // Sized and dimmed the same way as LOADING, with a failure message instead of a spinner.
                PhotoTranslateStatus.ERROR -> {
                    val modifier = if (model.ratio > model.screenRatio) {
                        Modifier.fillMaxWidth().aspectRatio(model.ratio)
                    } else {
                        Modifier.fillMaxHeight().aspectRatio(model.ratio)
                    }

                    Box(
                        modifier = modifier.background(Color.Black.copy(alpha = 0.2f)),
                        Alignment.Center
                    ) {
                        Text(
                            stringResource(R.string.result_failed_hint),
                            modifier = Modifier.padding(20.dp), color = Color.White,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
                // Does not depend on the image ratio. It shows a rounded banner, inset 48.dp on
                // each side and centred on screen, with a darker background than the other states.
                PhotoTranslateStatus.NO_TEXT_DETECTED -> {
                    val modifier =
                        Modifier.padding(horizontal = 48.dp).fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.Black.copy(alpha = 0.5f))

                    Box(modifier = modifier, contentAlignment = Alignment.Center) {
                        Text(
                            stringResource(R.string.photo_no_text_hint),
                            modifier = Modifier.padding(20.dp), color = Color.White,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
                else -> {

                }

            }
        }
    }
}
