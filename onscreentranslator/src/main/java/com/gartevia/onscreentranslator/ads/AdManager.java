/*
 * Keeps per-placement caches of native ads and two queues of interstitial ads, each split into a
 * preferred super pool and a normal pool. loadAd answers the caller from the cache at once and
 * then tops up both pools for that placement, so a fetched ad comes from an earlier request. Every
 * fetch first drops entries older than an hour, prefers the super pool and takes its newest entry.
 * The single instance comes from getAdManager, and ad unit IDs for each placement are read from
 * RemoteConfig.
 */
package com.gartevia.onscreentranslator.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * Native ads per placement; each list is created by the load callback the first time an ad
     * arrives.
     */
    private Map<AdType, List<AdWrapper>> adMap = new HashMap<>();
    private Map<AdType, List<AdWrapper>> superAdMap = new HashMap<>();

    /**
     * Loaded interstitials with their load times, taken from the end by fetchInterstitialAd.
     */
    private List<FullAdWrapper> interstitialAdList = new ArrayList<>();
    private List<FullAdWrapper> superInterstitialAdList = new ArrayList<>();


    private AdManager() {
    }

    /**
     * Holder idiom: the instance is built on the first getAdManager call, and class initialisation
     * makes that happen once.
     */
    private static class Inner {
        private static final AdManager instance = new AdManager();
    }

    /**
     * One hour in milliseconds; cached ads older than this are discarded before a fetch.
     */
    private final static int HOUR = 60 * 60 * 1000;

    public static AdManager getAdManager() {
        return Inner.instance;
    }

    /**
     * The listener is answered before any new request starts, so on an empty cache the first call
     * reports onFailToLoad even though loading begins.
     */
    public void loadAd(Context context, AdType type, OnAdLoadListener onAdLoadListener) {
        UnifiedNativeAd ad = fetchAd(type);
        if (ad != null) {
            onAdLoadListener.onLoad(ad);
        } else {
            onAdLoadListener.onFailToLoad();
        }
        loadSuperAd(context, type);
        loadNormalAd(context, type);
    }

    /**
     * Loads one native ad from the placement's normal unit, bypassing the caches; the result goes
     * straight to the listener, which may be null.
     */
    public static void loadAdOrigin(Context context, AdType type, OnAdLoadListener onAdLoadListener) {
        AdLoader.Builder builder = new AdLoader.Builder(context, getAdByType(type));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (onAdLoadListener != null) {
                    onAdLoadListener.onLoad(unifiedNativeAd);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (onAdLoadListener != null) {
                    onAdLoadListener.onFailToLoad();
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT).build()).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns null when both interstitial queues are empty after expired entries are cleared;
     * loadFullAd fills them for later calls.
     */
    public InterstitialAd fetchFullAd() {
        return fetchInterstitialAd();

    }

    public void loadFullAd(Context context) {
        loadSuperInterstitialAd(context);
        loadInterstitialAd(context);
    }


    private InterstitialAd fetchInterstitialAd() {
        clearOutDatedFullAds();

        if (superInterstitialAdList.size() > 0) {

            // Takes the most recently loaded ad; removal by object works because each wrapper is
            // its own instance.
            FullAdWrapper wrapper = superInterstitialAdList.get(superInterstitialAdList.size() - 1);
            superInterstitialAdList.remove(wrapper);

            return wrapper.ad;

        } else if (interstitialAdList.size() > 0) {
            FullAdWrapper wrapper = interstitialAdList.get(interstitialAdList.size() - 1);
            interstitialAdList.remove(wrapper);
            return wrapper.ad;
        }

        return null;
    }

    private void loadSuperInterstitialAd(Context context) {

        // A new request is made only while the queue holds two or fewer ads.
        if (superInterstitialAdList.size() > 2) {
            return;
        }

        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(RemoteConfig.getFullSuperAd());
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The wrapper is queued only when the load succeeds; a failed load leaves the queue as it
        // was.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                FullAdWrapper wrapper = new FullAdWrapper();
                wrapper.ad = interstitialAd;
                wrapper.loadTime = System.currentTimeMillis();

                superInterstitialAdList.add(wrapper);
            }
        });
    }

    private void loadInterstitialAd(Context context) {

        if (interstitialAdList.size() > 2) {
            return;
        }

        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(RemoteConfig.getFullAd());
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                FullAdWrapper wrapper = new FullAdWrapper();
                wrapper.ad = interstitialAd;
                wrapper.loadTime = System.currentTimeMillis();

                interstitialAdList.add(wrapper);
            }
        });
    }

    /**
     * Expired wrappers are collected first and removed afterwards, since removing inside the
     * for-each loop would throw ConcurrentModificationException. Example: an ad loaded 61 minutes
     * ago has an age over 3,600,000 ms and is dropped.
     */
    private void clearOutDatedFullAds() {
        List<FullAdWrapper> outDatedSuperAdList = new ArrayList<>();
        for (FullAdWrapper wrapper : superInterstitialAdList) {
            if (System.currentTimeMillis() - wrapper.loadTime > HOUR) {
                outDatedSuperAdList.add(wrapper);
            }
        }
        superInterstitialAdList.removeAll(outDatedSuperAdList);

        List<FullAdWrapper> outDatedAdList = new ArrayList<>();
        for (FullAdWrapper wrapper : interstitialAdList) {
            if (System.currentTimeMillis() - wrapper.loadTime > HOUR) {
                outDatedAdList.add(wrapper);
            }
        }
        interstitialAdList.removeAll(outDatedAdList);
    }

    private void loadSuperAd(Context context, final AdType adType) {
        List<AdWrapper> adWrapperList = superAdMap.get(adType);
        // Skips the request when two or more ads are already cached for this placement; with zero
        // or one it asks for up to five.
        if (adWrapperList != null && adWrapperList.size() > 1) {
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(context, getSuperAdByType(adType)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                AdWrapper wrapper = new AdWrapper();
                wrapper.ad = unifiedNativeAd;
                wrapper.loadTime = System.currentTimeMillis();

                // The map entry appears only on the first successful load, so fetchAd and
                // clearOutdatedAds must handle a null list.
                List<AdWrapper> wrapperList = superAdMap.get(adType);
                if (wrapperList == null) {
                    wrapperList = new ArrayList<>();
                }

                wrapperList.add(wrapper);
                superAdMap.put(adType, wrapperList);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT).build()).build();

        // Each of the up to five ads that arrive passes through the callback above on its own.
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    private void loadNormalAd(Context context, final AdType adType) {
        List<AdWrapper> adList = adMap.get(adType);
        if (adList != null && adList.size() > 1) {
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(context, getAdByType(adType)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                AdWrapper wrapper = new AdWrapper();
                wrapper.ad = unifiedNativeAd;
                wrapper.loadTime = System.currentTimeMillis();

                List<AdWrapper> wrapperList = adMap.get(adType);
                if (wrapperList == null) {
                    wrapperList = new ArrayList<>();
                }

                wrapperList.add(wrapper);
                adMap.put(adType, wrapperList);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT).build()).build();

        // The normal pool asks for at most two ads per call, against the super pool's five.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
    }

    /**
     * Maps a placement to its super ad unit ID from RemoteConfig; each of the seven current AdType
     * values has a case, so the default branch is not reached.
     */
    public String getSuperAdByType(AdType type) {
        switch (type) {
            case HOME:
                return RemoteConfig.getHomeSuperAd();
            case TRANSLATE:
                return RemoteConfig.getTranslateSuper();
            case FULLSCREEN:
                return RemoteConfig.getFullSuperAd();
            case DIALOG:
                return RemoteConfig.getDialogSuperAd();
            case DETAIL:
                return RemoteConfig.getDetailSuperAd();
            case HOME_LIST:
                return RemoteConfig.getHomeListSuperAd();
            case FEED:
                return RemoteConfig.getFeedSuperAd();
            default:
                return "";

        }
    }

    /**
     * Static so that loadAdOrigin can call it; same cases as getSuperAdByType, but with the normal
     * units.
     */
    public static String getAdByType(AdType adType) {
        switch (adType) {
            case HOME:
                return RemoteConfig.getHomeAd();
            case TRANSLATE:
                return RemoteConfig.getTranslateAd();
            case FULLSCREEN:
                return RemoteConfig.getFullAd();
            case DIALOG:
                return RemoteConfig.getDialogAd();
            case DETAIL:
                return RemoteConfig.getDetailAd();
            case HOME_LIST:
                return RemoteConfig.getHomeListAd();
            case FEED:
                return RemoteConfig.getFeedAd();
            default:
                return "";
        }
    }

    private UnifiedNativeAd fetchAd(AdType type) {

        // Expired ads are purged before the choice, so any returned ad is at most an hour old.
        clearOutdatedAds(type);

        List<AdWrapper> adSuperList = superAdMap.get(type);
        List<AdWrapper> adList = adMap.get(type);

        // Super ads win whenever any are cached; the normal list is used only when the super list
        // is missing or empty.
        if (adSuperList != null && adSuperList.size() > 0) {

            AdWrapper wrapper = adSuperList.get(adSuperList.size() - 1);
            adSuperList.remove(wrapper);

            return wrapper.ad;
        } else if (adList != null && adList.size() > 0) {
            AdWrapper wrapper = adList.get(adList.size() - 1);
            adList.remove(wrapper);
            return wrapper.ad;
        }

        return null;
    }

    /**
     * Unlike clearOutDatedFullAds, this touches only the given placement's lists and skips any
     * list that was never created.
     */
    private void clearOutdatedAds(AdType type) {
        List<AdWrapper> adSuperList = superAdMap.get(type);

        if (adSuperList != null) {

            List<AdWrapper> outDatedSuperAdList = new ArrayList<>();
            for (AdWrapper wrapper : adSuperList) {
                if (System.currentTimeMillis() - wrapper.loadTime > HOUR) {
                    outDatedSuperAdList.add(wrapper);
                }
            }
            adSuperList.removeAll(outDatedSuperAdList);
        }


        List<AdWrapper> adList = adMap.get(type);

        if (adList != null) {
            List<AdWrapper> outDatedAdList = new ArrayList<>();
            for (AdWrapper adWrapper : adList) {
                if (System.currentTimeMillis() - adWrapper.loadTime > HOUR) {
                    outDatedAdList.add(adWrapper);
                }
            }
            adList.removeAll(outDatedAdList);
        }
    }
}
