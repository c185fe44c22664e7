package com.gartevia.translate

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.util.Consumer
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.ext.getDeviceLocale
import com.gartevia.translate.presentation.TranslateViewModel
import com.gartevia.translate.presentation.appmessagelist.AppMessageListRoute
import com.gartevia.translate.presentation.appselect.navigation.appSelectScreen
import com.gartevia.translate.presentation.document.DocumentScreen
import com.gartevia.translate.presentation.home.HomeScreen
import com.gartevia.translate.presentation.language.LanguageScreen
import com.gartevia.translate.presentation.messagelist.MessageListRoute
import com.gartevia.translate.presentation.photo.PhotoScreen
import com.gartevia.translate.presentation.result.ResultScreen
import com.gartevia.translate.presentation.scanmode.ScanModeScreen
import com.gartevia.translate.presentation.settings.SettingsScreen
import com.gartevia.translate.presentation.settings.chattranslation.navigation.chatTranslationSettings
import com.gartevia.translate.presentation.settings.chattranslation.navigation.navigateToChatTranslationSettings
import com.gartevia.translate.presentation.upgrade.UpgradeScreen
import com.gartevia.translate.presentation.userguide.UserGuideScreen
import com.gartevia.translate.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Both view models come from the Hilt-aware factory set up in Hilt_MainActivity, and they
     * outlive configuration changes.
     */
    private val translateViewModel: TranslateViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Applies the UI language chosen in the settings (LocalConfig.deviceLanguageCode); the settings
     * screen restarts this activity after a change.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        // Injection has not run at this point, since it waits for the context to become available,
        // so LocalConfig is built directly on newBase instead of being injected.
        configuration.setLocale(newBase.getDeviceLocale(LocalConfig(newBase)))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation. MainViewModel's inited flag still limits the open count and
        // service check to once per view-model lifetime.
        mainViewModel.init(this)
        // A non-null saved state means recreation, so the translate setup and the ad fetch run
        // only on a fresh start.
        if (savedInstanceState == null) {
            translateViewModel.init(this)
            translateViewModel.fetchAds()
        }

        setContent {
            AppTheme {
                // Starts true when restoring from saved state, so a recreated activity goes
                // straight to the graph; rememberSaveable also keeps a true value across
                // recreation.
                var splashFinished by rememberSaveable { mutableStateOf(savedInstanceState != null) }
                if (splashFinished) {
                    AppNavHost()
                } else {
                    SplashPage(onFinish = { splashFinished = true })
                }
            }
        }
    }

    /**
     * Waits up to SPLASH_ADS_WAIT_MILLIS for the app-open ad; a loaded ad is shown over the home
     * screen and its show time is recorded.
     */
    @Composable
    private fun SplashPage(onFinish: () -> Unit) {
        // Keyed on Unit, so the wait runs once while the splash is composed and is cancelled if
        // the splash leaves composition.
        LaunchedEffect(Unit) {
            var waited = 0L
            var ad = translateViewModel.getSplashAd()
            // Polls every 200 ms until an ad appears or 3000 ms have passed. With no ad, the loop
            // runs 15 times, about 3 s, before onFinish is called.
            while (ad == null && waited < SPLASH_ADS_WAIT_MILLIS) {
                delay(SPLASH_ADS_POLL_MILLIS)
                waited += SPLASH_ADS_POLL_MILLIS
                ad = translateViewModel.getSplashAd()
            }
            if (ad != null) {
                ad.show(this@MainActivity)
                translateViewModel.updateSplashShowTime()
            }
            onFinish()
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_splash),
                contentDescription = "splash",
                modifier = Modifier.size(120.dp)
            )
        }
    }

    @Composable
    private fun AppNavHost() {
        val navController = rememberNavController()
        // singleTask: a link tapped while the activity runs (ChatService's notification) comes as a new intent
        DisposableEffect(navController) {
            val listener = Consumer<Intent> { navController.handleDeepLink(it) }
            addOnNewIntentListener(listener)
            // Removing the listener on dispose stops a discarded NavController from receiving new
            // intents.
            onDispose { removeOnNewIntentListener(listener) }
        }
        // Only the home route uses a constant. The other routes are string literals, so renaming
        // one means changing every navigate call that uses it.
        NavHost(navController = navController, startDestination = ROUTE_HOME) {
            composable(ROUTE_HOME) {
                HomeScreen(
                    navController = navController,
                    onMessageClick = { appId -> navController.navigate("app_message_list?appId=$appId") },
                    onOptimized = { navController.navigateToChatTranslationSettings() },
                    onUpgrade = { navController.navigate("upgrade") },
                    onShowGuide = { navController.navigate("user_guide") }
                )
            }
            composable(
                route = "language?isFrom={isFrom}&type={type}",
                arguments = listOf(
                    navArgument("isFrom") { type = NavType.IntType; defaultValue = 0 },
                    navArgument("type") { type = NavType.IntType; defaultValue = 0 }
                )
            ) { entry ->
                val arguments = entry.arguments
                // isFrom arrives as an Int and becomes a Boolean: only 1 is true. For example,
                // language?isFrom=1&type=2 gives true and 2, while a bare "language" gives false
                // and 0.
                LanguageScreen(
                    navController = navController,
                    isFrom = arguments?.getInt("isFrom") == 1,
                    type = arguments?.getInt("type") ?: 0
                )
            }
            // A missing id reaches ResultScreen as "", through both the argument default and the
            // null fallback.
            composable(
                route = "result?id={id}",
                arguments = listOf(navArgument("id") { type = NavType.StringType; defaultValue = "" })
            ) { entry ->
                ResultScreen(navController = navController, id = entry.arguments?.getString("id") ?: "")
            }
            composable("photo") { PhotoScreen(navController = navController) }
            composable("upgrade") { UpgradeScreen(navController = navController) }
            composable("settings") {
                SettingsScreen(navController = navController, onUpgrade = { navController.navigate("upgrade") })
            }
            composable("user_guide") { UserGuideScreen(navController = navController) }
            composable("scan_mode") { ScanModeScreen(navController = navController) }
            // Back and done both just pop the back stack, so the app-select screen leaves the same
            // way either way.
            appSelectScreen(
                onBack = { navController.popBackStack() },
                onDone = { navController.popBackStack() }
            )
            chatTranslationSettings(onBack = { navController.popBackStack() })
            composable(
                route = "app_message_list?appId={appId}",
                arguments = listOf(navArgument("appId") { type = NavType.LongType; defaultValue = -1L })
            ) {
                AppMessageListRoute(
                    onBack = { navController.popBackStack() },
                    onMessageClick = { contactId -> navController.navigate("message_list?contactId=$contactId") }
                )
            }
            composable(
                route = "message_list?contactId={contactId}",
                arguments = listOf(navArgument("contactId") { type = NavType.LongType; defaultValue = -1L }),
                deepLinks = listOf(navDeepLink { uriPattern = "bubble://message_list?contactId={contactId}" })
            ) {
                MessageListRoute(onBack = { navController.popBackStack() })
            }
            // Declares a Long id with default -1, but DocumentScreen gets only the NavController
            // here.
            composable(
                route = "document?id={id}",
                arguments = listOf(navArgument("id") { type = NavType.LongType; defaultValue = -1L })
            ) {
                DocumentScreen(navController = navController)
            }
        }
    }

    companion object {
        private const val ROUTE_HOME = "home"
        /**
         * The total splash wait. With the 200 ms poll below, this allows at most 15 polls.
         */
        private const val SPLASH_ADS_WAIT_MILLIS = 3000L
        private const val SPLASH_ADS_POLL_MILLIS = 200L
    }
}
