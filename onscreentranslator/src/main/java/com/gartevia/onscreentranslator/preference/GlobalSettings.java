/*
 * Static accessors over one private SharedPreferences file, grouped by concern: languages,
 * purchases, the Pro+ daily quota and trial, a special-offer window, ad counters, first-run and
 * OCR flags, and settings toggles. Each getter reads its key with a built-in default, and each
 * setter or counter writes back through apply. The stored SKU set is the shared state behind
 * isBilling and isProPlus, which in turn gate shouldUsePlus and the ad checks. Thresholds such as
 * check gaps, offer hours and ad gaps come from RemoteConfig on every call instead of being stored
 * here.
 */
package com.gartevia.onscreentranslator.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartevia.onscreentranslator.LanguageConstant;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.DrawableUtil;
import com.gartevia.onscreentranslator.utils.PurchaseUtil;
import com.gartevia.onscreentranslator.vo.BubblePurchase;
import com.gartevia.onscreentranslator.vo.BubbleSku;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.widget.LanguageSwitcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app's own settings and counters, kept in one SharedPreferences file. The entitlement is the
 * set of SKUs that passed server verification (addSku / removeSku); nothing else grants Pro.
 */
public class GlobalSettings {

    private static final String PREFS_NAME = "global_settings";

    /**
     * These strings are the stored key names; renaming one makes existing installs fall back to
     * the default for that value.
     */
    private static final String KEY_LANGUAGE_FROM = "languageFrom";
    private static final String KEY_LANGUAGE_TO = "languageTo";
    private static final String KEY_TRANSLATE_FROM = "translateFrom";
    private static final String KEY_SKUS = "skus";
    private static final String KEY_LAST_IAP_CHECK_TIME = "lastIAPCheckTime";
    private static final String KEY_USE_PLUS = "usePlus";
    private static final String KEY_PLUS_TRAIL_COUNT = "plusTrailCount";
    private static final String KEY_PLUS_COUNT_DAY = "plusCountDay";
    private static final String KEY_PLUS_COUNT_TODAY = "plusCountToday";
    private static final String KEY_SPECIAL_OFFER_TIME = "specialOfferTime";
    private static final String KEY_REMOVE_ADS_COUNT = "removeAdsCount";
    private static final String KEY_TRANSLATE_COUNT = "translateCount";
    private static final String KEY_RATE_US = "rateUs";
    private static final String KEY_FTUE = "ftue";
    private static final String KEY_OCR_AVAILABLE = "ocrAvailable";
    private static final String KEY_OCR_CHECKED = "ocrChecked";
    private static final String KEY_BAIDU_OCR_AVAILABLE = "baiduOCRAvailable";
    private static final String KEY_DARK_MODE = "darkMode";
    private static final String KEY_HIDE_NEWS = "hideNews";
    private static final String KEY_OFFLINE_MODE = "offlineMode";
    private static final String KEY_SCAN_ANIMATION = "scanAnimation";

    private static final String DEFAULT_LANGUAGE_FROM = "en";
    private static final String DEFAULT_LANGUAGE_TO = "en";
    /**
     * One hour in milliseconds (3,600,000), used to turn the hour counts from remote config into
     * time spans.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * Every this many closed ads, the permanent ad removal is offered.
     */
    private static final int REMOVE_ADS_OFFER_GAP = 3;

    /**
     * The preferences object is looked up on every call, so no instance is held here.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- languages ----

    /**
     * The OCR source language: code from LanguageConstant.translateFromLanguage, English name,
     * flag, marked selected.
     */
    public static LanguageModel getLanguageFrom(Context context) {
        String code = prefs(context).getString(KEY_LANGUAGE_FROM, DEFAULT_LANGUAGE_FROM);
        LanguageModel model = new LanguageModel();
        model.code = code;
        model.language = LanguageConstant.getFromLanguage(code);
        // The flag drawable is resolved from the stored code on every read.
        model.resId = DrawableUtil.getFlagRes(context, code);
        model.showText = false;
        model.selected = true;
        return model;
    }

    public static void setLanguageFrom(Context context, String code) {
        prefs(context).edit().putString(KEY_LANGUAGE_FROM, code).apply();
    }

