package com.gartevia.onscreentranslator.vo;

import java.util.List;

/**
 * Wraps a list of SKU purchases.
 */
public class SkuList {
    public List<SkuPurchase> skuList;
}
