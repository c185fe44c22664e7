/*
 * Backs the translation result screen by holding Compose state for four engines' results, loading
 * flags, error flags and unsupported flags. Google and Bing results come from use cases on the IO
 * dispatcher. DeepL and Yandex results are scraped instead: a WebView's page HTML is polled every
 * 500 ms until text appears or TIMEOUT passes. init stores the cache id and starts collectors for
 * ads, billing, speech state and target language. It also runs on-device language identification,
 * which can fill all four results with the original text when it is already in the target
 * language. Copy, share, speech and the DeepL alternative swap then work on that state.
 */
package com.gartevia.translate.presentation.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.gartevia.translate.R
import com.gartevia.translate.core.cache.KeywordCache
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.core.translate.LanguageIdentifier
import com.gartevia.translate.data.vo.AdsType
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.SpeechPlayStatus
import com.gartevia.translate.data.vo.SpeechPlayingSource
import com.gartevia.translate.data.vo.TranslateResult
import com.gartevia.translate.data.vo.WebTranslateResult
import com.gartevia.translate.domain.usecase.ads.GetResultAdsUseCase
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.language.GetTextFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.GetTextToLanguageUseCase
import com.gartevia.translate.domain.usecase.speech.GetCurrentSpeechTypeUseCase
import com.gartevia.translate.domain.usecase.speech.GetSpeechStatusUseCase
import com.gartevia.translate.domain.usecase.speech.ReleaseSpeechUseCase
import com.gartevia.translate.domain.usecase.speech.StartSpeechUseCase
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase
import com.gartevia.translate.domain.usecase.translate.GetNewBingTranslateUseCase
import com.gartevia.translate.domain.usecase.voice.GetVoiceByLanguageUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.jsoup.Jsoup
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Built by Hilt; keywordCache is public and holds the source text, which is read here through the
 * id passed to init.
 */