    /**
     * The target language: code from LanguageConstant.language, labelled as in the language
     * list ("English name\nnative name"), marked selected.
     */
    public static LanguageModel getLanguageTo(Context context) {
        String code = prefs(context).getString(KEY_LANGUAGE_TO, DEFAULT_LANGUAGE_TO);
        LanguageModel model = new LanguageModel();
        model.code = code;
        model.language = LanguageConstant.getSelectDisplayLanguage(LanguageConstant.getDisplayLanguage(code));
        model.showText = true;
        model.selected = true;
        return model;
    }

    public static void setLanguageTo(Context context, String code) {
        prefs(context).edit().putString(KEY_LANGUAGE_TO, code).apply();
    }

    public static String getTranslateLanguageCode(Context context) {
        return getLanguageTo(context).code;
    }

    public static LanguageSwitcher.Language getTranslateFrom(Context context) {
        // valueOf throws IllegalArgumentException if the stored string is not a constant name;
        // setTranslateFrom stores name(), so renaming an enum constant breaks values saved before
        // the rename.
        return LanguageSwitcher.Language.valueOf(prefs(context).getString(KEY_TRANSLATE_FROM, LanguageSwitcher.Language.OTHER.name()));
    }

    public static void setTranslateFrom(Context context, LanguageSwitcher.Language language) {
        prefs(context).edit().putString(KEY_TRANSLATE_FROM, language.name()).apply();
    }

    // ---- purchases ----

    private static Set<String> getSkus(Context context) {
        // Copies the set because the instance returned by getStringSet must not be modified, and
        // addSku and removeSku change the set before writing it back.
        return new HashSet<>(prefs(context).getStringSet(KEY_SKUS, new HashSet<>()));
    }

    /**
     * True when at least one verified SKU is stored.
     */
    public static boolean isBilling(Context context) {
        return !getSkus(context).isEmpty();
    }

    /**
     * True when a stored SKU is one of the Pro+ SKUs (remote config purchase_pro_plus, else the
     * PurchaseUtil defaults).
     */
    public static boolean isProPlus(Context context) {
        Set<String> skus = getSkus(context);
        if (skus.isEmpty()) {
            return false;
        }
        // A null result falls back to the built-in Pro+ purchase definition from PurchaseUtil.
        BubblePurchase proPlus = PurchaseUtil.getPurchase(RemoteConfig.getPurchaseProPlus());
        if (proPlus == null) {
            proPlus = PurchaseUtil.getPurchase(PurchaseUtil.getProPlus());
        }
        // Any of the five Pro+ slots matches; slots left null in the purchase definition are
        // skipped.
        for (BubbleSku sku : new BubbleSku[]{proPlus.skuMonthly, proPlus.skuYearlyFull, proPlus.skuYearlySpecial,
                proPlus.skuLifeTimeFull, proPlus.skuLifeTimeSpecial}) {
            if (sku != null && skus.contains(sku.sku)) {
                return true;
            }
        }
        return false;
    }

    public static void addSku(Context context, String sku) {
        Set<String> skus = getSkus(context);
        // Adding a SKU that is already stored leaves the set unchanged.
        skus.add(sku);
        prefs(context).edit().putStringSet(KEY_SKUS, skus).apply();
    }

    public static void removeSku(Context context, String sku) {
        Set<String> skus = getSkus(context);
        skus.remove(sku);
        prefs(context).edit().putStringSet(KEY_SKUS, skus).apply();
    }

    /**
     * Clears the stored SKUs before a re-verification.
     */
    public static void setEmptyBingSku(Context context) {
        prefs(context).edit().putStringSet(KEY_SKUS, new HashSet<>()).apply();
    }

    /**
     * A purchase check is due when iap_check_gap hours have passed since the last one (always
     * on the first run).
     */
    public static boolean shouldCheckIAP(Context context) {
        // The default of 0 makes the first check due at once, because now minus 0 exceeds any
        // realistic gap. With a gap of 24, the next check falls due 86,400,000 ms after
        // setLastIAPCheckTime.
        long last = prefs(context).getLong(KEY_LAST_IAP_CHECK_TIME, 0);
        return System.currentTimeMillis() - last >= RemoteConfig.getIAPCheckGap() * HOUR;
    }

