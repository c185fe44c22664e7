/*
 * Checks that the chat translation settings page reads the notification permission and the battery
 * optimization exemption again when it resumes. The test opens the page from the home screen with
 * both states off and checks that the stored flags are false. It then grants both through
 * Robolectric shadows and pauses and resumes the activity. It expects the "Optimized" label to
 * appear and both flags to become true.
 */
package com.gartevia.translate.presentation.settings.chattranslation

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.service.chat.ChatService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the chat tab's recommended settings, the page reads both states again on resume. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ChatTranslationSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls the compose tree for up to 10 seconds until a node with this text exists, so the test
     * does not depend on when the page finishes loading.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun permissionAndBatteryStateAreCheckedAgainOnResume() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val config = LocalConfig(app)
        // Registers ChatService as an enabled notification listener in secure settings, so that
        // notification access is already granted and only the permission and battery states change
        // during the test.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, ChatService::class.java).flattenToString())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Start")
            // Selects the second tab that carries the "icon" content description, so the result
            // depends on the order of the tabs.
            compose.onAllNodesWithContentDescription("icon")[1].performClick()
            waitForText("Recommended settings")
            compose.onNodeWithText("Recommended settings").performClick()
            waitForText("Chat translation settings")
            compose.onNodeWithText("Battery").assertExists()
            compose.onNodeWithText("Optimized").assertDoesNotExist()
            // Robolectric grants neither the permission nor the battery exemption by default, so
            // both stored flags start out false.
            assertEquals(listOf(false, false), listOf(config.postNotificationGranted, config.batteryOptimizationGranted))

            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
            // Moving from RESUMED down to STARTED pauses the activity, and moving back resumes it,
            // which makes the page read both states again without relaunching.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            waitForText("Optimized")
            assertEquals(listOf(true, true), listOf(config.postNotificationGranted, config.batteryOptimizationGranted))
        }
    }
}
