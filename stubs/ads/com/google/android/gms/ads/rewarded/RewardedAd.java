// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the rewarded ad; load delivers a plain ad on the main looper, show() grants the reward and dismisses.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.checkRequest(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** The reward is granted once, on the first show. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean alreadyShown = shown;
        shown = true;
        if (!alreadyShown) {
            // Always one unit of the fixed type; the library grants the amount set for the ad
            // unit.
            listener.onUserEarnedReward(new RewardItem(RewardItem.DEFAULT_TYPE, 1));
        }
        StandInAds.showFullScreen(fullScreenContentCallback, alreadyShown);
    }
}
