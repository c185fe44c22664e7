// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a banner view; a load shows a plain "Ad" banner of the set size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.checkRequest(adUnitId);
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            removeAllViews();
            TextView banner = new TextView(getContext());
            banner.setText(StandInAds.HEADLINE);
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            });
            // Without a set size, this stub falls back to wrap-content; the real AdView requires
            // the size to be set before loadAd.
            int height = adSize != null ? adSize.getHeightInPixels(getContext()) : LayoutParams.WRAP_CONTENT;
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
