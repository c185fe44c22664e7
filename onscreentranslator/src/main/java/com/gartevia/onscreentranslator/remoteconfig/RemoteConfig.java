/*
 * Gives static access to the app's Firebase Remote Config values. init applies the fetch settings
 * and the bundled defaults, then fetches and activates server values and notifies the listener.
 * Each getter reads its key from the FirebaseRemoteConfig singleton at call time and keeps no
 * copy. So values switch to the fetched ones as soon as activation completes, and until then come
 * from the defaults. The key constants must match the parameter names on the server and in the
 * defaults file.
 */
package com.gartevia.onscreentranslator.remoteconfig;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.gartevia.onscreentranslator.R;

public class RemoteConfig {
    /**
     * Parameter names looked up in Remote Config. Renaming one here without the server and
     * defaults file makes its getter fall back to the library's static default: 0 for longs, false
     * for booleans.
     */
    private static final String KEY_REMOVE_ADS_BY_REWARD_HOURS = "remove_ads_by_reward_hours";
    private static final String KEY_SPECIAL_OFFER_HOURS = "special_offer_hours";
    private static final String KEY_REVIEW_COUNT = "review_count";
    private static final String KEY_REMOVE_ADS_BY_REWARD = "remove_ads_by_reward";
    private static final String KEY_ADS_SHOW_GAP = "ads_show_gap";
    private static final String KEY_HOME_AD = "home_ad";
    private static final String KEY_HOME_SUPER_AD = "home_super_ad";
    private static final String KEY_TRANSLATE_AD = "translate_ad";
    private static final String KEY_TRANSLATE_SUPER_AD = "translate_super_ad";
    private static final String KEY_FULL_AD = "full_ad";
    private static final String KEY_FULL_SUPER_AD = "full_super_ad";
    private static final String KEY_HOME_LIST_AD = "home_list_ad";
    private static final String KEY_HOME_LIST_SUPER_AD = "home_list_super_ad";
    private static final String KEY_FEED_AD = "feed_ad";
    private static final String KEY_FEED_SUPER_AD = "feed_super_ad";
    private static final String KEY_DETAIL_AD = "detail_ad";
    private static final String KEY_DETAIL_SUPER_AD = "detail_super_ad";
    private static final String KEY_DIALOG_AD = "dialog_ad";
    private static final String KEY_DIALOG_SUPER_AD = "dialog_super_ad";
    private static final String KEY_HOME_ADVANCE_ENABLE = "home_advance_enable";
    private static final String KEY_FULL_ADVANCE_ENABLE = "full_advance_enable";
    private static final String KEY_TRANSLATE_ADVANCE_ENABLE = "translate_advance_enable";
    private static final String KEY_DIALOG_ADVANCE_ENABLE = "dialog_advance_enable";
    private static final String KEY_HOME_RSS = "home_rss";
    private static final String KEY_FEED_RSS = "feed_rss";
    private static final String KEY_HOME_LIST_ADS_GAP = "home_list_ads_gap";
    private static final String KEY_FEED_ADS_GAP = "feed_ads_gap";
    private static final String KEY_HOME_LIST_ADS_MAX_COUNT = "home_list_max_ads_count";
    private static final String KEY_FEED_ADS_MAX_COUNT = "feed_max_ads_count";
    private static final String KEY_SKU_LIST = "sku_list";
    private static final String KEY_PRO_SKU_LIST = "pro_sku_list";
    private static final String KEY_FREE_HINT = "free_hint";
    private static final String KEY_PURCHASE_PRO = "purchase_pro";
    private static final String KEY_PURCHASE_PRO_PLUS = "purchase_pro_plus";
    private static final String KEY_NEW_PRIVACY_ERROR_ENABLE = "new_privacy_error_enable";
    private static final String KEY_PRIVACY_ERROR_ENABLE = "privacy_error_enable";
    private static final String KEY_FORCE_UPDATE_VERSION = "force_update_version";
    private static final String KEY_SHOW_PLUS = "show_plus";
    private static final String KEY_PLUS_TRAIL_COUNT = "plus_trail_count";
    private static final String KEY_PLUS_ENABLE = "plus_enable";
    private static final String KEY_PLUS_MIN_COUNT_PER_DAY = "plus_min_count_per_day";
    private static final String KEY_PLUS_MAX_COUNT_PER_DAY = "plus_max_count_per_day";
    private static final String KEY_PLUS_CONTROL_GAP = "plus_control_gap";
    private static final String KEY_BING_ENABLE = "bing_enable";
    private static final String KEY_USE_PLUS_CONTROL = "use_plus_control";
    private static final String KEY_IAP_CHECK_GAP = "iap_check_gap";
    private static final String KEY_WILL_BILLING = "will_billing";

