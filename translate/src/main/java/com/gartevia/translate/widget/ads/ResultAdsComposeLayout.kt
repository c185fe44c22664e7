/*
 * Shows a native ad inside a full-width column clipped to 18dp rounded corners, using a
 * view-binding layout that holds a resultAdsView. The binding's update step pushes the current ad
 * and a close listener into that view. On the first update for a given root it also requests a
 * delayed relayout.
 */
package com.gartevia.translate.widget.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.databinding.AdsLayoutComposeResultBinding
import com.gartevia.translate.ext.requestLayoutWithDelay

@Composable
fun ResultAdsComposeLayout(
    modifier: Modifier = Modifier,
    nativeAd: NativeAd,
    onCloseAds: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(18.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Update runs after inflation and again on later recompositions, so the ad text is rebound
        // each time and any earlier close listener is replaced.
        AndroidViewBinding(
            factory = AdsLayoutComposeResultBinding::inflate,
            update = {
                resultAdsView.showAds(nativeAd)
                resultAdsView.onCloseAdsListener = object : OnCloseAdsListener {
                    // The caller's callback runs first, and the close click is logged to analytics
                    // afterwards.
                    override fun onClose() {
                        onCloseAds()
                        Analytics.logClickResultRemoveAds()
                    }
                }
                if (root.tag == true) return@AndroidViewBinding
                // Request a delayed layout only once per root view; the tag marks it as done.
                root.requestLayoutWithDelay(300)
                root.tag = true
            }
        )
    }
}
