/*
 * Runs the Pro Plus purchase screen on Google Play Billing. subscribe builds a BubblePurchase from
 * remote configuration and opens a billing connection. When setup succeeds, a subscription details
 * query is chained into an in-app details query, and the filled BubblePurchase then goes to the
 * view. Both queries record their product ids in shared lists, and onPurchasesUpdated uses those
 * lists to route each completed purchase to the subscription or in-app handler. Each handler
 * acknowledges the purchase, asks IAPVerify to check it and, on the result, stores or removes the
 * product id in GlobalSettings and tells the view; trial availability and its counter text are
 * answered alongside.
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
import com.gartevia.onscreentranslator.contract.ProPlusContract;
import com.gartevia.onscreentranslator.event.PurchaseEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.PurchaseUtil;
import com.gartevia.onscreentranslator.vo.BubblePurchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProPlusPresenter implements ProPlusContract.Presenter, PurchasesUpdatedListener {

    /**
     * The view supplies the Context for the billing client and the Activity for the billing flow,
     * and it receives product details and messages.
     */
    private ProPlusContract.View view;
    /**
     * Created in initBilling and null until subscribe has run, so purchase and the handlers depend
     * on subscribe being called first.
     */
    private BillingClient mBillingClient;
    /**
     * Subscription product ids added by querySubsSku; they are appended on every query, never
     * cleared, and read by onPurchasesUpdated to choose handleSubsPurchase.
     */
    private final List<String> subsSkuList = new ArrayList<>();
    /**
     * In-app product ids added by queryInAppSku, used the same way to choose handleInAppPurchase.
     */
    private final List<String> inAppSkuList = new ArrayList<>();

    public ProPlusPresenter(ProPlusContract.View view) {
        this.view = view;
    }

    Context getContext() {
        return view.getContext();
    }

    @Override
    public void subscribe() {
        // Product ids come from the Pro Plus remote config value; the detail queries fill this
        // same object in place before it reaches the view.
        BubblePurchase purchaseProPlus = PurchaseUtil.getPurchase(RemoteConfig.getPurchaseProPlus());
        initBilling(purchaseProPlus);
    }

    @Override
    public void purchase(SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The cast requires the view's Context to be an Activity, otherwise it throws
        // ClassCastException; the outcome arrives later in onPurchasesUpdated.
        mBillingClient.launchBillingFlow((Activity) view.getContext(), flowParams);
    }

    @Override
    public boolean shouldShowPlusTrail() {
        // The remote switch overrides the counter: with Plus disabled, no trial is offered
        // whatever the count.
        if(!RemoteConfig.plusEnable()){
            return false;
        }
        int usedTrialCount = GlobalSettings.getPlusTrailCount(getContext());
        long  plusTrailTotal = RemoteConfig.getPlusTrailCount();

        // Compares the locally stored used count with the remote total, e.g. used 2 of 3 gives
        // true and used 3 of 3 gives false; a remote total of 0 never offers a trial.
        return usedTrialCount<plusTrailTotal;
    }

    @Override
    public String getPlusTrailHint() {
        int usedTrialCount = GlobalSettings.getPlusTrailCount(getContext());
        long  plusTrailTotal = RemoteConfig.getPlusTrailCount();
        // Remaining count first, then total: total 3 and used 1 gives "Have a Try(2/3)"; the
        // difference is not clamped, so used 4 of 3 gives "Have a Try(-1/3)".
        return "Have a Try("+(plusTrailTotal-usedTrialCount)+"/"+plusTrailTotal+")";
    }

    /**
     * Builds a client that reports purchases back to this presenter and accepts pending purchases,
     * then connects asynchronously; detail queries start only from the setup callback.
     */
    public void initBilling(BubblePurchase purchase) {
        mBillingClient = BillingClient.newBuilder(view.getContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any non-OK setup result ends the chain here, so view.updateSku is never reached.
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
     * Requests details for the three subscription products, attaches each result to its slot in
     * purchase and, on success, continues with queryInAppSku.
     */
    private void querySubsSku(BubblePurchase purchase) {
        String skuYearlyFull = purchase.skuYearlyFull.sku;
        String skuYearlySpecial = purchase.skuYearlySpecial.sku;
        String skuMonthly = purchase.skuMonthly.sku;

        List<String> skuList = new CopyOnWriteArrayList<>();
        skuList.add(skuYearlyFull);
        skuList.add(skuYearlySpecial);
        skuList.add(skuMonthly);

        // Recorded before the query runs, so onPurchasesUpdated can route these ids even when the
        // query fails.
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
                        // Matching is by id, and any detail not equal to either yearly id is
                        // stored in the monthly slot; slots with no returned detail keep their
                        // previous skuDetails.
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
                        // The in-app query starts only after an OK, non-null subscription
                        // response; an error or null list stops the chain before the view update.
                        queryInAppSku(purchase);
                    }
                });
    }

    /**
     * Same pattern for the two lifetime products with the INAPP type; this is the last step of the
     * chain.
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
                                // Any detail whose id is not the full lifetime id is stored in the
                                // special slot.
                                purchase.skuLifeTimeSpecial.skuDetails = details;
                            }
                        }
                        // The only place the view receives the filled BubblePurchase.
                        view.updateSku(purchase);
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Play calls this with the results of flows started in purchase. An OK result with a list
        // routes each purchase; a cancel or any other code is only logged, with the numeric code
        // appended to the event value.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            for (Purchase purchase : list) {
                // Logged once per purchase before its id is matched, so purchases matching neither
                // list are still counted as success.
                FireBaseStatics.onEvent("removeAds", "state", "success");
                // Linear scan; the break stops at the first match, so duplicate entries from
                // repeated queries cause one call. An id present in both lists is passed to both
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
     * Acknowledgement and verification both start here and finish asynchronously and
     * independently; the stored grant depends only on the verification result.
     */
    private void handleSubsPurchase(Purchase purchase) {
        confirmPurchase(purchase);

        IAPVerify iapVerify = new IAPVerify();
        String sku = purchase.getSku();
        String token = purchase.getPurchaseToken();

        String pkg = getContext().getPackageName();
        iapVerify.verifySubs(sku, token, pkg);

        // Status 200 grants access: the product id is saved in GlobalSettings and a PurchaseEvent
        // is posted on RxBus for other subscribers. Any other status removes that id, so a failed
        // check also drops an earlier grant of the same product.
        iapVerify.setOnCompleteListener(message -> {
            System.out.println(message.message + " from " + "ProPlusPresenter");
            if (message.status == 200) {
                GlobalSettings.addSku(BubbleApplication.getAppContext(), sku);
                RxBus.get().post(new PurchaseEvent());
                view.showMessage("Congratulations! Purchase successful!");
                FireBaseStatics.onEvent("iapSucceedOnProPlus");
            } else {
                GlobalSettings.removeSku(BubbleApplication.getAppContext(), sku);
                view.showMessage("Sorry, purchase failed,please try again.");
                FireBaseStatics.onEvent("iapFailedOnProPlus");
            }
        });
    }

    /**
     * Same flow as handleSubsPurchase, except the check goes through verifyInApps.
     */
    private void handleInAppPurchase(Purchase purchase) {
        confirmPurchase(purchase);

        IAPVerify iapVerify = new IAPVerify();
        String sku = purchase.getSku();
        String token = purchase.getPurchaseToken();

        String pkg = getContext().getPackageName();
        iapVerify.verifyInApps(sku, token, pkg);

        iapVerify.setOnCompleteListener(message -> {
            System.out.println(message.message + " from " + "ProPlusPresenter");
            if (message.status == 200) {
                GlobalSettings.addSku(BubbleApplication.getAppContext(), sku);
                RxBus.get().post(new PurchaseEvent());
                view.showMessage("Congratulations! Purchase successful!");
                FireBaseStatics.onEvent("iapSucceedOnProPlus");
            } else {
                GlobalSettings.removeSku(BubbleApplication.getAppContext(), sku);
                view.showMessage("Sorry, purchase failed,please try again.");
                FireBaseStatics.onEvent("iapFailedOnProPlus");
            }
        });
    }

    /**
     * Acknowledges the purchase token with Play; the callback only records an analytics event and
     * does not change the grant.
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
