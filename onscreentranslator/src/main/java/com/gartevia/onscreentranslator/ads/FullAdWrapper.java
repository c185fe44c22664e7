/*
 * Pairs a loaded interstitial with its load time, used for expiry.
 */
package com.gartevia.onscreentranslator.ads;

import com.google.android.gms.ads.InterstitialAd;

public class FullAdWrapper {
    public InterstitialAd ad;
    public long loadTime;
}