    public static void setLastIAPCheckTime(Context context) {
        prefs(context).edit().putLong(KEY_LAST_IAP_CHECK_TIME, System.currentTimeMillis()).apply();
    }

    // ---- Pro+ (cloud OCR) and its trial ----

    /**
     * Pro+ owners use cloud OCR; with use_plus_control on, only up to plus_max_count_per_day
     * captures a day.
     */
    public static boolean shouldUsePlus(Context context) {
        if (!isProPlus(context)) {
            return false;
        }
        // Example: with use_plus_control on and a maximum of 10, the eleventh capture of a day
        // returns false because the count is already 10.
        return !RemoteConfig.usePlusControl() || getPlusCountToday(context) < RemoteConfig.plusMaxCountPerDay();
    }

    private static String today() {
        // Locale.US keeps the digits ASCII whatever the device locale is, and the date follows the
        // device time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static int getPlusCountToday(Context context) {
        SharedPreferences prefs = prefs(context);
        // The count only applies when the stored day is today, so it resets to 0 on a new local
        // day without any explicit reset.
        return today().equals(prefs.getString(KEY_PLUS_COUNT_DAY, "")) ? prefs.getInt(KEY_PLUS_COUNT_TODAY, 0) : 0;
    }

    public static void addPlusCountToday(Context context) {
        int count = getPlusCountToday(context) + 1;
        // Day and count are written in one edit; the first capture on a new day stores count 1
        // with that day.
        prefs(context).edit().putString(KEY_PLUS_COUNT_DAY, today()).putInt(KEY_PLUS_COUNT_TODAY, count).apply();
    }

    public static boolean isUsePlus(Context context) {
        return prefs(context).getBoolean(KEY_USE_PLUS, false);
    }

    public static void setUsePlus(Context context, boolean usePlus) {
        prefs(context).edit().putBoolean(KEY_USE_PLUS, usePlus).apply();
    }

    public static int getPlusTrailCount(Context context) {
        return prefs(context).getInt(KEY_PLUS_TRAIL_COUNT, 0);
    }

    public static void addPlusTrailCount(Context context) {
        prefs(context).edit().putInt(KEY_PLUS_TRAIL_COUNT, getPlusTrailCount(context) + 1).apply();
    }

    // ---- special offer window ----

    /**
     * Starts the special-offer window at the first launch; later calls keep that start.
     */
    public static void specialOfferTime(Context context) {
        // Only the first call stores a start time, which fixes the window's start point.
        if (!prefs(context).contains(KEY_SPECIAL_OFFER_TIME)) {
            prefs(context).edit().putLong(KEY_SPECIAL_OFFER_TIME, System.currentTimeMillis()).apply();
        }
    }

    /**
     * True while the window of the given hours, counted from specialOfferTime, is open.
     */
    public static boolean shouldShowSpecialOffer(Context context, int hours) {
        return getSpecialRemainTime(context, hours) > 0;
    }

    public static boolean shouldShowSpecialOffer(Context context) {
        // The remote hours value is cast to int, which drops any fraction.
        return shouldShowSpecialOffer(context, (int) RemoteConfig.getSpecialOfferHours());
    }

    /**
     * Milliseconds left in the window of the given hours; 0 when it is closed or not started.
     */
    public static long getSpecialRemainTime(Context context, int hours) {
        long start = prefs(context).getLong(KEY_SPECIAL_OFFER_TIME, 0);
        // A start of 0 means specialOfferTime was never called, so the window counts as closed.
        if (start == 0) {
            return 0;
        }
        // Example: with a start time T and 48 hours, the window ends at T + 172,800,000 ms, and at
        // T + 172,000,000 ms 800,000 ms remain; after the end, max clamps the result to 0.
        return Math.max(0, start + hours * HOUR - System.currentTimeMillis());
    }

    public static long getSpecialRemainTime(Context context) {
        return getSpecialRemainTime(context, (int) RemoteConfig.getSpecialOfferHours());
    }

    // ---- ads ----

    public static void countRemoveAds(Context context) {
        prefs(context).edit().putInt(KEY_REMOVE_ADS_COUNT, prefs(context).getInt(KEY_REMOVE_ADS_COUNT, 0) + 1).apply();
    }

