/*
 * Holds the state for the settings screen. Each setting is copied from LocalConfig into a Compose
 * state field when the view model is built. Every update method writes the new value to its state
 * field first and then stores that same value in LocalConfig, so the screen and the saved settings
 * stay in step. The screen must call init with a Context to start following billing status and to
 * fill in localized language names. The remaining methods start system screens (feedback email,
 * store pages, share sheet, privacy page), ask to add a quick-settings tile, or restore purchases,
 * and report results with toasts.
 */
package com.gartevia.translate.presentation.settings

import android.app.StatusBarManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.settings.SpeechVoiceOption
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.billing.RestorePurchaseUseCase
import com.gartevia.translate.domain.usecase.language.RefreshLanguageUseCase
import com.gartevia.translate.ext.getCurrentScreenSize
import com.gartevia.translate.ext.getDeviceLocale
import com.gartevia.translate.service.BubbleTileService
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt builds this view model and supplies the four constructor dependencies, so screens get it
 * through Hilt instead of constructing it themselves.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val refreshLanguageUseCase: RefreshLanguageUseCase,
    private val restorePurchaseUseCase: RestorePurchaseUseCase,
) : ViewModel() {

    /**
     * Stays empty until init works out the device locale's display name, or until updateLanguage
     * sets it from a chosen entry.
     */
    var currentLanguage by mutableStateOf("")

    /**
     * Only updateLanguage changes this after construction.
     */
    var currentLanguageCode by mutableStateOf(localConfig.deviceLanguageCode)

    /**
     * Starts as the saved status, and the flow collected in init overwrites it for as long as
     * viewModelScope is alive.
     */
    var billingStatus by mutableStateOf(localConfig.billingStatus)

    var translationStyle by mutableStateOf(localConfig.translationStyle)

    var autoTranslationOption by mutableStateOf(localConfig.autoTranslationOption)

    var floatBubbleOption by mutableStateOf(localConfig.floatBubbleOption)

    /**
     * The initial value is the shared LanguageConstant.deviceLanguage list itself, and init writes
     * localized names into its elements in place.
     */
    var languageList by mutableStateOf(LanguageConstant.deviceLanguage)

    var speechVoiceOption by mutableStateOf(localConfig.speechVoiceOption)

    /**
     * An int-specialized state holder, so the stored Int is kept without boxing.
     */
    var fontStyle by mutableIntStateOf(localConfig.fontStyle)

    var translationOption by mutableStateOf(localConfig.translationOption)

    /////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////

    fun getLanguageSheetHeight(context: Context): Float {
        // Uses 85% of the current screen height, so a screen 2400 px tall gives a sheet height of
        // 2040f.
        return context.getCurrentScreenSize().y * 0.85f
    }

    fun init(context: Context) {
        // Collects on the IO dispatcher, and collectLatest drops work for an older status as soon
        // as a newer one arrives.
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Every language name below is written in this locale, so the list reads in the user's
            // chosen language and not in the system default.
            val locale = context.getDeviceLocale(localConfig)
            currentLanguage = locale.getDisplayLanguage(locale)
            val list = LanguageConstant.deviceLanguage
            list.forEach {
                // Gives each entry its name as written in the device locale; for example, tag "de"
                // shown in an English locale becomes "German".
                it.nameInCurrentRegion = Locale.forLanguageTag(it.code).getDisplayLanguage(locale)
            }
            languageList = list
        }
    }

    fun feedback(context: Context) {
        // The selector limits the chooser to apps that handle mailto:, while the ACTION_SEND
        // intent below still carries the recipient, subject and body extras.
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Bubble Screen Translate Feedback")
            putExtra(Intent.EXTRA_TEXT, parseMessage(context))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            selector = selectorIntent
        }
        // If no mail app can take the intent, the exception is only logged and the user sees no
        // message.
        try {
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.d("ActivityNotFoundException")
        }
    }

    fun addTile(context: Context) {
        // When the StatusBarManager service is null, the safe call skips the request and nothing
        // happens. The result callback runs on a new single-thread executor, so any UI work inside
        // it has to be posted back to the main thread.
        context.getSystemService(StatusBarManager::class.java)?.requestAddTileService(
            ComponentName(context, BubbleTileService::class.java),
            context.getString(R.string.app_name),
            Icon.createWithResource(context, R.drawable.ic_tile),
            Executors.newSingleThreadExecutor()
        ) { result: Int ->
            when (result) {
                StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED,
                StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED -> {
                    // Only TILE_ADDED is logged as a new add, so a tile that was already present is
                    // not counted again, yet both results show the same success toast.
                    if (result == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED) Analytics.logAddTile()
                    // Toasts must be shown from the main thread, and this callback is running on
                    // the executor thread.
                    viewModelScope.launch(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            R.string.settings_float_bubble_settings_add_tile_success_hint,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                else -> {
                    // Every other result code shows the failure toast.
                    viewModelScope.launch(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            R.string.settings_float_bubble_settings_add_tile_failed_hint,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    fun manageSubscription(context: Context) {
        // Opens the store's subscription page filtered to this app's package name.
        val url =
            "https://play.google.com/store/account/subscriptions?package=" + context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    fun privacyPolicy(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://privacy.example")
            })
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    fun rateUs(context: Context) {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}"))
        // Checks that some app can resolve the link before starting it, and shows a toast instead
        // when none can.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(
                context,
                "No play store or browser app",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun restorePurchase(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // The hint is shown on the main thread before the restore starts, and the restore call
            // itself stays on IO.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.settings_restore_hint, Toast.LENGTH_SHORT).show()
            }
            val hasPurchase = restorePurchaseUseCase.restore()
            withContext(Dispatchers.Main) {
                // Only the no-purchase case gets a toast here; a successful restore shows no
                // message.
                if (!hasPurchase) {
                    Toast.makeText(context, R.string.settings_restore_empty_hint, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    fun share(context: Context) {
        val link =
            "https://play.google.com/store/apps/details?id=${context.packageName}"
        val text = "Translate any text on screen. Download it here: $link"
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_SUBJECT, "Share")
        }
        // Wrapping the intent in a chooser makes the system show the app picker every time,
        // instead of reusing a default app.
        context.startActivity(Intent.createChooser(sendIntent, "Share"))
    }

    fun updateAutoSize(autoSize: Boolean) {
        // copy changes only autoSize and keeps every other style field, and the whole style object
        // is then saved.
        translationStyle = translationStyle.copy(autoSize = autoSize)
        localConfig.translationStyle = translationStyle
    }

    fun updateAutoTranslationInterval(interval: Int) {
        autoTranslationOption = autoTranslationOption.copy(interval = interval)
        localConfig.autoTranslationOption = autoTranslationOption
    }

    fun updateAutoTranslationShowOnSeparateWindow(showOnSeparateWindow: Boolean) {
        autoTranslationOption = autoTranslationOption.copy(showOnSeparateWindow = showOnSeparateWindow)
        localConfig.autoTranslationOption = autoTranslationOption
    }

    fun updateAutoTranslationWindowOpacity(windowOpacity: Float) {
        autoTranslationOption = autoTranslationOption.copy(windowOpacity = windowOpacity)
        localConfig.autoTranslationOption = autoTranslationOption
    }

    fun updateAutoTranslationWindowSize(windowSize: Int) {
        autoTranslationOption = autoTranslationOption.copy(windowSize = windowSize)
        localConfig.autoTranslationOption = autoTranslationOption
    }

    fun updateAutoTranslationWindowStyleDark(windowStyleDark: Boolean) {
        autoTranslationOption = autoTranslationOption.copy(windowStyleDark = windowStyleDark)
        localConfig.autoTranslationOption = autoTranslationOption
    }

    fun updateBackgroundColor(color: Color) {
        // toArgb packs the Compose color into one ARGB Int, so Color.Red is stored as 0xFFFF0000,
        // which is -65536.
        translationStyle = translationStyle.copy(backgroundColor = color.toArgb())
        localConfig.translationStyle = translationStyle
    }

    fun updateBackgroundOpacity(alpha: Float) {
        translationStyle = translationStyle.copy(backgroundOpacity = alpha)
        localConfig.translationStyle = translationStyle
    }

    fun updateFixedTextSize(textSize: Int) {
        translationStyle = translationStyle.copy(fixedSize = textSize)
        localConfig.translationStyle = translationStyle
    }

    fun updateFloatBubbleAutoHide(autoHide: Boolean) {
        floatBubbleOption = floatBubbleOption.copy(autoHide = autoHide)
        localConfig.floatBubbleOption = floatBubbleOption
    }

    fun updateFloatBubbleAutoHideTime(autoHideTime: Int) {
        floatBubbleOption = floatBubbleOption.copy(autoHideTime = autoHideTime)
        localConfig.floatBubbleOption = floatBubbleOption
    }

    fun updateFloatBubbleLongClickToSwitch(longClickToSwitch: Boolean) {
        floatBubbleOption = floatBubbleOption.copy(longClickToSwitch = longClickToSwitch)
        localConfig.floatBubbleOption = floatBubbleOption
    }

    fun updateFloatBubbleOpacity(opacity: Float) {
        floatBubbleOption = floatBubbleOption.copy(opacity = opacity)
        localConfig.floatBubbleOption = floatBubbleOption
    }

    fun updateFontStyle(fontStyle: Int) {
        this.fontStyle = fontStyle
        localConfig.fontStyle = fontStyle
    }

    fun updateLanguage(languageVO: LanguageVO) {
        currentLanguage = languageVO.nameInCurrentRegion
        currentLanguageCode = languageVO.code
        localConfig.deviceLanguageCode = languageVO.code
        // The refresh is called only after the new code has been saved to localConfig.
        refreshLanguageUseCase.refresh()
    }

    fun updateScreenBackgroundOpacity(alpha: Float) {
        translationStyle = translationStyle.copy(screenBackgroundOpacity = alpha)
        localConfig.translationStyle = translationStyle
    }

    fun updateSmartMerge(smartMerge: Boolean) {
        // The value is passed by position, so it goes into the first constructor parameter of the
        // translationOption data class.
        translationOption = translationOption.copy(smartMerge)
        localConfig.translationOption = translationOption
    }

    fun updateSmartMode(smartMode: Boolean) {
        translationStyle = translationStyle.copy(smartMode = smartMode)
        localConfig.translationStyle = translationStyle
    }

    fun updateSpeechVoice(voiceOption: SpeechVoiceOption) {
        speechVoiceOption = voiceOption
        localConfig.speechVoiceOption = speechVoiceOption
    }

    fun updateTextColor(color: Color) {
        translationStyle = translationStyle.copy(textColor = color.toArgb())
        localConfig.translationStyle = translationStyle
    }

    /**
     * Produces a readable device label for the feedback email.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the brand name. Model "Pixel 7" from manufacturer "Google" gives
        // "GOOGLE Pixel 7", while model "samsung SM-X" from "samsung" gives just "SAMSUNG SM-X".
        // The prefix test compares both lowercased with the default locale.
        return if (model.lowercase(Locale.getDefault())
                .startsWith(manufacturer.lowercase(Locale.getDefault()))
        ) {
            model.uppercase()
        } else {
            "${manufacturer.uppercase()} $model"
        }
    }

    private fun parseMessage(context: Context): String {
        // The empty lines leave space for the user to type above the app info. trimIndent strips
        // the shared indentation, and the pro flag is read through a new LocalConfig built from
        // the given context.
        return """
            Write feedback below:
            
            
            
            
            
            
            
            
            
            
            
            App Info:
            Version-------------4.3.5
            Pro-----------------${LocalConfig(context).billingStatus.isPro()}
            API Level-----------${Build.VERSION.SDK_INT}
            Device--------------${getDeviceName()}
            """.trimIndent()
    }
}
