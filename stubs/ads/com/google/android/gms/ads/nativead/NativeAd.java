// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the new native ad, with plain texts.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.StandInAds;

public class NativeAd {
    public NativeAd() {
    }

    /**
     * Same fixed text for every ad.
     */
    public String getHeadline() {
        return StandInAds.HEADLINE;
    }

    public String getBody() {
        return StandInAds.BODY;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
