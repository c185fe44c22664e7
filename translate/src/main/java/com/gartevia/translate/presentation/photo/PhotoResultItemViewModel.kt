/*
 * Holds Compose-observable state for one photo result and works out the zoom scale that fits the
 * image inside the display area. Callers set the uri with init and report the area with
 * updateImageSize, then call updateRatio. updateRatio starts calculateScale on the IO dispatcher,
 * which loads the image through Coil to read its pixel size. It then orients that size by ratio
 * and scales by whichever side fills the area first.
 */
package com.gartevia.translate.presentation.photo

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PhotoResultItemViewModel @Inject constructor() : ViewModel() {

    var uri: Uri? by mutableStateOf(null)
    var imageLoadSuccess: Boolean by mutableStateOf(false)

    /**
     * A plain field, not Compose state, so setting it alone triggers no recomposition;
     * calculateScale reads it, so updateImageSize must run before updateRatio for the scale to use
     * the real area.
     */
    var screenSize: IntSize = IntSize.Zero
    var scale: Float by mutableStateOf(1f)

    var ratio: Float by mutableStateOf(1f)

    var screenRatio: Float by mutableStateOf(1f)

    private suspend fun calculateScale(context: Context) {
        val uri = uri ?: return
        val (outWidth, outHeight) = getImageSize(context, uri)
        // Without a usable image size the scale keeps its last value.
        if (outWidth <= 0 || outHeight <= 0) return

        Timber.d("outWidth = $outWidth , outHeight = $outHeight")

        val screenWidth = screenSize.width
        val screenHeight = screenSize.height

        // A ratio below 1 means portrait: the shorter image side becomes the width
        val (resultWidth: Int, resultHeight: Int) =
            if (ratio < 1f) {
                (outWidth.coerceAtMost(outHeight) to outWidth.coerceAtLeast(outHeight))
            } else {
                (outWidth.coerceAtLeast(outHeight) to outWidth.coerceAtMost(outHeight))
            }

        Timber.d("resultWidth = $resultWidth , resultHeight = $resultHeight")

        // Both sides were checked to be positive above, so this division never sees zero.
        val resultRatio = 1f * resultWidth / resultHeight

        Timber.d("resultRatio = $resultRatio")

        // Example: a 1080 by 1920 area (0.5625) and a 3000 by 4000 portrait image (0.75) take the
        // width branch, so the scale is 1080 / 3000 = 0.36.
        scale = if (screenRatio < resultRatio) {
            screenWidth / (1f * resultWidth)
        } else {
            screenHeight / (1f * resultHeight)
        }

        Timber.d("scale = $scale")
    }

    private suspend fun getImageSize(context: Context, uri: Uri): Pair<Int, Int> {
        val imageLoader =
            ImageLoader(context)

        val request = ImageRequest.Builder(context)
            .data(uri)
            .allowHardware(false)
            .build()


        // Hardware bitmaps are disabled so the result is usually a plain BitmapDrawable; other
        // drawable types report their intrinsic size, and a failed load reports 0 to 0.
        val drawable = (imageLoader.execute(request) as? SuccessResult)?.drawable ?: return 0 to 0
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
            ?: return drawable.intrinsicWidth to drawable.intrinsicHeight

        return bitmap.width to bitmap.height
    }

    fun init(uri: Uri?) {
        this.uri = uri
    }

    fun updateImageSize(size: IntSize) {

        Timber.d("size = ${size.toString()}")

        screenSize = size

        Timber.d("screenRatio = $screenRatio")

        // A zero height gives an infinite ratio, or NaN when the width is also zero.
        screenRatio = 1f * size.width / size.height
    }

    fun updateRatio(context: Context, ratio: Float) {

        this.ratio = ratio

        Timber.d("ratio = $ratio")

        // Each call launches its own coroutine, so the last one to finish sets scale.
        viewModelScope.launch(Dispatchers.IO) {
            calculateScale(context)
        }
    }
}
