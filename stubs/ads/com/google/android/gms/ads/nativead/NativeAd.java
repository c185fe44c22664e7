// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the new native ad, with plain texts.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.StandInAds;

public class NativeAd {
    private final AdListener adListener;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return StandInAds.HEADLINE;
    }

    public String getBody() {
        return StandInAds.BODY;
    }

    public String getCallToAction() {
        return StandInAds.CALL_TO_ACTION;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
