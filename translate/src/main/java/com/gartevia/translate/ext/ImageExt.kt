package com.gartevia.translate.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * True when every pixel has the same colour (a blank frame).
 */
fun Bitmap.isEmptyBitmap(): Boolean {
    // Every pixel is compared with the top-left one; a single differing pixel means not empty.
    val first = getPixel(0, 0)
    // One reused row buffer keeps memory at one row instead of the whole image.
    val row = IntArray(width)
    for (y in 0 until height) {
        getPixels(row, 0, width, 0, y, width, 1)
        // Returns at the first row with a differing pixel, so a busy frame is rejected quickly.
        if (row.any { it != first }) {
            return false
        }
    }
    return true
}

/**
 * True when each of red, green and blue differs by at most tolerance.
 */
fun Int.isSimilarTo(color: Int, tolerance: Int): Boolean =
    abs(Color.red(this) - Color.red(color)) <= tolerance &&
            abs(Color.green(this) - Color.green(color)) <= tolerance &&
            abs(Color.blue(this) - Color.blue(color)) <= tolerance

/**
 * Saves the app's launcher icon as a PNG under filesDir/icon and returns its path ("" when the
 * app is not installed).
 */
fun saveAppIcon(packageName: String, context: Context): String {
    val drawable = try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: Exception) {
        // Any failure to load the icon, not only a missing package, gives "".
        return ""
    }
    // Drawables without an intrinsic size report -1; coercing to at least 1 keeps toBitmap from
    // rejecting the size.
    val bitmap = drawable.toBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
    return savePng(bitmap, File(context.filesDir, "icon"), "$packageName.png")
}

/**
 * Saves a contact's avatar as a PNG under filesDir/avatar and returns its path ("" without one).
 */
fun saveAvatar(bitmap: Bitmap?, context: Context, packageName: String, contactName: String): String {
    bitmap ?: return ""
    // Contact names with the same hashCode map to the same file and overwrite each other.
    return savePng(bitmap, File(context.filesDir, "avatar"), "${packageName}_${contactName.hashCode()}.png")
}

private fun savePng(bitmap: Bitmap, dir: File, name: String): String {
    // mkdirs does nothing when the folder already exists.
    dir.mkdirs()
    val file = File(dir, name)
    // Hardware bitmaps keep their pixels in GPU memory, so a software ARGB_8888 copy is written
    // instead.
    val copy = if (bitmap.config == Bitmap.Config.HARDWARE) {
        bitmap.copy(Bitmap.Config.ARGB_8888, false)
    } else bitmap
    // An existing file of the same name is overwritten; PNG is lossless, so quality 100 has no
    // effect.
    FileOutputStream(file).use { copy.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}
