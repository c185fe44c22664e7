package com.gartevia.onscreentranslator.vo;

/**
 * Holds a regular hint and a sale hint; FreeDialog shows saleHint only when showSale is set and a
 * special offer applies.
 */
public class FreeHintWrapper {
    public FreeHint freeHint;
    public FreeHint saleHint;
    public boolean showSale;
}
