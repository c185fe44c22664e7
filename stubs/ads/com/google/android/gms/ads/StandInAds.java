// Stand-in for Google Mobile Ads (com.google.android.gms.ads): shared plumbing of the plain ads (main-looper delivery, the plain ad texts, full-screen show).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class StandInAds {
    public static final String HEADLINE = "Test ad";
    public static final String BODY = "Stand-in ad";
    public static final String CALL_TO_ACTION = "Open";

    private StandInAds() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A request without an ad unit id fails, as it does with the real SDK; any other loads. */
    public static LoadAdError checkRequest(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Missing ad unit ID.");
        }
        return null;
    }

    /**
     * Shows a full-screen ad: shown and impression at once, dismissed right after (posted on the
     * main looper). A second show fails, as a full-screen ad shows only once.
     */
    public static void showFullScreen(FullScreenContentCallback callback, boolean alreadyShown) {
        if (callback == null) {
            return;
        }
        if (alreadyShown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown."));
            return;
        }
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        post(callback::onAdDismissedFullScreenContent);
    }
}