    /**
     * Call this before relying on server values; until the fetch completes, every getter answers
     * from the defaults set here.
     */
    public static void init(Activity context, RemoteConfigListener listener) {

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults are set before the fetch starts, so getters called while it runs still find
        // each key.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(context, task -> {
                    if (listener != null) listener.onFinish();
                    if (task.isSuccessful()) {
                        System.out.println("Fetch and active succeed");
                    } else {
                        System.out.println("Fetch and activate failed");
                    }
                });
    }

    /**
     * Read as a long; this class converts nothing, so the unit is whatever the server value and
     * its callers agree on.
     */
    public static long getAdsShowGap() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_ADS_SHOW_GAP);
    }

    /**
     * Boolean flag; the hours value that goes with it is read from its own separate key.
     */
    public static boolean getRemoveAdsByReward() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_REMOVE_ADS_BY_REWARD);
    }

    public static long getRemoveAdsByRewardHours() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_REMOVE_ADS_BY_REWARD_HOURS);
    }

    public static long getSpecialOfferHours() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_SPECIAL_OFFER_HOURS);
    }

    public static long getReviewCount() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_REVIEW_COUNT);
    }

    /**
     * From here through getDialogSuperAd, each placement has a normal and a "super" key. Each
     * value is returned as the raw string stored under its key.
     */
    public static String getHomeAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_HOME_AD);
    }

    public static String getHomeSuperAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_HOME_SUPER_AD);
    }

    public static String getTranslateAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_TRANSLATE_AD);
    }

    public static String getTranslateSuper() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_TRANSLATE_SUPER_AD);
    }

    public static String getFullAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_FULL_AD);
    }

    public static String getFullSuperAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_FULL_SUPER_AD);
    }

    public static String getHomeListAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_HOME_LIST_AD);
    }

    public static String getHomeListSuperAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_HOME_LIST_SUPER_AD);
    }

    public static String getFeedAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_FEED_AD);
    }

    public static String getFeedSuperAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_FEED_SUPER_AD);
    }

    public static String getDetailAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_DETAIL_AD);
    }

    public static String getDetailSuperAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_DETAIL_SUPER_AD);
    }

    public static String getDialogAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_DIALOG_AD);
    }

    public static String getDialogSuperAd() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_DIALOG_SUPER_AD);
    }

    /**
     * On/off flags for the home, translate, full and dialog placements, each read from its own
     * key.
     */
    public static boolean homeAdvanceEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_HOME_ADVANCE_ENABLE);
    }

    public static boolean translateAdvanceEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_TRANSLATE_ADVANCE_ENABLE);
    }

    public static boolean fullAdvanceEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_FULL_ADVANCE_ENABLE);
    }

    public static boolean dialogAdvanceEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_DIALOG_ADVANCE_ENABLE);
    }

    /**
     * Boolean read at call time like the others, so its answer can change once the fetch
     * activates.
     */
    public static boolean willBilling() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_WILL_BILLING);
    }

    /**
     * Strings for the home and feed rss keys, returned unparsed.
     */
    public static String getHomeRss() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_HOME_RSS);
    }

    public static String getFeedRss() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_FEED_RSS);
    }

    /**
     * Gap values for the home list and the feed, each read as a long from its own key.
     */
    public static long getHomeListAdsGap() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_HOME_LIST_ADS_GAP);
    }

    public static long getFeedAdsGap() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_FEED_ADS_GAP);
    }

    /**
     * Each SKU list comes back as a single string; splitting it into items is left to the caller.
     */
    public static String getSkuList() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_SKU_LIST);
    }

    public static String getProSkuList() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_PRO_SKU_LIST);
    }

    /**
     * Maximum counts for the home list and the feed, read as longs.
     */
    public static long getHomeListAdsMaxCount() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_HOME_LIST_ADS_MAX_COUNT);
    }

    public static long getFeedAdsMaxCount() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_FEED_ADS_MAX_COUNT);
    }

    /**
     * Text values returned exactly as stored in the config.
     */
    public static String getFreeHint() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_FREE_HINT);
    }

    public static String getPurchasePro() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_PURCHASE_PRO);
    }

    public static String getPurchaseProPlus() {
        return FirebaseRemoteConfig.getInstance().getString(KEY_PURCHASE_PRO_PLUS);
    }

    /**
     * Total Pro+ trial uses. ResultPresenter subtracts the locally stored count from this value:
     * with 5 here and 2 used it shows 3 left, and equal values end the trial.
     */
    public static long getPlusTrailCount() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_PLUS_TRAIL_COUNT);
    }

    /**
     * Two independent privacy flags read from separate keys.
     */
    public static boolean getPrivacyErrorEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_PRIVACY_ERROR_ENABLE);
    }

    public static boolean getNewPrivacyErrorEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_NEW_PRIVACY_ERROR_ENABLE);
    }

    /**
     * Compares the installed versionCode with the remote version: remote 42 with 40 installed
     * returns true, with 42 installed false. Any exception while reading the package info makes it
     * return false.
     */
    public static boolean shouldForceUpdate(Context context) {
        long latestVersion = FirebaseRemoteConfig.getInstance().getLong(KEY_FORCE_UPDATE_VERSION);

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            int currentVersion = pi.versionCode;
            if (currentVersion < latestVersion) return true;
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * Flags controlling Pro+ display and availability, read from separate keys.
     */
    public static boolean shouldShowPlus() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_SHOW_PLUS);
    }

    public static boolean plusEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_PLUS_ENABLE);
    }

    /**
     * Per-day lower bound for Pro+; the upper bound comes from plusMaxCountPerDay below.
     */
    public static long plusMinCountPerDay() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_PLUS_MIN_COUNT_PER_DAY);
    }

    public static long plusMaxCountPerDay() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_PLUS_MAX_COUNT_PER_DAY);
    }

    /**
     * Gap value for Pro+ control, read as a long like the other numeric settings.
     */
    public static long plusControlGap() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_PLUS_CONTROL_GAP);
    }

    /**
     * Boolean switch read at call time from its own key.
     */
    public static boolean bingEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_BING_ENABLE);
    }

    /**
     * Boolean switch deciding whether the Pro+ control values are applied by callers.
     */
    public static boolean usePlusControl() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_USE_PLUS_CONTROL);
    }

    /**
     * Interval between in-app purchase checks, returned as a long with no unit conversion.
     */
    public static long getIAPCheckGap() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_IAP_CHECK_GAP);
    }
}
