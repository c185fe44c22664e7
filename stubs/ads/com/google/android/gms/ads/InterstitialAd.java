// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the old interstitial; loads on the main looper, show() opens and closes it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.checkRequest(adUnitId);
            if (error == null) {
                loaded = true;
            }
            // The listener is read at delivery: callers may set it after loadAd.
            if (adListener != null) {
                if (error != null) {
                    adListener.onAdFailedToLoad(error);
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opens the ad and closes it right after (posted on the main looper); a shown ad is used up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdImpression();
            // Closed without any user action here; the real ad waits for the user.
            StandInAds.post(listener::onAdClosed);
        }
    }
}
