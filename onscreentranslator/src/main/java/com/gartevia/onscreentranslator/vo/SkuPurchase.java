package com.gartevia.onscreentranslator.vo;

import com.android.billingclient.api.SkuDetails;

/**
 * Purchase option; flags mark monthly, full, special offer and subscription.
 */
public class SkuPurchase {
    public boolean freeTrail;
    public boolean monthly;
    public String title;
    public String des;
    public String sku;
    public boolean exp;
    public SkuDetails skuDetails;
    public boolean full;
    public boolean specialOffer;
    public boolean subs;
}
