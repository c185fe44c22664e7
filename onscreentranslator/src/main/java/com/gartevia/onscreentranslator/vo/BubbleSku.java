package com.gartevia.onscreentranslator.vo;

import com.android.billingclient.api.SkuDetails;

/**
 * Holds one billing SkuDetails together with its product id, display text, and trial and expiry
 * flags.
 */
public class BubbleSku {
    public boolean freeTrail;
    public String title;
    public String des;
    public String sku;
    public boolean exp;
    public SkuDetails skuDetails;
}
