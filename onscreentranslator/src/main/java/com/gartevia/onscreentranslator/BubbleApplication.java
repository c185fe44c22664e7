/*
 * Brings up the app's shared services at process start, in a fixed order: it restores and
 * re-verifies store purchases, starts the ads SDK, probes the on-device text recognizer once, and
 * requests a Baidu OCR access token. Results go into GlobalSettings flags and SKU lists that other
 * code reads later. Verified purchases also post a PurchaseEvent on RxBus. The static application
 * context is shared through getAppContext, which the asynchronous purchase callbacks depend on.
 */
package com.gartevia.onscreentranslator;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.vision.text.TextRecognizer;
import com.hwangjr.rxbus.RxBus;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.event.PurchaseEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BubbleApplication extends MultiDexApplication {
    /**
     * Set at the start of onCreate; getAppContext returns null until then.
     */
    private static Context context;
    private static final String TAG = "BubbleApplication";
    private static final boolean SHOW_JSON = true;
    public static Intent data;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before queryPurchase, because the verification callbacks it starts call
        // getAppContext.
        context = getApplicationContext();
        queryPurchase();
        initAdMob();
        checkoutOCR();
        initBaiduOCR();
        formatJson();
    }

    /**
     * Requests an access token asynchronously with the key and secret. The callback stores true on
     * success and false on error, so the flag always reflects the latest attempt. Until the
     * callback runs, the flag keeps whatever value an earlier launch stored.
     */
    private void initBaiduOCR() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                Log.d(TAG, "baiduOCR available");
                GlobalSettings.setBaiduOCRAvailable(BubbleApplication.this, true);
            }
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                Log.d(TAG, "baiduOCR Error:" + error.getMessage());
                GlobalSettings.setBaiduOCRAvailable(BubbleApplication.this, false);
            }
        }, this,  "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");
    }

    /**
     * On an io thread, if the "ja" data file is missing, copies the whole tessdata asset tree to
     * external storage and then writes the ja file's bytes to the "en" file path. The emitted
     * value is observed on the main thread and is only logged.
     */
    private void copyTessData() {
        Observable
                .create(e -> {
                    if(!FileUtil.isTessDataExist(BubbleApplication.this, "ja")) {
                        copyAssets("tessdata");
                        copy(FileUtil.getTessDataFile(BubbleApplication.this, "ja"), FileUtil.getTessDataFile(BubbleApplication.this, "en"));
                    }
                    e.onNext("ja");
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( t -> {
                    Log.d(TAG, "TessData copy succeed!");
                });
    }

    private void checkoutOCR() {
        // The probe runs once per install, because setOCRChecked persists the flag that skips it
        // on later launches.
        if(GlobalSettings.ocrChecked(this)){
            return;
        }
        TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();

        boolean ocrAvailable = textRecognizer.isOperational();
        // Only the operational state is needed, so the recognizer is released right after the
        // check.
        textRecognizer.release();

        GlobalSettings.setOCRAvailable(this, ocrAvailable);
        GlobalSettings.setOCRChecked(this);

        FireBaseStatics.onEvent("OCR", "state", ocrAvailable ? "good" : "bad");
    }
    /**
     * Streams src into dst in 1024-byte chunks and stops when read returns -1 at end of file.
     * Try-with-resources closes both streams even if a read or write throws. Any IOException
     * propagates to the caller.
     */
    private void copy (File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Recursively mirrors an asset path under getExternalFilesDir. A non-empty listing is treated
     * as a directory and a leaf is copied byte for byte. For example, "tessdata" holding "x"
     * creates dir/tessdata, then recurses on "tessdata/x", whose listing is empty, so it is copied
     * to dir/tessdata/x.
     */
    private void copyAssets(String path) {
        AssetManager assetManager = getAssets();
        String assets[] = null;
        String dir = getExternalFilesDir(null)+ "/";

        try {
            assets = assetManager.list(path);
            if (assets == null)
                return;
            if (assets.length > 0) {
                // 创建本机目录
                File fileDir = new File(dir + path);
                fileDir.mkdirs();

                // 继续向下一级复制
                for (String asset : assets) {
                    String subPath = path + "/" + asset;
                    copyAssets(subPath);
                    // 恢复路径
                    path = subPath.substring(0, subPath.lastIndexOf('/'));
                }
                return;
            } else {
                InputStream is = assetManager.open(path);
                FileOutputStream fos = new FileOutputStream(new File(dir + path));
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            // Each recursive call catches its own IOException, so one failing file does not stop
            // its siblings from being copied.
            e.printStackTrace();
        }
    }

    private void initAdMob() {
        // The completion callback only logs.
        MobileAds.initialize(this, status -> Log.d("BubbleApplication", "Admob init succeed!"));
    }

    private void queryPurchase() {
        // When a check is due, the stored SKU list is cleared and the check time stamped.
        // Entitlements are then rebuilt only from purchases the verifier confirms on this run.
        // Otherwise, earlier SKUs stay until a verification removes them.
        if(GlobalSettings.shouldCheckIAP(this)) {
            GlobalSettings.setEmptyBingSku(this);
            GlobalSettings.setLastIAPCheckTime(this);
        }
        // The purchase-update listener is empty; only purchases that already exist are queried at
        // startup.
        BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener((billingResult, list) -> {

        }).build();

        final BillingClient finalClient = billingClient;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Any other response code, like a disconnect, does nothing and is not retried.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Purchase.PurchasesResult subs = finalClient.queryPurchases(BillingClient.SkuType.SUBS);
                    if (subs.getPurchasesList() != null) {
                        for (Purchase purchase : subs.getPurchasesList()) {
                            // Unacknowledged subscriptions are acknowledged before verification;
                            // in-app purchases are not acknowledged here.
                            if(!purchase.isAcknowledged()) {
                                ackPurchase(finalClient, purchase);
                            }
                            handleSubs(purchase);
                        }
                    }
                    Purchase.PurchasesResult iap = finalClient.queryPurchases(BillingClient.SkuType.INAPP);
                    if (iap.getPurchasesList() != null) {
                        for (Purchase purchase : iap.getPurchasesList()) {
                            handleInApp(purchase);
                        }
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    /**
     * Checks the subscription token through IAPVerify. A status of 200 adds the SKU and posts a
     * PurchaseEvent so subscribers can refresh; any other status removes the SKU. Both outcomes
     * are logged to analytics.
     */
    private void handleSubs(Purchase purchase) {
        IAPVerify verifier = new IAPVerify();
        verifier.verifySubs(purchase.getSku(), purchase.getPurchaseToken(), getPackageName());

        verifier.setOnCompleteListener(msg -> {
            System.out.println("handleSubs:" + purchase.getSku());
            System.out.println(msg.message);
            if(msg.status == 200) {
                GlobalSettings.addSku(getAppContext(), purchase.getSku());
                RxBus.get().post(new PurchaseEvent());
                FireBaseStatics.onEvent("iapSucceedOnApplication");
            } else {
                GlobalSettings.removeSku(getAppContext(), purchase.getSku());
                FireBaseStatics.onEvent("iapFailedOnApplication");
            }
        });
    }

    /**
     * Same flow as handleSubs, but through verifyInApps for one-time purchases.
     */
    private void handleInApp(Purchase purchase) {
        IAPVerify verifier = new IAPVerify();
        verifier.verifyInApps(purchase.getSku(), purchase.getPurchaseToken(), getPackageName());

        verifier.setOnCompleteListener(msg -> {
            System.out.println("handleInApp:" + purchase.getSku());
            System.out.println(msg.message);
            if(msg.status == 200) {
                GlobalSettings.addSku(getAppContext(), purchase.getSku());
                RxBus.get().post(new PurchaseEvent());
                FireBaseStatics.onEvent("iapSucceedOnApplication");
            } else {
                GlobalSettings.removeSku(getAppContext(), purchase.getSku());
                FireBaseStatics.onEvent("iapFailedOnApplication");
            }
        });
    }

    private void ackPurchase(BillingClient client, Purchase purchase) {
        // The result is only logged. A failed acknowledgement is not retried here, but the next
        // launch finds the purchase still unacknowledged and tries again.
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), billingResult -> {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                FireBaseStatics.onEvent("ackOK");
            } else {
                FireBaseStatics.onEvent("ackFailed");
            }
        });
    }

    /**
     * Returns the context stored in onCreate, so callers running before onCreate get null.
     */
    public static Context getAppContext() {
        return context;
    }

    private void formatJson(){
    }
}
