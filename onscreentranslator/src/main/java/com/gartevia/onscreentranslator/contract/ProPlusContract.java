/*
 * Defines the same shape as ProContract, with two additions on the Presenter: a boolean check
 * shouldShowPlusTrail and the text getPlusTrailHint.
 */
package com.gartevia.onscreentranslator.contract;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.gartevia.onscreentranslator.vo.BubblePurchase;

public interface ProPlusContract {
    interface View {
        void updateSku(BubblePurchase model);

        void showMessage(String message);

        Context getContext();
    }

    interface Presenter {
        void subscribe();

        boolean shouldShowPlusTrail();

        void purchase(SkuDetails d);

        String getPlusTrailHint();
    }
}
