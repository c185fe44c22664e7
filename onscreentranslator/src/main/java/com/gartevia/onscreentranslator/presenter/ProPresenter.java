/*
 * Runs the Pro purchase screen on Google Play Billing, using the Pro remote config product set.
 * subscribe creates the billing client. Once the connection is set up, a subscription details
 * query and then an in-app details query fill one BubblePurchase, which is passed to the view at
 * the end. The product ids recorded during those queries are what onPurchasesUpdated checks to
 * send each finished purchase to the subscription or in-app handler. Each handler acknowledges the
 * purchase, runs IAPVerify, and on its answer grants or removes the product id in GlobalSettings
 * and reports to the view.
 */
package com.gartevia.onscreentranslator.presenter;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.hwangjr.rxbus.RxBus;
import com.gartevia.onscreentranslator.BubbleApplication;
import com.gartevia.onscreentranslator.IAPVerify;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.ProContract;
import com.gartevia.onscreentranslator.event.PurchaseEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.PurchaseUtil;
import com.gartevia.onscreentranslator.vo.BubblePurchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProPresenter implements ProContract.Presenter, PurchasesUpdatedListener {

    /**
     * Provides the Context and Activity for billing and receives product details and result
     * messages.
     */
    private ProContract.View view;
    /**
     * Assigned in initBilling; purchase and the acknowledgement step dereference it, so subscribe
     * must have run first.
     */
    private BillingClient mBillingClient;
    /**
     * Filled by querySubsSku on each query without clearing; onPurchasesUpdated uses it to
     * recognise subscription purchases.
     */
    private final List<String> subsSkuList = new ArrayList<>();
    /**
     * Filled by queryInAppSku; onPurchasesUpdated uses it to recognise one-time purchases.
     */
    private final List<String> inAppSkuList = new ArrayList<>();

    public ProPresenter(ProContract.View view) {
        this.view = view;
    }

    Context getContext() {
        return view.getContext();
    }

    @Override
    public void subscribe() {
        // This object is filled in place by both detail queries and then handed to view.updateSku.
        BubblePurchase purchase = PurchaseUtil.getPurchase(RemoteConfig.getPurchasePro());

        initBilling(purchase);
    }

    @Override
    public void purchase(SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // Throws ClassCastException unless the view's Context is an Activity; the flow's result is
        // delivered to onPurchasesUpdated.
        mBillingClient.launchBillingFlow((Activity) view.getContext(), flowParams);
    }

    /**
     * setListener(this) routes purchase results back here; the connection is asynchronous, and
     * queries begin only inside onBillingSetupFinished.
     */
    public void initBilling(BubblePurchase purchase) {

        mBillingClient = BillingClient.newBuilder(view.getContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any non-OK setup code the query chain never starts and the view gets no
                // product details.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySubsSku(purchase);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    /**
     * Queries the three subscription products and copies each returned SkuDetails into the
     * matching slot, then moves on to the in-app query.
     */
    private void querySubsSku(BubblePurchase purchase) {
        String skuYearlyFull = purchase.skuYearlyFull.sku;
        String skuYearlySpecial = purchase.skuYearlySpecial.sku;
        String skuMonthly = purchase.skuMonthly.sku;

        List<String> skuList = new CopyOnWriteArrayList<>();
        skuList.add(skuYearlyFull);
        skuList.add(skuYearlySpecial);
        skuList.add(skuMonthly);

        // Ids are stored before the asynchronous query, so purchase routing works whether or not
        // the query succeeds.
        subsSkuList.addAll(skuList);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // process the result.
                        if (skuDetailsList == null) {
                            return;
                        }
                        // Ids equal to neither yearly product fall through to the monthly slot; a
                        // product missing from the response leaves its skuDetails unchanged.
                        for (SkuDetails details : skuDetailsList) {
                            String sku = details.getSku();
                            if (sku.equals(skuYearlyFull)) {
                                purchase.skuYearlyFull.skuDetails = details;
                            } else if (sku.equals(skuYearlySpecial)) {
                                purchase.skuYearlySpecial.skuDetails = details;
                            } else {
                                purchase.skuMonthly.skuDetails = details;
                            }
                        }
                        // Reached only for an OK result with a non-null list, so the view update
                        // depends on both queries succeeding.
                        queryInAppSku(purchase);
                    }
                });
    }

    /**
     * Final query of the chain: the two lifetime products with the INAPP type, matched into their
     * slots.
     */
    private void queryInAppSku(BubblePurchase purchase) {
        String skuLifeTimeFull = purchase.skuLifeTimeFull.sku;
        String skuLifeTimeSpecial = purchase.skuLifeTimeSpecial.sku;

        List<String> skuList = new CopyOnWriteArrayList<>();
        skuList.add(skuLifeTimeFull);
        skuList.add(skuLifeTimeSpecial);

        inAppSkuList.addAll(skuList);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // process the result.
                        if (skuDetailsList == null) {
                            return;
                        }
                        for (SkuDetails details : skuDetailsList) {
                            String sku = details.getSku();
                            if (sku.equals(skuLifeTimeFull)) {
                                purchase.skuLifeTimeFull.skuDetails = details;
                            } else {
                                // Every detail that is not the full lifetime product is placed in
                                // the special slot.
                                purchase.skuLifeTimeSpecial.skuDetails = details;
                            }
                        }
                        // Delivers the completed purchase data; no other code here calls
                        // updateSku.
                        view.updateSku(purchase);
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only an OK result with a non-null list grants anything; cancellation and other codes
        // just log, e.g. a code of 7 yields the value "ERROR:7".
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            for (Purchase purchase : list) {
                // Logged for every purchase in the list before any id check.
                FireBaseStatics.onEvent("removeAds", "state", "success");
                // The break ends the scan at the first equal id, so repeated entries do not
                // double-handle a purchase; both loops run, so an id in both lists reaches both
                // handlers.
                for (String sku : subsSkuList) {
                    if (sku.equals(purchase.getSku())) {
                        handleSubsPurchase(purchase);
                        break;
                    }
                }
                for (String sku : inAppSkuList) {
                    if (sku.equals(purchase.getSku())) {
                        handleInAppPurchase(purchase);
                        break;
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            FireBaseStatics.onEvent("removeAds", "state", "cancel");
        } else {
            FireBaseStatics.onEvent("removeAds", "state", "ERROR:" + billingResult.getResponseCode());
        }
    }

    /**
     * Starts acknowledgement and server verification in parallel; neither waits for the other, and
     * only verification decides the grant.
     */
    private void handleSubsPurchase(Purchase purchase) {
        confirmPurchase(purchase);

        IAPVerify iapVerify = new IAPVerify();
        String sku = purchase.getSku();
        String token = purchase.getPurchaseToken();

        String pkg = getContext().getPackageName();
        iapVerify.verifySubs(sku, token, pkg);

        // Status 200 saves the id, posts a PurchaseEvent on RxBus and shows success; any other
        // status removes the id and shows a failure message.
        iapVerify.setOnCompleteListener(message -> {
            System.out.println(message.message + " from " + "ProPresenter");
            if (message.status == 200) {
                GlobalSettings.addSku(BubbleApplication.getAppContext(), sku);
                RxBus.get().post(new PurchaseEvent());
                view.showMessage("Congratulations! Purchase successful!");
                FireBaseStatics.onEvent("iapSucceedOnPro");
            } else {
                GlobalSettings.removeSku(BubbleApplication.getAppContext(), sku);
                view.showMessage("Sorry, purchase failed,please try again.");
                FireBaseStatics.onEvent("iapFailedOnPro");
            }
        });
    }

    /**
     * Mirrors handleSubsPurchase but verifies through verifyInApps.
     */
    private void handleInAppPurchase(Purchase purchase) {
        confirmPurchase(purchase);

        IAPVerify iapVerify = new IAPVerify();
        String sku = purchase.getSku();
        String token = purchase.getPurchaseToken();

        String pkg = getContext().getPackageName();
        iapVerify.verifyInApps(sku, token, pkg);

        iapVerify.setOnCompleteListener(message -> {
            System.out.println(message.message + " from " + "ProPresenter");
            if (message.status == 200) {
                GlobalSettings.addSku(BubbleApplication.getAppContext(), sku);
                RxBus.get().post(new PurchaseEvent());
                view.showMessage("Congratulations! Purchase successful!");
                FireBaseStatics.onEvent("iapSucceedOnPro");
            } else {
                GlobalSettings.removeSku(BubbleApplication.getAppContext(), sku);
                view.showMessage("Sorry, purchase failed,please try again.");
                FireBaseStatics.onEvent("iapFailedOnPro");
            }
        });
    }

    /**
     * Sends the purchase token for acknowledgement; the callback only logs ackOK or ackFailed.
     */
    private void confirmPurchase(Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                FireBaseStatics.onEvent("ackOK");
            } else {
                FireBaseStatics.onEvent("ackFailed");
            }
        });
    }
}
