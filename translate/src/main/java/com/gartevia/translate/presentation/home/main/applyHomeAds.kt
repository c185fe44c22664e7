/*
 * Stores the loaded native ad as the home screen ad.
 */
package com.gartevia.translate.presentation.home.main

import com.google.android.gms.ads.nativead.NativeAd

internal fun MainViewModel.applyHomeAds(data: NativeAd) {
    homeAds = data
}
