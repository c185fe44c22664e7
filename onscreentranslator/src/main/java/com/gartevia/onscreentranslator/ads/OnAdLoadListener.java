/*
 * AdManager native ad callback: one ad on success, otherwise failure.
 */
package com.gartevia.onscreentranslator.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public interface OnAdLoadListener {
    void onLoad(UnifiedNativeAd unifiedNativeAd);

    void onFailToLoad();
}
