/*
 * Shows the translation results page for one cached keyword: the original text, then Google, Bing,
 * DeepL and Yandex results, each with copy, speech and retry actions. On first entry the ViewModel
 * is initialised with the id, and Google and Bing are requested directly with the cached keyword.
 * DeepL and Yandex come from web views that report back through their page-loaded callbacks, and
 * those views sit under the scrolling column in the Box's stacking order. Every section reads its
 * state from the ViewModel, so it recomposes as loading, error and result fields change.
 */
package com.gartevia.translate.presentation.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import com.gartevia.translate.data.vo.SpeechPlayStatus
import com.gartevia.translate.data.vo.SpeechPlayingSource
import com.gartevia.translate.presentation.result.webview.DeepLWebView
import com.gartevia.translate.presentation.result.webview.YandexWebView
import com.gartevia.translate.widget.DottedShape
import com.gartevia.translate.widget.ads.ResultAdsComposeLayout

@Composable
fun ResultScreen(
    navController: NavController,
    id: String,
) {
    // The ViewModel is scoped to the navigation entry and outlives recompositions, so its state
    // and the inited flag persist while this entry stays on the back stack.
    val model: ResultViewModel = hiltViewModel()
    val context = LocalContext.current
    // LaunchedEffect(Unit) runs again whenever the screen re-enters composition. The inited check
    // keeps init and both requests from repeating on a ViewModel that already holds results.
    LaunchedEffect(Unit) {
        if (!model.inited) {
            model.init(id)
            // The same cache entry, looked up by id, is also used for the original-text section
            // and for the Google and Bing retries.
            val keyword = model.keywordCache.get(id)
            model.googleTranslate(keyword)
            model.bingTranslate(keyword)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        val detectedLanguage = model.detectedLanguage
        // The web views are composed only after a language has been detected and it differs from
        // the target. For example, a detected code equal to languageTo.code loads neither page.
        if (detectedLanguage != null && detectedLanguage.code != model.languageTo.code) {
            // A page is loaded only when the service supports both the source and the target
            // language. Otherwise its section shows the unsupported state from the same flags.
            if (!model.deepLFromNotSupported && !model.deepLToNotSupported) {
                DeepLWebView(
                    from = detectedLanguage.code,
                    to = model.languageTo.code,
                    keyword = model.keywordCache.getEncode(id),
                    onPageLoaded = model::fetchDeepLResult
                )
            }
            if (!model.yandexFromNotSupported && !model.yandexToNotSupported) {
                YandexWebView(
                    from = detectedLanguage.code,
                    to = model.languageTo.code,
                    keyword = model.keywordCache.getEncode(id),
                    onPageLoaded = model::fetchYandexResult
                )
            }
        }

        // The second background layers a 20%-alpha dim tint over the base colour. verticalScroll
        // makes all sections scroll as one list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .background(MaterialTheme.colorScheme.surfaceDim.copy(alpha = 0.2f))
                .verticalScroll(rememberScrollState())
        ) {
            ResultHeader(
                onClickBack = { navController.popBackStack() },
                onShare = { model.share(context) }
            )

            // The native ad appears only for non-pro users and only once an ad is present. Closing
            // it goes through the model, which clears resultAd and removes the layout.
            if (!model.billingStatus.isPro()) {
                val resultAd = model.resultAd
                if (resultAd != null) {
                    ResultAdsComposeLayout(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 30.dp, end = 24.dp)
                            .fillMaxWidth(),
                        nativeAd = resultAd,
                        onCloseAds = { model.hideResultAd() }
                    )
                }
            }

            // The original-text section shows the detected language, falling back to languageFrom
            // before detection. Its content comes straight from the cache, so loading and error
            // are fixed at false and retry does nothing.
            ResultSection(
                modifier = Modifier
                    .padding(top = 30.dp),
                fromLanguage = model.detectedLanguage ?: model.languageFrom,
                languageVO = model.detectedLanguage ?: model.languageFrom,
                source = SpeechPlayingSource.ORIGIN,
                content = model.keywordCache.get(id),
                loading = false,
                error = false,
                speechPlayStatus = if (model.currentPlayType == SpeechPlayingSource.ORIGIN) model.speechPlayStatus else SpeechPlayStatus.IDLE,
                onCopy = { model.copy(context, it) },
                onSpeech = { model.speech(context, (model.detectedLanguage ?: model.languageFrom).code, it, SpeechPlayingSource.ORIGIN) },
                onRetry = {},
                onStop = { model.releaseSpeech() }
            )

            // A 1dp-high spacer whose background is clipped to DottedShape draws the dotted
            // divider between the original text and the translations.
            Spacer(
                Modifier
                    .padding(start = 42.dp, top = 18.dp, end = 42.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f), DottedShape(12.dp))
            )

            // Retry re-requests Google with the cached keyword, the same call the launch effect
            // makes.
            ResultSection(
                modifier = Modifier.padding(top = 18.dp),
                fromLanguage = model.detectedLanguage ?: model.languageFrom,
                languageVO = model.languageTo,
                source = SpeechPlayingSource.GOOGLE,
                content = model.googleResult,
                speechPlayStatus = if (model.currentPlayType == SpeechPlayingSource.GOOGLE) model.speechPlayStatus else SpeechPlayStatus.IDLE,
                loading = model.googleLoading,
                error = model.googleError,
                onCopy = { model.copy(context, it) },
                onSpeech = { model.speech(context, model.languageTo.code, it, SpeechPlayingSource.GOOGLE) },
                onRetry = { model.googleTranslate(model.keywordCache.get(id)) },
                onStop = { model.releaseSpeech() }
            )

            // Bing also receives unsupported-language flags, so the section can show that state in
            // place of a result.
            ResultSection(
                modifier = Modifier.padding(top = 12.dp),
                fromLanguage = model.detectedLanguage ?: model.languageFrom,
                languageVO = model.languageTo,
                source = SpeechPlayingSource.BING,
                content = model.newBingResult,
                speechPlayStatus = if (model.currentPlayType == SpeechPlayingSource.BING) model.speechPlayStatus else SpeechPlayStatus.IDLE,
                loading = model.bingLoading,
                error = model.bingError,
                fromNotSupported = model.bingFromNotSupported,
                toNotSupported = model.bingToNotSupported,
                onCopy = { model.copy(context, it) },
                onSpeech = { model.speech(context, model.languageTo.code, it, SpeechPlayingSource.BING) },
                onRetry = { model.bingTranslate(model.keywordCache.get(id)) },
                onStop = { model.releaseSpeech() },
                onSwitchAlter = {}
            )

            // deepLResult stays null until the web view reports, and null maps to empty content,
            // no alternatives and no error. Retry does nothing here because results arrive only
            // through fetchDeepLResult. Picking an alternative is passed to switchDeepLAlter.
            ResultSection(
                modifier = Modifier.padding(top = 12.dp),
                fromLanguage = model.detectedLanguage ?: model.languageFrom,
                languageVO = model.languageTo,
                source = SpeechPlayingSource.DEEPL,
                content = model.deepLResult?.content ?: "",
                alternatives = model.deepLResult?.alternatives ?: emptyList(),
                loading = model.deepLLoading,
                error = model.deepLResult?.error ?: false,
                fromNotSupported = model.deepLFromNotSupported,
                toNotSupported = model.deepLToNotSupported,
                speechPlayStatus = if (model.currentPlayType == SpeechPlayingSource.DEEPL) model.speechPlayStatus else SpeechPlayStatus.IDLE,
                onCopy = { model.copy(context, it) },
                onSpeech = { model.speech(context, model.languageTo.code, it, SpeechPlayingSource.DEEPL) },
                onRetry = {},
                onStop = { model.releaseSpeech() },
                onSwitchAlter = {
                    model.switchDeepLAlter(it)
                }
            )

            // Yandex uses the same null mapping as DeepL. The extra 20dp bottom padding ends the
            // scrolling list.
            ResultSection(
                modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                fromLanguage = model.detectedLanguage ?: model.languageFrom,
                languageVO = model.languageTo,
                source = SpeechPlayingSource.YANDEX,
                content = model.yandexResult?.content ?: "",
                loading = model.yandexLoading,
                error = model.yandexResult?.error ?: false,
                fromNotSupported = model.yandexFromNotSupported,
                toNotSupported = model.yandexToNotSupported,
                speechPlayStatus = if (model.currentPlayType == SpeechPlayingSource.YANDEX) model.speechPlayStatus else SpeechPlayStatus.IDLE,
                onCopy = { model.copy(context, it) },
                onSpeech = { model.speech(context, model.languageTo.code, it, SpeechPlayingSource.YANDEX) },
                onRetry = {},
                onStop = { model.releaseSpeech() }
            )
        }
    }
}
