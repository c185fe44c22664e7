/*
 * Holds the two permission flags behind the chat-translation settings screen and opens the system
 * pages that change them. Each flag starts from the value last saved in LocalConfig. Each update
 * method writes both the Compose state and LocalConfig, so the two never differ after a call.
 * Methods that take a Context only start activities and return nothing, and the screen learns the
 * outcome by checking again on resume.
 */
package com.gartevia.translate.presentation.settings.chattranslation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.gartevia.translate.core.config.LocalConfig
import javax.inject.Inject
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChatTranslationViewModel @Inject constructor(
    private val localConfig: LocalConfig
) : ViewModel() {

    /**
     * Compose state, so reading it during composition recomposes the screen when it changes. The
     * private setter makes every write go through updatePostPermissionStatus, which keeps
     * LocalConfig in step.
     */
    var postPermissionGranted by mutableStateOf(localConfig.postNotificationGranted)
        private set

    var batteryOptimizationGranted by mutableStateOf(localConfig.batteryOptimizationGranted)
        private set

    fun getBatteryPermission(context: Context) {
        // Battery optimization exemptions and isIgnoringBatteryOptimizations arrived in API 23, so
        // older versions open nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val packageName: String = context.packageName
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // An app that is already exempt gets the general optimization list. Otherwise the app asks
        // for its own exemption, which needs the package URI below.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            Intent().apply {
                action = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"
                context.startActivity(this)
            }
        } else {
            Intent().apply {
                action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                data = Uri.parse("package:$packageName")
                context.startActivity(this)
            }
        }
    }

    fun keepAlive(context: Context) {
        // A VIEW intent throws when no app can handle it, so the catch keeps the tap from crashing
        // the screen and only logs the error.
        try {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://dontkillmyapp.com/")
                context.startActivity(this)
            }
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    fun updateBatteryOptimizationStatus(isGranted: Boolean) {
        batteryOptimizationGranted = isGranted
        localConfig.batteryOptimizationGranted = isGranted
    }

    fun updatePostPermissionStatus(isGranted: Boolean) {
        postPermissionGranted = isGranted
        localConfig.postNotificationGranted = isGranted
    }
}
