package com.gartevia.translate.presentation.result.webview

import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.gartevia.translate.widget.WebViewWrapper

/**
 * https://www.bing.com/translator?from=en&to=uk&text=mousse
 * https://www.bing.com/translator?to=zh-Hans&text=hello
 */
@Composable
fun BingWebView(
    to: String,
    keyword: String,
    onPageLoaded: (WebView) -> Unit,
) {
    // Bing expects the script-qualified code "zh-Hans" for Chinese; every other target code is
    // passed through unchanged. The keyword is percent-encoded.
    val url = "${System.getProperty("gartevia.translate.bingweb.url", "https://www.bing.com/")}translator?to=${
        if (to == "zh") {
            "zh-Hans"
        } else {
            to
        }
    }&text=${Uri.encode(keyword)}"
    WebViewWrapper(
        url = url, useSoftwareLayer = false, onPageLoaded = onPageLoaded
    )
}
