/*
 * Pairs a cached native ad with its load time, used for expiry.
 */
package com.gartevia.onscreentranslator.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdWrapper {
    public UnifiedNativeAd ad;
    public long loadTime;
}
