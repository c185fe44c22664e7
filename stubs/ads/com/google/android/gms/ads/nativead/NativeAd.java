// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the new native ad (a plain ad; callers only hand it on).
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public NativeAd() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
