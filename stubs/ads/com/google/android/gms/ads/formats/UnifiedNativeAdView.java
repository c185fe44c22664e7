// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the old native ad view; the registered asset views become the ad's click targets.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * Unlike the Mobile Ads SDK, this only puts a click listener on each asset view registered so
     * far; views set afterwards get none, and a null ad clears the listeners.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        View[] assets = {headlineView, bodyView, callToActionView, mediaView};
        for (View view : assets) {
            if (view != null) {
                view.setOnClickListener(ad == null ? null : v -> ad.performClick());
            }
        }
    }
}
