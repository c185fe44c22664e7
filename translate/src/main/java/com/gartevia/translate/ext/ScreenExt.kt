/*
 * Screen measurements in pixels: the full screen size read by API level, the system navigation bar
 * height, and dp-to-pixel conversion.
 */
package com.gartevia.translate.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager

/**
 * The current size of the whole screen in px, in the current orientation.
 */
fun Context.getCurrentScreenSize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // From API 30 the current window metrics give the bounds; earlier versions read the display's
    // real size, which includes the system bars.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = windowManager.currentWindowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        Point().also {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(it)
        }
    }
}

@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun Context.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the platform defines no navigation_bar_height dimen, and 0 px
    // is returned in that case.
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * dp to px.
 */
fun Number.toPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)
