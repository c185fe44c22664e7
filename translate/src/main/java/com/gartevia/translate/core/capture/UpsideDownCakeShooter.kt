/*
 * Captures screenshots by mirroring the screen through a MediaProjection into an ImageReader and
 * turning its latest frame into a Bitmap. init must run first: it builds the projection from a
 * granted capture intent, sizes the reader and virtual display from the stored screen size, and
 * sets ready. shot then polls the reader until it gets a non-empty frame or gives up. release
 * closes the reader, display and projection and clears ready; if init never ran, shot finds no
 * reader and returns null after its 30 attempts.
 */
package com.gartevia.translate.core.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.ext.isEmptyBitmap
import javax.inject.Inject
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Any Screenshot details about [MediaProjectionManager] is here
 */
class UpsideDownCakeShooter @Inject constructor() {

    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    var ready = false

    /**
     * Rows in the buffer may carry padding, so the bitmap is first made wide enough to hold whole
     * rows and then cropped. For example, width 1080, pixelStride 4 and rowStride 4352 give
     * rowPadding 32, a 1088-pixel-wide bitmap, and then a crop back to 1080.
     */
    private fun convert(image: Image): Bitmap {
        val w = image.width
        val h = image.height
        val planes = image.planes
        val buffer = planes[0].buffer
        val pixelStride = planes[0].pixelStride
        val rowStride = planes[0].rowStride
        val rowPadding = rowStride - pixelStride * w
        var bitmap: Bitmap? =
            Bitmap.createBitmap(w + rowPadding / pixelStride, h, Bitmap.Config.ARGB_8888)
        bitmap!!.copyPixelsFromBuffer(buffer)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h)
        image.close()
        return bitmap
    }

    // 获取不同的屏幕高宽
    private fun getScreenSize(context: Context, isPortrait: Boolean): Point {
        val config = LocalConfig(context)
        val screenWidth = config.screenWidth
        val screenHeight = config.screenHeight
        val point = Point()
        // Landscape swaps the stored values, so a stored 1080x2400 becomes x 2400, y 1080.
        if (isPortrait) {
            point.x = screenWidth
            point.y = screenHeight
        } else {
            point.y = screenWidth
            point.x = screenHeight
        }
        return point
    }

    fun init(context: Context, captureIntent: Intent, isPortrait: Boolean) {
        Timber.d("init Shooter")
        val screenWidth = getScreenSize(context, isPortrait).x
        val screenHeight = getScreenSize(context, isPortrait).y
        Timber.d("screenWidth: $screenWidth screenHeight: $screenHeight")
        val mediaProjectionManager =
            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        mediaProjection =
            mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, captureIntent)
        // The stop callback only logs.
        if (mediaProjection != null) {
            val mediaProjectionCallback: MediaProjection.Callback =
                object : MediaProjection.Callback() {
                    override fun onStop() {
                        super.onStop()
                        Timber.d("onStop")
                    }
                }
            mediaProjection!!.registerCallback(mediaProjectionCallback, null)
        }
        imageReader = ImageReader.newInstance(
            screenWidth,
            screenHeight,
            PixelFormat.RGBA_8888,
            2
        )
        // When mediaProjection is null this yields null and no frames ever reach the reader.
        virtualDisplay = mediaProjection?.createVirtualDisplay(
            "screen-mirror",
            screenWidth,
            screenHeight,
            Resources.getSystem().displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            imageReader!!.surface,
            null, null
        )
        ready = true
    }

    /**
     * ready is cleared before anything is torn down, so callers that check it stop asking for
     * shots first.
     */
    fun release() {
        ready = false
        imageReader?.close()
        virtualDisplay?.release()
        mediaProjection?.stop()
    }

    suspend fun shot(): Bitmap? {
        // Waits 50 ms before the first poll, so with 30 attempts and 10 ms between them the loop
        // waits at most about 350 ms in total, plus conversion time.
        delay(50)
        var bitmap: Bitmap? = null
        val start = System.currentTimeMillis()

        var count = 0
        // Empty frames and null images from the reader both count toward the 30-attempt limit.
        while (count < 30 && bitmap == null) {
            val img = imageReader?.acquireLatestImage()
            if (img == null) {
                count++
                delay(10)
                continue
            }
            img.use { image ->
                val converted = convert(image)
                // A frame that isEmptyBitmap rejects is dropped and counts as a failed attempt, so
                // the loop grabs the next one.
                if (!converted.isEmptyBitmap()) {
                    bitmap = converted
                } else {
                    // 累计一下
                    count++
                    delay(10)
                }
            }
        }

        val cost = System.currentTimeMillis() - start
        Timber.d("convert bitmap cost: $cost")
        Timber.d("get image count: $count")

        // Null when all 30 attempts gave no usable frame.
        return bitmap
    }
}
