/*
 * Holds the state of the text-translation screen as Compose state: the typed keyword, the source
 * and target languages, the billing status and the banner ad unit id. Languages and billing status
 * start from localConfig, and init then launches four IO coroutines in viewModelScope whose
 * collectors overwrite those fields, and adsId, as new values arrive. switchLanguage only writes
 * through the update use cases, so the swapped languages reach the screen through the flows
 * started in init. updateKeyword caps the keyword at wordLimit before it is stored.
 */
package com.gartevia.translate.presentation.home.translate

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowMetrics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdSize
import com.gartevia.translate.core.cache.KeywordCache
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.RemoteConfigFetchStatus
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.language.GetTextFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.GetTextToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateTextFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateTextToLanguageUseCase
import com.gartevia.translate.ext.getDeviceLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TranslateViewModel @Inject constructor(
    private val keywordCache: KeywordCache,

    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,

    private val getTextFromLanguageUseCase: GetTextFromLanguageUseCase,
    private val getTextToLanguageUseCase: GetTextToLanguageUseCase,

    private val updateTextFromLanguageUseCase: UpdateTextFromLanguageUseCase,
    private val updateTextToLanguageUseCase: UpdateTextToLanguageUseCase,

    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {

    companion object {
        const val WORD_LIMIT = 1000
    }

    /**
     * Set to true by init before any collector is launched; nothing in this class reads it.
     */
    var inited: Boolean = false

    var keyword by mutableStateOf("")
        private set

    var adsId by mutableStateOf("")
        private set

    /**
     * Starts from the locally stored status so the screen has a value before the billing flow
     * emits, then follows that flow.
     */
    var billingStatus: BillingStatus by mutableStateOf(localConfig.billingStatus)

    var languageFrom: LanguageVO by mutableStateOf(localConfig.textFromLanguage)
    var languageTo: LanguageVO by mutableStateOf(localConfig.textToLanguage)

    /**
     * Mutable state rather than the constant, so updateKeyword truncates against whatever limit is
     * current.
     */
    var wordLimit by mutableStateOf(WORD_LIMIT)

    fun clearKeyword() {
        keyword = ""
    }

    /**
     * Converts the window width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 2.75 gives 392.7, passed on as 392.
     */
    fun getBannerAdSize(activity: Activity): AdSize {
        // API 30 and later read width from WindowMetrics bounds; older versions fall back to the
        // deprecated Display width, and the branch below casts to the matching type.
        val windowMetrics: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics
        } else {
            activity.windowManager.run {
                @Suppress("DEPRECATION")
                defaultDisplay
            }
        }
        val windowWidthPx = windowMetrics.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (this as WindowMetrics).bounds.width()
            } else {
                @Suppress("DEPRECATION")
                (this as Display).width
            }
        }
        val adWidth = windowWidthPx / activity.application.resources.displayMetrics.density

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.application, adWidth.toInt())
    }

    fun init(context: Context) {
        inited = true
        
        val locale = context.getDeviceLocale(localConfig)

        viewModelScope.launch(Dispatchers.IO) {
            getTextFromLanguageUseCase()
                .toFlow(true).collectLatest {
                    // Fills nameInCurrentRegion with the language name as written in the device
                    // locale, e.g. code "fr" under an English locale gives "French".
                    languageFrom = it.copy(
                        nameInCurrentRegion = Locale.forLanguageTag(it.code).getDisplayLanguage(locale)
                    )
                }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getTextToLanguageUseCase()
                .toFlow(true).collectLatest {
                    languageTo = it.copy(
                        nameInCurrentRegion = Locale.forLanguageTag(it.code).getDisplayLanguage(locale)
                    )
                }
        }

        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.toFlow(true).collectLatest {
                Timber.d("remote config status = $it")

                // The ad unit id is read once fetching has finished, whether it succeeded or not
                if (it == RemoteConfigFetchStatus.SUCCEED || it == RemoteConfigFetchStatus.FAILED) {
                    // Any other status leaves adsId unchanged, so it stays empty until a fetch
                    // finishes.
                    adsId = remoteConfig.adsTextTranslation()
                    Timber.d("adsId = $adsId")
                }
            }
        }
    }

    fun save(id: String, keyword: String) {
        keywordCache.put(id, keyword)
    }

    fun switchLanguage() {
        // Both values are copied before either update runs, because the IO collectors may replace
        // languageFrom as soon as the first update is written, and the second call must still get
        // the original source language.
        val languageFrom = this.languageFrom
        val languageTo = this.languageTo

        updateTextFromLanguageUseCase(languageTo)
        updateTextToLanguageUseCase(languageFrom)
    }

    fun updateKeyword(keyword: String) {
        // The limit applies to the string length in characters: a 1200-character keyword keeps its
        // first 1000, while one of exactly 1000 is kept whole.
        val processedKeyword = if (keyword.length > wordLimit) {
            keyword.substring(0, wordLimit)
        } else keyword

        this.keyword = processedKeyword
    }
}
