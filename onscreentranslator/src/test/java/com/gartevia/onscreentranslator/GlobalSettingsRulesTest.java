/*
 * Exercises the GlobalSettings rules that decide paid entitlement, Pro+ use, the Pro+ trial count
 * and the special-offer countdown. Robolectric gives each test a fresh application, and Remote
 * Config defaults are loaded before each test. Tests then add or remove SKUs, bump counters or
 * write timestamps straight into the "global_settings" preferences, so elapsed time is simulated
 * without waiting. The startup SKU check is driven by calling BubbleApplication.onCreate again and
 * draining the main looper.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigTestAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entitlement, trial and special-offer rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSettingsRulesTest {

    /**
     * One hour in milliseconds, 60 × 60 × 1000, used both to backdate stored times and to bound
     * the remaining-time checks.
     */
    private static final long HOUR = 3600000L;
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Runs before every test so that getters reading Remote Config, such as the trial count and
     * the check gap, see the values from remote_config_defaults.
     */
    @Before
    public void remoteConfigDefaults() {
        // as RemoteConfig.init does at the home screen
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
    }

    @Test
    public void billingAndProPlusComeOnlyFromVerifiedSkus() {
        // A fresh install holds no SKU: it is not billing, not Pro+, Pro+ is not in use, and ads
        // are shown.
        assertFalse(GlobalSettings.isBilling(context));
        assertFalse(GlobalSettings.isProPlus(context));
        assertFalse(GlobalSettings.shouldUsePlus(context));
        assertTrue(GlobalSettings.shouldShowAds(context));

        // The plain pro SKU turns on billing and hides ads, but it does not grant Pro+.
        GlobalSettings.addSku(context, "sku_pro_low");
        assertTrue(GlobalSettings.isBilling(context));
        assertFalse(GlobalSettings.isProPlus(context));
        assertFalse(GlobalSettings.shouldShowAds(context));

        // Only the pro-plus SKU makes isProPlus true, and shouldUsePlus follows it.
        GlobalSettings.addSku(context, "sku_pro_plus_yearly");
        assertTrue(GlobalSettings.isProPlus(context));
        assertTrue(GlobalSettings.shouldUsePlus(context));

        // Removing one SKU revokes only Pro+. setEmptyBingSku then clears billing altogether.
        GlobalSettings.removeSku(context, "sku_pro_plus_yearly");
        assertFalse(GlobalSettings.isProPlus(context));
        GlobalSettings.setEmptyBingSku(context);
        assertFalse(GlobalSettings.isBilling(context));
    }

    @Test
    public void dueStartupCheckDropsSkusThatDoNotVerifyAgain() {
        // The SKU is stored before the simulated restart, so the startup check has something to
        // keep or drop.
        GlobalSettings.addSku(context, "sku_pro_low");
        // checked at this run's start: not due again within iap_check_gap (24 h), which a cold start
        // reads from the defaults Remote Config kept
        RemoteConfigTestAccess.newProcess();
        ((BubbleApplication) context).onCreate();
        // Runs the work that onCreate posted to the main looper before billing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GlobalSettings.isBilling(context));

        // Backdating the last check by 25 hours passes the 24-hour gap, so the next onCreate
        // verifies again. commit writes synchronously, so onCreate reads the new value.
        prefs().edit().putLong("lastIAPCheckTime", System.currentTimeMillis() - 25 * HOUR).commit();
        ((BubbleApplication) context).onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        // cleared, and nothing verifies again (the stand-in store holds no purchase)
        assertFalse(GlobalSettings.isBilling(context));
    }

    @Test
    public void proPlusTrialRunsForTheRemoteCountOfCaptures() {
        // Pro+ use is switched on first, because trials are only counted while it is in use.
        GlobalSettings.setUsePlus(context, true);
        // plus_trail_count is 3 in the remote-config defaults
        for (int used = 0; used < 3; used++) {
            assertTrue(startsTrial());
            GlobalSettings.addPlusTrailCount(context);
        }
        assertEquals(3, GlobalSettings.getPlusTrailCount(context));
        assertFalse(startsTrial());
    }

    /**
     * Starts ResultActivity through its static helper and reports the proPlusTrail extra of the
     * intent it fired. A missing extra counts as false.
     */
    private boolean startsTrial() {
        ResultActivity.start(context);
        Intent started = shadowOf((Application) context).getNextStartedActivity();
        return started.getBooleanExtra("proPlusTrail", false);
    }

    @Test
    public void specialOfferWindowStartsOnceAndCloses() {
        // Before specialOfferTime is first called there is no window, so the offer is not shown.
        assertFalse(GlobalSettings.shouldShowSpecialOffer(context, 24));
        GlobalSettings.specialOfferTime(context);
        // Right after the window starts, nearly the full 24 hours remain. One minute of slack
        // absorbs the test's own run time.
        assertTrue(GlobalSettings.getSpecialRemainTime(context, 24) > HOUR * 24 - 60000);

        // With a start 23 hours ago, a second specialOfferTime call must keep that start. That
        // leaves 24 h − 23 h = 1 h, checked to within one minute.
        startedHoursAgo(23);
        GlobalSettings.specialOfferTime(context);
        long remain = GlobalSettings.getSpecialRemainTime(context, 24);
        assertTrue(remain > HOUR - 60000 && remain <= HOUR);
        assertTrue(GlobalSettings.shouldShowSpecialOffer(context, 24));

        // Twenty-five hours after the start, a 24-hour window is closed and its remaining time
        // reads 0. A 48-hour window from the same start is still open.
        startedHoursAgo(25);
        assertFalse(GlobalSettings.shouldShowSpecialOffer(context, 24));
        assertEquals(0, GlobalSettings.getSpecialRemainTime(context, 24));
        assertTrue(GlobalSettings.shouldShowSpecialOffer(context, 48));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("global_settings", Context.MODE_PRIVATE);
    }

    /**
     * hours * HOUR is computed in long arithmetic because HOUR is a long, so large hour counts
     * cannot overflow int.
     */
    private void startedHoursAgo(int hours) {
        prefs().edit().putLong("specialOfferTime", System.currentTimeMillis() - hours * HOUR).commit();
    }
}
