/*
 * Opens the Yandex translator for a keyword in a web view. A system property can replace the base
 * URL; otherwise the public host is used.
 */
package com.gartevia.translate.presentation.result.webview

import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.gartevia.translate.widget.WebViewWrapper
import timber.log.Timber

/**
 * https://translate.yandex.com/en/?source_lang=en&target_lang=ru&text=hello
 */
@Composable
fun YandexWebView(
    from: String,
    to: String,
    keyword: String,
    onPageLoaded: (WebView) -> Unit,
) {
    // Yandex takes source and target as query parameters; the keyword is percent-encoded before
    // interpolation.
    val url = "${System.getProperty("gartevia.translate.yandex.url", "https://translate.yandex.com/")}en/?source_lang=$from&target_lang=$to&text=${Uri.encode(keyword)}"
    // With from "en", to "ru" and keyword "hello", the query ends in
    // source_lang=en&target_lang=ru&text=hello.
    Timber.d("YandexWebView: $url")

    // Unlike the Bing view, no software-layer flag is passed, so the wrapper's own default
    // applies.
    WebViewWrapper(
        url = url, onPageLoaded = onPageLoaded
    )
}
