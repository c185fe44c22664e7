package com.gartevia.translate.widget.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A banner of the given size loaded from adsId; it is destroyed when it leaves the screen.
 */
@Composable
fun BannerAds(modifier: Modifier = Modifier, adsId: String, size: AdSize) {
    val context = LocalContext.current
    val adView = remember(adsId, size) {
        AdView(context).apply {
            setAdSize(size)
            adUnitId = adsId
            loadAd(AdRequest.Builder().build())
        }
    }
    DisposableEffect(adView) { onDispose { adView.destroy() } }
    AndroidView(modifier = modifier, factory = { adView })
}
