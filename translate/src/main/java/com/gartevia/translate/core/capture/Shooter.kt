/*
 * Captures the screen by mirroring it through a MediaProjection into a virtual display backed by
 * an ImageReader. init must run first with a granted capture intent; it sizes the reader to the
 * current screen and sets ready. shot polls the reader for a non-blank frame and converts it to a
 * Bitmap, and release tears the setup down. ready drops to false on release or when the system
 * stops the projection.
 */
package com.gartevia.translate.core.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.ext.isEmptyBitmap
import javax.inject.Inject
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Takes screenshots through a MediaProjection, at the screen's current size.
 */
class Shooter @Inject constructor() {

    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    /**
     * Set by init, cleared by release and by the projection's onStop callback on the main thread.
     */
    var ready = false

    private fun convert(image: Image): Bitmap {
        val w = image.width
        val h = image.height
        val planes = image.planes
        val buffer = planes[0].buffer
        val pixelStride = planes[0].pixelStride
        val rowStride = planes[0].rowStride
        // Rows may be wider than the image. Example: width 1080, pixelStride 4 and rowStride 4352
        // give rowPadding 32 bytes (8 pixels), so the padded bitmap is 1088 wide and the crop
        // trims it back to 1080.
        val rowPadding = rowStride - pixelStride * w
        val paddedBitmap =
            Bitmap.createBitmap(w + rowPadding / pixelStride, h, Bitmap.Config.ARGB_8888)
        paddedBitmap.copyPixelsFromBuffer(buffer)
        val bitmap = Bitmap.createBitmap(paddedBitmap, 0, 0, w, h)
        // Closing frees the image's slot in the reader, which holds at most 2, so further acquires
        // can succeed.
        image.close()
        return bitmap
    }

    /**
     * False when the projection can't be had from the intent (e.g. a grant already used).
     */
    fun init(context: Context, captureIntent: Intent): Boolean {
        val size = context.getCurrentScreenSize()
        Timber.d("init Shooter ${size.x} x ${size.y}")
        val mediaProjectionManager =
            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val projection = try {
            // A grant the system no longer accepts can throw here; any exception is logged and
            // turned into false.
            mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, captureIntent)
        } catch (e: Exception) {
            Timber.e(e)
            null
        } ?: return false
        mediaProjection = projection
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                ready = false
            }
        }, Handler(Looper.getMainLooper()))
        // RGBA_8888 gives 4-byte pixels matching the ARGB_8888 bitmap that convert copies into.
        // With 2 images, acquireLatestImage can skip stale frames.
        imageReader = ImageReader.newInstance(size.x, size.y, PixelFormat.RGBA_8888, 2)
        virtualDisplay = projection.createVirtualDisplay(
            "screen-mirror",
            size.x,
            size.y,
            Resources.getSystem().displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            imageReader!!.surface,
            null, null
        )
        ready = true
        return true
    }

    /**
     * The reader is closed before the display is released. Stopping the projection also fires
     * onStop, which clears ready again.
     */
    fun release() {
        ready = false
        imageReader?.close()
        imageReader = null
        virtualDisplay?.release()
        mediaProjection?.stop()
    }

    /**
     * The next non-blank frame, or null after 30 tries without one.
     */
    suspend fun shot(): Bitmap? {
        // Gives the virtual display time to push a frame before the first acquire.
        delay(50)
        var count = 0
        while (count < 30) {
            // Null when no new frame has come in since the last acquire, or when there is no
            // reader. The worst case waits about 50 + 30 × 10 = 350 ms plus conversion time.
            val converted = imageReader?.acquireLatestImage()?.let { convert(it) }
            if (converted != null && !converted.isEmptyBitmap()) {
                return converted
            }
            count++
            delay(10)
        }
        Timber.d("no frame after $count tries")
        return null
    }
}
