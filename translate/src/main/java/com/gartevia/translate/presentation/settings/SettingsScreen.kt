/*
 * Builds the settings page from state held by a Hilt-provided SettingsViewModel and passes each
 * section's changes straight to the matching view-model update method. Three modal bottom sheets
 * (background colour, text colour and language) start hidden. Section callbacks open them, and a
 * selection, a dismiss or a back press closes them again. Picking a language stores it, hides the
 * sheet, waits briefly and then replaces the running activity with a fresh MainActivity.
 * viewModel.init(context) runs once when the screen first enters composition, before the user can
 * interact.
 */
package com.gartevia.translate.presentation.settings

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.MainActivity
import com.gartevia.translate.presentation.settings.chattranslation.navigation.navigateToChatTranslationSettings
import com.gartevia.translate.presentation.settings.sheet.BackgroundColorSheet
import com.gartevia.translate.presentation.settings.sheet.LanguageSheet
import com.gartevia.translate.presentation.settings.sheet.TextColorSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    onUpgrade: () -> Unit
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so its state
    // survives recomposition and is shared by every call below.
    val viewModel: SettingsViewModel = hiltViewModel()

    // Sheet show() and hide() are suspend functions, so every open and close goes through this
    // scope. Work still running in it is cancelled when SettingsScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // With skipHalfExpanded set to true, show() goes straight from hidden to fully expanded, and
    // the same applies to the other two sheets.
    val backgroundColorSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
    val textColorSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    val languageSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    // Keying on Unit means init runs once per entry into composition, not again on each
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.init(context)
    })


    // The handler is enabled only while some sheet is visible, so otherwise back presses fall
    // through to the normal navigation handling. The else-if chain hides only the first visible
    // sheet, checked in the order background, text, language, so one press closes one sheet.
    BackHandler(backgroundColorSheetState.isVisible || textColorSheetState.isVisible || languageSheetState.isVisible) {
        if (backgroundColorSheetState.isVisible) {
            coroutineScope.launch {
                backgroundColorSheetState.hide()
            }
        } else if (textColorSheetState.isVisible) {
            coroutineScope.launch {
                textColorSheetState.hide()
            }
        } else if (languageSheetState.isVisible) {
            coroutineScope.launch {
                languageSheetState.hide()
            }
        }
    }

    // The page content lives in this Box, and the three sheets are emitted after it further down
    // the function.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 60 dp top padding keeps the header below the top edge of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(top = 60.dp),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's action is a plain navigateUp on the passed NavController.
            SettingsPageHeader {
                navController.navigateUp()
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Only this inner column scrolls, so the header and spacer above it stay fixed while
            // the sections move.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                UpgradeSection(
                    Modifier.padding(horizontal = 24.dp),
                    viewModel.billingStatus,
                    onUpgrade
                )
                LanguageSettings(
                    Modifier.padding(top = 24.dp),
                    viewModel.currentLanguage,
                ) {
                    coroutineScope.launch {
                        languageSheetState.show()
                    }
                }

                TranslationSettings(
                    Modifier.padding(top = 30.dp),
                    viewModel.translationOption,
                    viewModel::updateSmartMerge
                )

                SpeechVoiceSettings(
                    Modifier.padding(top = 30.dp),
                    viewModel.speechVoiceOption,
                    viewModel::updateSpeechVoice,
                )

                // The 3..60 range sets the bounds offered for the auto-hide time, and the
                // callbacks write each change back through the view model.
                FloatBubbleSettings(
                    Modifier.padding(top = 30.dp),
                    autoHideTimeRange = 3..60,
                    viewModel.floatBubbleOption,
                    viewModel::updateFloatBubbleAutoHide,
                    viewModel::updateFloatBubbleAutoHideTime,
                    viewModel::updateFloatBubbleLongClickToSwitch,
                    onAddTile = {
                        viewModel.addTile(context)
                    },
                    onOpacityChange = viewModel::updateFloatBubbleOpacity
                )

                // The 1..30 range bounds the selectable auto-translation interval.
                AutoTranslationSettings(
                    Modifier.padding(top = 30.dp),
                    range = 1..30,
                    viewModel.autoTranslationOption,
                    viewModel::updateAutoTranslationInterval,
                    viewModel::updateAutoTranslationShowOnSeparateWindow,
                    viewModel::updateAutoTranslationWindowSize,
                    viewModel::updateAutoTranslationWindowStyleDark,
                    viewModel::updateAutoTranslationWindowOpacity
                )

                // The style is read into a local so that TranslationResultSettings receives the
                // same value for this composition.
                val translationStyle = viewModel.translationStyle
                TranslationResultSettings(
                    Modifier.padding(top = 30.dp),
                    viewModel.fontStyle,
                    translationStyle = translationStyle,
                    viewModel::updateFontStyle,
                    viewModel::updateSmartMode,
                    {
                        coroutineScope.launch {
                            backgroundColorSheetState.show()
                        }
                    },
                    viewModel::updateBackgroundOpacity,
                    viewModel::updateScreenBackgroundOpacity,
                    {
                        coroutineScope.launch {
                            textColorSheetState.show()
                        }
                    },
                    viewModel::updateAutoSize,
                    viewModel::updateFixedTextSize
                )

                ChatTranslationSettings(
                    Modifier.padding(top = 30.dp),
                    onClickSettings = {
                        navController.navigateToChatTranslationSettings()
                    }
                )

                // The subscription flag is true when the billing status reports either the monthly
                // or the yearly pro plan.
                Others(
                    Modifier.padding(top = 30.dp),
                    isSubscribed = viewModel.billingStatus.isProMonthly() || viewModel.billingStatus.isProYearly(),
                    onManageSubscription = {
                        viewModel.manageSubscription(context)
                    },
                    onShareApp = {
                        viewModel.share(context)
                    },
                    onRateUs = {
                        viewModel.rateUs(context)
                    },
                    onPrivacyPolicy = {
                        viewModel.privacyPolicy(context)
                    },
                    onFeedback = {
                        viewModel.feedback(context)
                    },
                    onRestorePurchase = {
                        viewModel.restorePurchase(context)
                    }
                )
            }
        }
    }

    // The stored background colour value is wrapped in Color for the sheet. A selection saves it
    // and then hides the sheet, while the trailing dismiss lambda hides the sheet without changing
    // anything.
    BackgroundColorSheet(
        backgroundColorSheetState,
        Color(viewModel.translationStyle.backgroundColor),
        onColorSelected = {
            viewModel.updateBackgroundColor(it)
            coroutineScope.launch {
                backgroundColorSheetState.hide()
            }
        }
    ) {
        coroutineScope.launch {
            backgroundColorSheetState.hide()
        }
    }

    // This mirrors the background sheet for the text colour: select saves and hides, dismiss only
    // hides.
    TextColorSheet(
        textColorSheetState,
        Color(viewModel.translationStyle.textColor),
        onColorSelected = {
            viewModel.updateTextColor(it)
            coroutineScope.launch {
                textColorSheetState.hide()
            }
        }
    ) {
        coroutineScope.launch {
            textColorSheetState.hide()
        }
    }

    // The view model supplies the height in pixels, which is converted with the current density.
    // For example, 1200 px at density 3.0 becomes 400 dp.
    val languageSheetHeight = viewModel.getLanguageSheetHeight(context)
    LanguageSheet(
        languageSheetState,
        viewModel.currentLanguageCode,
        with(LocalDensity.current) { languageSheetHeight.toDp() },
        viewModel.languageList,
        onLanguageSelect = {
            viewModel.updateLanguage(it)
            coroutineScope.launch {
                // hide() suspends until the sheet's hide animation completes, so the restart that
                // follows only begins once the sheet has closed.
                languageSheetState.hide()
                // A further 200 ms pause follows before the activity is replaced.
                delay(200)
                // Finishing and starting activities is done on the main thread.
                withContext(Dispatchers.Main) {
                    // The intent is built before finish(), from the same context that is then used
                    // to start it.
                    val intent = Intent(context, MainActivity::class.java)
                    (context as Activity).finish()
                    // The context must be an Activity for the cast above. A new MainActivity is
                    // started so the app is rebuilt after the language update.
                    context.startActivity(intent)
                }
            }
        }
    )
}