@HiltViewModel
class ResultViewModel  @Inject constructor(
    val keywordCache: KeywordCache,
    private val getGoogleTranslateUseCase: GetGoogleTranslateUseCase,
    private val getCurrentSpeechTypeUseCase: GetCurrentSpeechTypeUseCase,
    private val getSpeechStatusUseCase: GetSpeechStatusUseCase,
    private val startSpeechUseCase: StartSpeechUseCase,
    private val releaseSpeechUseCase: ReleaseSpeechUseCase,
    private val getVoiceByLanguageUseCase: GetVoiceByLanguageUseCase,
    private val getTextFromLanguageUseCase: GetTextFromLanguageUseCase,
    private val getTextToLanguageUseCase: GetTextToLanguageUseCase,
    private val localConfig: LocalConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getResultAdsUseCase: GetResultAdsUseCase,
    private val loadAdsUseCase: LoadAdsUseCase,
    private val getNewBingTranslateUseCase: GetNewBingTranslateUseCase,
) : ViewModel() {

    /**
     * Set to true by init and never cleared in this class.
     */
    var inited = false

    /**
     * Key into keywordCache; share and language detection read the source text through it, so it
     * is empty until init runs.
     */
    var id by mutableStateOf("")

    var googleResult by mutableStateOf("")

    var newBingResult by mutableStateOf("")

    /**
     * Null until a DeepL fetch finishes or detection fills it; share treats null as having no
     * DeepL section.
     */
    var deepLResult by mutableStateOf<TranslateResult?>(null)

    var yandexResult by mutableStateOf<TranslateResult?>(null)

    var speechPlayStatus by mutableStateOf(SpeechPlayStatus.IDLE)

    var currentPlayType by mutableStateOf<SpeechPlayingSource>(SpeechPlayingSource.NONE)

    /**
     * The loading flags start true so every engine shows as pending until its fetch ends or init
     * marks its target language unsupported.
     */
    var googleLoading by mutableStateOf(true)

    var deepLLoading by mutableStateOf(true)

    var bingLoading by mutableStateOf(true)

    var yandexLoading by mutableStateOf(true)

    var googleError by mutableStateOf(false)

    var bingError by mutableStateOf(false)

    var bingFromNotSupported by mutableStateOf(false)

    var deepLFromNotSupported by mutableStateOf(false)

    var yandexFromNotSupported by mutableStateOf(false)

    var bingToNotSupported by mutableStateOf(false)

    var deepLToNotSupported by mutableStateOf(false)

    var yandexToNotSupported by mutableStateOf(false)

    /**
     * Read once from localConfig when the object is built; unlike languageTo, no collector updates
     * it.
     */
    var languageFrom by mutableStateOf(localConfig.textFromLanguage)

    var languageTo by mutableStateOf(localConfig.textToLanguage)

    /**
     * Null until the language identification callback from init sets it.
     */
    var detectedLanguage by mutableStateOf<LanguageVO?>(null)

    var billingStatus by mutableStateOf(localConfig.billingStatus)

    var resultAd by mutableStateOf<NativeAd?>(null)

    /**
     * Milliseconds of DeepL polling so far, compared against TIMEOUT; fetchDeepLResult resets it
     * to zero.
     */
    private var deepLTime = 0

    private var yandexTime = 0

    companion object {
        /**
         * Polling timeout in milliseconds; with 500 ms steps it allows at most 40 page reads.
         */
        const val TIMEOUT = 20000
    }

    fun bingTranslate(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            bingLoading = true
            // Bing takes script-style codes for Chinese, so "zh" becomes "zh-Hans" and "zh-TW"
            // becomes "zh-Hant"; every other code passes through unchanged.
            val languageCode = when (languageTo.code) {
                "zh" -> {
                    "zh-Hans"
                }

                "zh-TW" -> {
                    "zh-Hant"
                }

                else -> {
                    languageTo.code
                }
            }
            newBingResult = getNewBingTranslateUseCase.translate(keyword, languageCode)
            bingLoading = false
            // An empty string from the use case is the only failure signal, so it is shown as an
            // error.
            bingError = newBingResult.isEmpty()
        }
    }

    fun googleTranslate(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            googleLoading = true
            val result = getGoogleTranslateUseCase.translate(keyword, useSource = true, languageTo.code)
            // A null result becomes an empty string, which sets googleError on the next line.
            googleResult = result ?: ""
            googleLoading = false
            googleError = googleResult.isEmpty()
        }
    }

    fun fetchDeepLResult(webView: WebView) {
        // Reset so each call gets the full TIMEOUT window.
        deepLTime = 0
        viewModelScope.launch {
            var deeplResult = WebTranslateResult("")
            // Each pass waits first and then reads the page. If every read is empty, deepLTime
            // reaches 500, 1000 and so on up to 20000 on the 40th pass, and the loop stops after
            // about 20 seconds with empty content.
            while (true) {
                deepLTime += 500
                delay(500)
                val result = loadDeeplResult(webView)
                if (result.content.isNotEmpty()) {
                    deeplResult = result
                    Timber.d("DeepL result = $result")
                    break
                }
                if (deepLTime >= TIMEOUT) {
                    Timber.d("Fetch DeepL result failed")
                    break
                }
                // The same message is logged after every empty read, not only at timeout.
                Timber.d("Fetch DeepL result failed")
            }
            deepLLoading = false
            // An empty content after the loop means a timeout, so the result carries error = true
            // instead of staying null.
            deepLResult = TranslateResult(
                content = deeplResult.content,
                alternatives = deeplResult.alternatives,
                error = deeplResult.content.isEmpty()
            )
        }
    }

    fun fetchYandexResult(webView: WebView) {
        yandexTime = 0
        // Runs on viewModelScope's main dispatcher rather than IO, because evaluateJavascript must
        // be called on the UI thread.
        viewModelScope.launch {
            var result = WebTranslateResult("")
            while (true) {
                yandexTime += 500
                delay(500)
                val pageResult = loadYandexResult(webView)
                if (pageResult.content.isNotEmpty()) {
                    result = pageResult
                    Timber.d("Yandex result = $pageResult")
                    break
                }
                if (yandexTime >= TIMEOUT) {
                    Timber.d("Fetch Yandex result failed")
                    break
                }
                Timber.d("Fetch Yandex result failed")
            }
            // Same timeout pattern as DeepL, with its own counter so both fetches can poll at
            // once.
            yandexLoading = false
            yandexResult = TranslateResult(
                content = result.content,
                alternatives = result.alternatives,
                error = result.content.isEmpty(),
            )
        }
    }

    /**
     * Suspends until the evaluateJavascript callback resumes it once with the parsed result, so
     * one poll maps to exactly one page read.
     */
    private suspend fun loadDeeplResult(webView: WebView): WebTranslateResult = suspendCoroutine { result ->
        webView.evaluateJavascript("(function(){return window.document.body.outerHTML})();") {
            // The page HTML comes back as an escaped JS string literal; undo the escaping before parsing
            val document = Jsoup.parse(
                it.replace("\\u003C", "<")
                    .replace("\\\"", "^^^")
                    .replace("\"", "")
                    .replace("^^^", "\"")
            )
            var text = ""
            // The second d-textarea holds the translation; its paragraphs are joined with
            // newlines. With fewer than two such elements the text stays empty, and the poller
            // keeps trying.
            document.select("d-textarea").let {
                if (it.size > 1) {
                    it[1].select("p").let {
                        it.forEachIndexed { index, element ->
                            text += element.text()
                            if (index < it.lastIndex) {
                                text += "\n"
                            }
                        }
                    }
                }
            }
            val alternatives = mutableListOf<String>()
            // Alternatives are the button texts inside a container whose class contains the given
            // prefix; the attribute-contains selector matches whatever suffix follows the prefix.
            document.select("div[class*=\"TargetTextAlternatives-module--container--\"]").select("button").let {
                it.forEach {
                    alternatives.add(it.text())
                }
            }
            result.resume(WebTranslateResult(text, alternatives))
        }
    }

    private suspend fun loadYandexResult(webView: WebView): WebTranslateResult = suspendCoroutine { result ->
        webView.evaluateJavascript("(function(){return window.document.body.outerHTML})();") {
            // The page HTML comes back as an escaped JS string literal; undo the escaping before parsing
            val document = Jsoup.parse(
                it.replace("\\u003C", "<")
                    .replace("\\\"", "^^^")
                    .replace("\"", "")
                    .replace("^^^", "\"")
            )
            // Jsoup's text() joins the text of all matching spans into one string.
            var text = document.getElementsByClass("translation-container").select("span").text()
            // Line breaks survive the string-literal escaping as a backslash followed by n, so
            // they are turned back into the platform line separator here.
            val systemLineSeparator: String? = System.getProperty("line.separator")
            if (systemLineSeparator != null) {
                text = text.replace("\\n", systemLineSeparator)
            }
            result.resume(WebTranslateResult(text))
        }
    }

    /**
     * Puts the text on the clipboard as plain text labelled "translation", then shows a short
     * confirmation toast.
     */
    fun copy(context: Context, content: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("translation", content)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(context, R.string.result_copy_hint, Toast.LENGTH_SHORT).show()
    }

    fun share(context: Context) {
        // Each engine section is left out when its result is empty or missing. For example, with
        // only Google returning "hi", the message is the original block followed by "Google: \nhi
        // \n\n".
        val original = "Original:\n${keywordCache.get(id)}\n\n"
        val google =
            if (googleResult.isEmpty()) "" else "Google: \n$googleResult \n\n"
        val deepl = deepLResult?.let {
            // DeepL alternatives follow the main content one per line; with no alternatives only a
            // newline is added.
            val alter = it.alternatives.let {
                if (it.isEmpty()) {
                    "\n"
                } else {
                    "\n" + it.joinToString(separator = "\n") { it } + "\n"
                }
            }
            if (it.content.isNullOrEmpty()) {
                ""
            } else {
                "DeepL: \n${it.content}$alter\n"
            }
        } ?: ""
        val bing =
            if (newBingResult.isEmpty()) "" else "Bing: \n$newBingResult \n\n"
        val yandex = yandexResult?.let {
            if (it.content.isNullOrEmpty()) {
                ""
            } else {
                "Yandex: \n${it.content}"
            }
        } ?: ""
        val msg = "$original$google$deepl$bing$yandex"

        // Sent through a chooser so the user picks the receiving app each time.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, msg)
            putExtra(Intent.EXTRA_SUBJECT, "Share")
        }.let {
            val shareIntent = Intent.createChooser(it, "Share")
            context.startActivity(shareIntent)
        }
    }

    /**
     * Swaps the chosen alternative with the current content at the same position. With content "A"
     * and alternatives [B, C], choosing C gives content C and alternatives [B, A]. An alternative
     * not in the list is ignored.
     */
    fun switchDeepLAlter(alter: String) {
        deepLResult?.let {
            val index = it.alternatives.indexOf(alter)
            if (index != -1) {
                val list = it.alternatives.toMutableList()
                list.removeAt(index)
                list.add(index, it.content)
                deepLResult = TranslateResult(
                    content = alter,
                    alternatives = list,
                    false
                )
            }
        }
    }

    fun speech(context: Context, language: String, content: String, type: SpeechPlayingSource) {
        viewModelScope.launch(Dispatchers.IO) {
            // Picks the first voice of the configured gender. If none matches, it uses the first
            // voice of any gender. If the language has no voice at all, it shows a toast instead
            // of speaking.
            val isMaleVoice = localConfig.speechVoiceOption.male
            val result = getVoiceByLanguageUseCase.invoke(language)
            val gender = if (isMaleVoice) "Male" else "Female"
            val voice = result.filter {
                it.gender == gender
            }.firstOrNull()?.shortName ?: result.firstOrNull()?.shortName

            if (voice.isNullOrEmpty()) {
                // Toasts have to be shown on the main thread, and this coroutine runs on IO.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.result_speech_not_supported_hint, Toast.LENGTH_SHORT).show()
                }
            } else {
                startSpeechUseCase.invoke(content, voice, type)
            }
        }
    }

    fun releaseSpeech() {
        releaseSpeechUseCase()
    }

    fun hideResultAd() {
        resultAd = null
    }

    /**
     * Each collector runs in its own coroutine because collectLatest suspends for as long as its
     * flow keeps emitting.
     */
    fun init(id: String) {
        inited = true
        this.id = id

        loadAdsUseCase.loadAds(AdsType.RESULT)
        viewModelScope.launch(Dispatchers.IO) {
            getResultAdsUseCase.getResultAds().toFlow(true).collectLatest {
                resultAd = it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getCurrentSpeechTypeUseCase().toFlow(true).collectLatest {
                currentPlayType = it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getSpeechStatusUseCase().toFlow(true).collectLatest {
                speechPlayStatus = it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getTextToLanguageUseCase().toFlow(true).collectLatest {
                languageTo = it

                // Bing counts as supported only when its language list is non-empty and the target
                // is either "zh-TW" or a listed code. "zh-TW" is accepted by name because
                // bingTranslate maps it to "zh-Hant".
                if (
                    LanguageConstant.bingLanguage.isNotEmpty()
                    && (languageTo.code == "zh-TW" || LanguageConstant.bingLanguage.find { element -> element.code == languageTo.code} != null)) {
                    bingToNotSupported = false
                } else {
                    bingToNotSupported = true
                    // An unsupported engine also clears its loading flag so the UI does not wait
                    // on a fetch that will not run.
                    bingLoading = false
                }
                // DeepL and Yandex support is a plain code lookup in their own language lists.
                if (LanguageConstant.deepLLanguage.find { element -> element.code == languageTo.code} != null) {
                    deepLToNotSupported = false
                } else {
                    deepLToNotSupported = true
                    deepLLoading = false
                }
                if (LanguageConstant.yandexLanguage.find { element -> element.code == languageTo.code} != null) {
                    yandexToNotSupported = false
                } else {
                    yandexToNotSupported = true
                    yandexLoading = false
                }
            }
        }

        // Identification runs on the cached source text. When the result is undetermined, or the
        // code is not in googleLanguage, detection falls back to languageFrom.
        LanguageIdentification.getClient().identifyLanguage(keywordCache.get(id)).addOnSuccessListener {
            Timber.d("Detected language code = $it")
            detectedLanguage = if (it != LanguageIdentifier.UNDETERMINED) {
                LanguageConstant.googleLanguage.find {element -> element.code == it} ?: languageFrom
            } else {
                languageFrom
            }

            // Source is already in the target language: show the original text everywhere
            if (detectedLanguage?.code == languageTo.code) {
                googleResult = keywordCache.get(id)
                newBingResult = keywordCache.get(id)
                deepLResult = TranslateResult(
                    content = keywordCache.get(id),
                    error = false
                )
                yandexResult = TranslateResult(
                    content = keywordCache.get(id),
                    error = false
                )
                googleLoading = false
                bingLoading = false
                deepLLoading = false
                yandexLoading = false
            }
        }.addOnFailureListener {
            // When identification fails, detection falls back to the source language from
            // localConfig.
            detectedLanguage = languageFrom
        }
    }

}
