package com.gartevia.translate.presentation.settings.chattranslation

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.gartevia.translate.core.config.LocalConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTranslationSettingsScreenTest {
    // Holds the view model that Hilt would provide; the screen finds it in the store.
    class Host : ComponentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val owner = object : ViewModelStoreOwner {
                override val viewModelStore = ViewModelStore()
            }
            ViewModelProvider(owner.viewModelStore, viewModelFactory {
                initializer { ChatTranslationViewModel(LocalConfig(application)) }
            })[ChatTranslationViewModel::class.java]
            setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    ChatTranslationSettingsScreen(onBack = {})
                }
            }
        }
    }

    @Test
    fun permissionAndBatteryStateAreCheckedAgainOnResume() {
        val app = RuntimeEnvironment.getApplication()
        val config = LocalConfig(app)
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), listOf(config.postNotificationGranted, config.batteryOptimizationGranted))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true), listOf(config.postNotificationGranted, config.batteryOptimizationGranted))
    }
}
