/*
 * Defines the pro-purchase pair. The View takes a BubblePurchase and text messages, and the
 * Presenter starts a purchase from a Play Billing SkuDetails.
 */
package com.gartevia.onscreentranslator.contract;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.gartevia.onscreentranslator.vo.BubblePurchase;

public interface ProContract {
    interface View {
        void updateSku(BubblePurchase model);

        void showMessage(String message);

        Context getContext();
    }

    interface Presenter {
        void subscribe();

        void purchase(SkuDetails d);
    }
}
