package com.gartevia.onscreentranslator.vo;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One entry in a feed list, holding either an article or, when isAds is set, a native ad.
 */
public class Feed {
    public boolean isAds = false;
    public RssArticle article;
    public UnifiedNativeAd nativeAd;
}
