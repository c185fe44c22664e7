/*
 * Holds a loaded interstitial ad, its creation time and a mutable show count starting at zero.
 */
package com.gartevia.translate.data.vo

import com.google.android.gms.ads.interstitial.InterstitialAd

data class InterstitialAdsVO(
    val interstitialAd: InterstitialAd,
    var showCount: Int = 0,
    val created: Long,
)
