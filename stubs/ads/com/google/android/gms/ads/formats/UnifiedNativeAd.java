// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the old native ad, with plain texts; a click on its view reaches the loader's AdListener.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.StandInAds;

public class UnifiedNativeAd {
    private final AdListener adListener;
    private final MediaContent mediaContent = new MediaContent();

    public UnifiedNativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Same fixed text for every ad, not the served headline.
     */
    public String getHeadline() {
        return StandInAds.HEADLINE;
    }

    public String getBody() {
        return StandInAds.BODY;
    }

    public String getCallToAction() {
        return StandInAds.CALL_TO_ACTION;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    void performClick() {
        if (adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
