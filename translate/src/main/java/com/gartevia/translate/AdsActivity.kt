/*
 * Shows one full-screen ad, then closes. onCreate maps the type extra to one of two injected use
 * cases and finishes at once when the type matches neither constant or no ad comes back; otherwise
 * the ad's dismiss or show-failure callback finishes the activity. Hilt fills both use case fields
 * during super.onCreate, before they are read.
 */
package com.gartevia.translate

import android.os.Bundle
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsUseCase
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsUseCase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the interstitial FloatService asks for (extra "type": 1 partial, 2 translate finish) and
 * closes with it; without a loaded ad it closes at once.
 */
@AndroidEntryPoint
class AdsActivity : Hilt_AdsActivity() {

    @Inject
    lateinit var getPartialAdsUseCase: GetPartialAdsUseCase

    @Inject
    lateinit var getFinishAdsUseCase: GetFinishAdsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, which falls to the else branch, so the activity finishes
        // straight away.
        val ad = when (intent.getIntExtra(EXTRA_TYPE, 0)) {
            TYPE_PARTIAL -> getPartialAdsUseCase()
            TYPE_FINISH -> getFinishAdsUseCase()
            else -> null
        }
        if (ad == null) {
            finish()
            return
        }
        // Set before show, so either outcome ends the activity rather than leaving it open with
        // nothing on screen.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                finish()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                finish()
            }
        }
        ad.show(this)
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val TYPE_PARTIAL = 1
        const val TYPE_FINISH = 2
    }
}
