/*
 * Shows the chat-translation settings page: a header, recommendation entries for battery
 * optimization, notifications and keep-alive, and a summary of which permissions are already
 * granted. Status flows one way. On every resume the screen reads the current system state of both
 * permissions and pushes it into ChatTranslationViewModel. The view model's Compose state then
 * decides what the recommendation and summary sections show. The notification request result goes
 * back through the same update call, so the view model stays the one holder of both flags.
 */
package com.gartevia.translate.presentation.settings.chattranslation

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.gartevia.translate.compable.ComposableLifecycle
import com.gartevia.translate.ext.isBatteryOptimizationGranted
import com.gartevia.translate.ext.isPostNotificationPermissionGranted

/**
 * 屏幕路由，用作 App 路由器的终点
 */
@Composable
fun ChatTranslationSettingsRoute(
    onBack: () -> Unit
) {
    // Passes straight through, so the route adds nothing beyond the screen itself.
    ChatTranslationSettingsScreen(onBack = onBack)
}

@Composable
fun ChatTranslationSettingsScreen(
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<ChatTranslationViewModel>()

    // The launcher has to be registered during composition, before any tap can launch it. Its
    // result goes back through the view model, so the notification entry hides as soon as the user
    // grants permission.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            viewModel.updatePostPermissionStatus(isGranted)
        }
    )

    // The battery and keep-alive actions open other activities that return no result here.
    // Checking again on resume is how changes made there reach the screen.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.updatePostPermissionStatus(context.isPostNotificationPermissionGranted())
                viewModel.updateBatteryOptimizationStatus(context.isBatteryOptimizationGranted())
            }
            else -> Unit
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChatTranslationSettingsHeader(onBack = onBack)

        // The flags are negated, so an entry is shown only while its permission is missing, and it
        // disappears after the next successful check.
        ChatTranslationSettingsRecommendation(
            modifier = Modifier.padding(horizontal = 24.dp),
            showBattery = viewModel.batteryOptimizationGranted.not(),
            showNotification = viewModel.postPermissionGranted.not(),
            onBatteryOptimized = { viewModel.getBatteryPermission(context) },
            onNotificationOptimized = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS is a runtime permission only from Android 13, so on older
                    // versions this tap does nothing.
                    requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            },
            onKeepAliveOptimized = { viewModel.keepAlive(context) }
        )

        // Gets the same flags without negation, so it reflects exactly the state that hides the
        // recommendation entries.
        ChatTranslationSettingsOptimized(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            batteryOptimization = viewModel.batteryOptimizationGranted,
            postNotification = viewModel.postPermissionGranted
        )
    }
}
