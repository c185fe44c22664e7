/*
 * Opens the DeepL translator for a keyword in a web view. The base URL can be replaced through a
 * system property.
 */
package com.gartevia.translate.presentation.result.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.gartevia.translate.widget.WebViewWrapper
import timber.log.Timber

/**
 * https://www.deepl.com/en/translator#en/ru/hello
 */
@Composable
fun DeepLWebView(
    from: String,
    to: String,
    keyword: String,
    onPageLoaded: (WebView) -> Unit,
) {
    // Languages and keyword go into the fragment path: from "en", to "ru" and keyword "hello" give
    // en/translator#en/ru/hello.
    val url = "${System.getProperty("gartevia.translate.deepl.url", "https://www.deepl.com/")}en/translator#$from/$to/$keyword"
    Timber.d("DeepLWebView: $url")
    WebViewWrapper(
        url = url, onPageLoaded = onPageLoaded
    )
}
