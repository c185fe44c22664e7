/*
 * Drives HomeActivity and ResultActivity under Robolectric to check the Pro and Pro+ purchase
 * pages, the upgrade dialogs and what a delivered purchase does to the stored grants. Each home
 * test goes through launchHome, which points remote config at the test server, starts the activity
 * from the launcher intent and idles; launchHomePages then visits every pager page so that its
 * fragment view exists. The controller stays in a field so close() can tear it down after every
 * test and then reset BillingTestAccess. One test back-dates the "specialOfferTime" preference
 * before launch.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingTestAccess;
import com.android.billingclient.api.Purchase;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import cn.iwgang.countdownview.CountdownView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Pro and Pro+ pages and the purchase checks, against the billing and verification stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ProJobsTest {

    /**
     * One hour in milliseconds, the unit CountdownView.getRemainTime reports; 23 * HOUR is
     * 82,800,000 ms, an hour short of a 24-hour offer, which leaves slack for the time spent
     * launching.
     */
    private static final long HOUR = 3600000L;
    private final Application app = ApplicationProvider.getApplicationContext();
    private ActivityController<HomeActivity> home;

    @After
    public void close() {
        // Tears the activity down in lifecycle order; the null check covers tests that never
        // opened the home screen.
        if (home != null) home.pause().stop().destroy();
        home = null;
        BillingTestAccess.reset();
        // the billing stand-in hands added purchases to every client not yet collected
        System.gc();
    }

    private HomeActivity launchHome() throws Exception {
        // Runs before setup() so that remote config reads made while the activity is created,
        // started and resumed go to the test server.
        JobsTest.pointRemoteConfigAtStubServer();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        home = Robolectric.buildActivity(HomeActivity.class, main).setup();
        NewsJobsTest.idle();
        return home.get();
    }

    /** The home pager's pages, Pro+ first, once their prices have loaded. */
    private View[] launchHomePages() throws Exception {
        ViewPager pager = launchHome().findViewById(R.id.view_pager);
        View[] pages = new View[pager.getAdapter().getCount()];
        for (int i = 0; i < pages.length; i++) {
            // Making each page current and idling lets its fragment be created and its prices
            // arrive; instantiateItem is then asked for the fragment at that position so its view
            // can be read.
            pager.setCurrentItem(i);
            NewsJobsTest.idle();
            pages[i] = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
        }
        return pages;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static long countdown(View page, int id) {
        return ((CountdownView) page.findViewById(id)).getRemainTime();
    }

    @Test
    public void pagesShowTheStorePricesOfTheRemoteSkusWithTheOfferCountdown() throws Exception {
        View[] pages = launchHomePages();
        View plus = pages[0];
        View pro = pages[1];
        // purchase_pro_plus: yearly and monthly, offers of 24 (yearly) and 48 hours (lifetime)
        assertEquals(View.GONE, plus.findViewById(R.id.layout_lifetime).getVisibility());
        assertEquals(View.VISIBLE, plus.findViewById(R.id.layout_yearly).getVisibility());
        assertEquals("$0.99", text(plus, R.id.price_special_offer_yearly));
        assertEquals("$0.99", text(plus, R.id.price_full_year));
        assertTrue(countdown(plus, R.id.count_down_yearly) > 23 * HOUR);
        assertTrue(countdown(plus, R.id.count_down_lifetime) > 47 * HOUR);
        // purchase_pro: lifetime and monthly
        assertEquals(View.VISIBLE, pro.findViewById(R.id.layout_lifetime).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.layout_yearly).getVisibility());
        assertEquals("$0.99", text(pro, R.id.lifetime_special_offer));
        assertEquals("$0.99", text(pro, R.id.price_full_monthly));
        assertEquals(View.VISIBLE, pro.findViewById(R.id.layout_special_offer_lifetime).getVisibility());
    }

    @Test
    public void afterTheOfferWindowThePagesShowTheFullPriceWithoutCountdown() throws Exception {
        // Back-dates the offer start by 49 hours, past both the 24- and 48-hour windows; commit()
        // writes synchronously, so the value is in place before the activity reads it.
        app.getSharedPreferences("global_settings", Context.MODE_PRIVATE).edit()
                .putLong("specialOfferTime", System.currentTimeMillis() - 49 * HOUR).commit();
        View plus = launchHomePages()[0];
        assertEquals(View.GONE, plus.findViewById(R.id.layout_special_offer_yearly).getVisibility());
        assertEquals(View.GONE, plus.findViewById(R.id.layout_special_offer_lifetime).getVisibility());
        assertEquals("$0.99", text(plus, R.id.price_special_offer_yearly));
    }

    @Test
    public void aBoughtSkuIsAcknowledgedButTheRefusedVerificationRevokesIt() throws Exception {
        View plus = launchHomePages()[0];
        // Clears earlier analytics events so the check below sees only those from this click.
        FirebaseAnalytics.clearRecorded();
        // Starts a purchase on the Pro+ page; no purchase is delivered, so the flow is expected to
        // log state=cancel and leave billing off.
        plus.findViewById(R.id.btn_action).performClick();
        NewsJobsTest.idle();
        assertTrue(FirebaseAnalytics.getLoggedEvents().toString().contains("state=cancel"));
        assertFalse(GlobalSettings.isBilling(app));

        GlobalSettings.addSku(app, "sku_pro_plus_yearly_special_offer"); // a grant stored earlier
        // Delivers a Pro+ subscription purchase to the app's billing clients; after idling, its
        // token must be acknowledged even though the verification that follows is refused.
        Purchase purchase = BillingTestAccess.addPurchase("sku_pro_plus_yearly_special_offer", BillingClient.ProductType.SUBS);
        NewsJobsTest.idle();
        assertTrue(BillingTestAccess.acknowledgedTokens().contains(purchase.getPurchaseToken()));
        assertEquals("Sorry, purchase failed,please try again.", ShadowToast.getTextOfLatestToast());
        // The refusal also clears the grant stored above: billing and Pro+ are both off, the Pro
        // sign is hidden and the purchase pager stays visible.
        assertFalse(GlobalSettings.isBilling(app));
        assertFalse(GlobalSettings.isProPlus(app));
        assertEquals(View.GONE, home.get().findViewById(R.id.pro_sign).getVisibility());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.view_pager).getVisibility());
    }

    @Test
    public void proUsersGetTheProPlusPricesFromTheSideMenu() throws Exception {
        // A stored Pro grant makes this user Pro, so the side menu's upgrade button offers Pro+.
        GlobalSettings.addSku(app, "sku_pro_low");
        HomeActivity activity = launchHome();
        activity.findViewById(R.id.upgrade).performClick();
        NewsJobsTest.idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("Upgrade").getView();
        assertEquals("$0.99", text(dialog, R.id.price_special_offer_yearly));
        assertTrue(countdown(dialog, R.id.count_down_yearly) > 23 * HOUR);
    }

    @Test
    public void everyThirdClosedResultAdOffersPro() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        GlobalSettings.setScanAnimationEnable(app, false);
        ResultActivity.start(app);
        // Under Robolectric, ResultActivity.start only records the intent; it is taken back from
        // the shadow application and used to build the activity.
        ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 3; i++) {
            // a capture starts the scan and loads the result ad, which the user closes
            result.get().showScan();
            // Advances the main looper's clock by 600 ms so that work posted with delays up to
            // that runs before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The dialog is absent before each close, so neither of the first two closes showed
            // it.
            assertNull(result.get().getSupportFragmentManager().findFragmentByTag("UpgradePro"));
            result.get().findViewById(R.id.btn_close).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = result.get().getSupportFragmentManager().findFragmentByTag("UpgradePro").getView();
        assertEquals("$0.99", text(dialog, R.id.lifetime_special_offer));
        result.pause().stop().destroy();
    }
}
