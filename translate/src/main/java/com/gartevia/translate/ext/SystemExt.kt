/*
 * Small platform helpers: a running-service check through ActivityManager, a delayed relayout for
 * views, a coroutine debounce, checks for the battery-optimisation exemption and the notification
 * permission, and a suspending wrapper around the CameraX provider future. The functions share no
 * state, and each takes its Context, View or scope from the caller.
 */
package com.gartevia.translate.ext

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Compares the fully qualified class name of each running service against className; passing
 * Int.MAX_VALUE puts no limit on how many services are listed.
 */
fun isServiceRunning(context: Context, className: String): Boolean {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    @Suppress("DEPRECATION")
    return activityManager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
}

/**
 * The relayout is posted to the view's message queue, so it runs on the UI thread after
 * delayMillis rather than at once.
 */
fun View.requestLayoutWithDelay(delayMillis: Long) {
    postDelayed({ requestLayout() }, delayMillis)
}

/**
 * Runs fn with the last argument once no further call came for waitMs.
 */
fun <T> debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    fn: (T) -> Unit
): (T) -> Unit {
    // Each returned lambda keeps its own job, so separate debounce calls never cancel each other.
    // For example, calls at 0, 100 and 250 ms with the default 300 ms run fn once, at about 550
    // ms, with the third argument.
    var job: Job? = null
    return { param: T ->
        job?.cancel()
        job = coroutineScope.launch {
            delay(waitMs)
            fn(param)
        }
    }
}

/**
 * True when the app is exempt from battery optimisation.
 */
fun Context.isBatteryOptimizationGranted(): Boolean {
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isIgnoringBatteryOptimizations(packageName)
}

fun Context.isPostNotificationPermissionGranted(): Boolean {
    // Below Android 13 notifications need no runtime permission, so the check reports them as
    // granted.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        return true
    }
    return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
}

suspend fun Context.getCameraProvider(): ProcessCameraProvider = suspendCancellableCoroutine { cont ->
    val future = ProcessCameraProvider.getInstance(this)
    // The listener runs on the main thread once the future completes, and it resumes the caller
    // with the provider.
    future.addListener({ cont.resume(future.get()) }, ContextCompat.getMainExecutor(this))
}
