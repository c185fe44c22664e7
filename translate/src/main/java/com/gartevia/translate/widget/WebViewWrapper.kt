package com.gartevia.translate.widget

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Loads url in a WebView with JavaScript on and hands the view to onPageLoaded when the page has
 * finished. useSoftwareLayer draws the page in software.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewWrapper(url: String, useSoftwareLayer: Boolean = true, onPageLoaded: (WebView) -> Unit) {
    AndroidView(
        modifier = Modifier,
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                if (useSoftwareLayer) {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        onPageLoaded(view)
                    }
                }
                loadUrl(url)
            }
        }
    )
}
