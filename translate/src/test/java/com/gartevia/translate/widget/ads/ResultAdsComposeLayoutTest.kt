package com.gartevia.translate.widget.ads

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.gartevia.translate.R
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The result screen's native ad: the loaded ad's texts show, and its close tap reaches the screen. */
@RunWith(RobolectricTestRunner::class)
class ResultAdsComposeLayoutTest {
    class Host : ComponentActivity() {
        var closed = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContent { ResultAdsComposeLayout(nativeAd = NativeAd(), onCloseAds = { closed = true }) }
        }
    }

    @Test
    fun resultAdShowsTheNativeAdAndClosesOnTap() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val ad = host.window.decorView.requireViewById<ResultAdsView>(R.id.result_ads_view)
        assertEquals(StandInAds.HEADLINE, ad.requireViewById<TextView>(R.id.headline).text.toString())
        assertEquals(StandInAds.BODY, ad.requireViewById<TextView>(R.id.body).text.toString())
        ad.requireViewById<View>(R.id.close_ads).performClick()
        assertTrue(host.closed)
    }
}