    /**
     * Offered to free users on every REMOVE_ADS_OFFER_GAP-th closed ad.
     */
    public static boolean shouldShowPermanentRemoveAds(Context context) {
        int count = prefs(context).getInt(KEY_REMOVE_ADS_COUNT, 0);
        // Example with a gap of 3: counts 3, 6 and 9 return true. A count of 0 is excluded, so the
        // offer never shows before the first ad is closed.
        return !isBilling(context) && count > 0 && count % REMOVE_ADS_OFFER_GAP == 0;
    }

    /**
     * Free users see the result-screen ad on every ads_show_gap-th translation (every one when
     * the gap is 1 or less).
     */
    public static boolean shouldShowAds(Context context) {
        if (isBilling(context)) {
            return false;
        }
        long gap = RemoteConfig.getAdsShowGap();
        // Example with a gap of 4: translate counts 0, 4 and 8 return true, so a count of 0 also
        // shows the ad.
        return gap <= 1 || prefs(context).getInt(KEY_TRANSLATE_COUNT, 0) % gap == 0;
    }

    public static boolean shouldShowInterstitialAds(Context context) {
        return !isBilling(context);
    }

    /**
     * Counts result screens shown.
     */
    public static void showTranslate(Context context) {
        // This counter feeds the modulo test in shouldShowAds.
        prefs(context).edit().putInt(KEY_TRANSLATE_COUNT, prefs(context).getInt(KEY_TRANSLATE_COUNT, 0) + 1).apply();
    }

    public static void rateUs(Context context) {
        prefs(context).edit().putBoolean(KEY_RATE_US, true).apply();
    }

    // ---- first run ----

    public static void ftue(Context context) {
        prefs(context).edit().putBoolean(KEY_FTUE, true).apply();
    }

    public static boolean ftueShowed(Context context) {
        // Stays false until ftue has been called once.
        return prefs(context).getBoolean(KEY_FTUE, false);
    }

    // ---- OCR availability ----

    public static boolean isOCRAvailable(Context context) {
        // False until setOCRAvailable stores a result.
        return prefs(context).getBoolean(KEY_OCR_AVAILABLE, false);
    }

    public static void setOCRAvailable(Context context, boolean available) {
        prefs(context).edit().putBoolean(KEY_OCR_AVAILABLE, available).apply();
    }

    public static boolean ocrChecked(Context context) {
        return prefs(context).getBoolean(KEY_OCR_CHECKED, false);
    }

    public static void setOCRChecked(Context context) {
        // Only ever sets the flag to true; this class has no call that clears it.
        prefs(context).edit().putBoolean(KEY_OCR_CHECKED, true).apply();
    }

    public static void setBaiduOCRAvailable(Context context, boolean available) {
        prefs(context).edit().putBoolean(KEY_BAIDU_OCR_AVAILABLE, available).apply();
    }

    // ---- settings screen ----

    public static boolean isDarkMode(Context context) {
        return prefs(context).getBoolean(KEY_DARK_MODE, false);
    }

    public static void setDarkMode(Context context, boolean darkMode) {
        prefs(context).edit().putBoolean(KEY_DARK_MODE, darkMode).apply();
    }

    public static boolean isHideNews(Context context) {
        return prefs(context).getBoolean(KEY_HIDE_NEWS, false);
    }

    public static void setHideNews(Context context, boolean hideNews) {
        prefs(context).edit().putBoolean(KEY_HIDE_NEWS, hideNews).apply();
    }

    public static boolean isOfflineMode(Context context) {
        return prefs(context).getBoolean(KEY_OFFLINE_MODE, false);
    }

    public static void setOfflineMode(Context context, boolean offlineMode) {
        prefs(context).edit().putBoolean(KEY_OFFLINE_MODE, offlineMode).apply();
    }

    public static boolean isScanAnimationEnable(Context context) {
        // Defaults to true, unlike the other toggles here.
        return prefs(context).getBoolean(KEY_SCAN_ANIMATION, true);
    }

    public static void setScanAnimationEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_SCAN_ANIMATION, enable).apply();
    }
}
