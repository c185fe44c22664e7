/*
 * Builds the two purchase-screen configurations, one for the pro tier and one for the pro-plus
 * tier, as BubblePurchase objects and turns each into a JSON string with Gson; getPurchase turns
 * such a string back into a BubblePurchase. Both builders fill the same fields in the same order:
 * visibility flags for the lifetime, yearly and monthly options, discount labels, and
 * special-offer hour counts and enable flags. They then attach five BubbleSku objects: full and
 * special lifetime, full and special yearly, and monthly. No state is shared, and each call
 * creates new objects.
 */
package com.gartevia.onscreentranslator.utils;

import com.google.gson.Gson;
import com.gartevia.onscreentranslator.vo.BubblePurchase;
import com.gartevia.onscreentranslator.vo.BubbleSku;

public class PurchaseUtil {

    public static String getPro(){

        BubblePurchase bubblePurchase = new BubblePurchase();

        // The pro tier offers the lifetime and monthly options and hides the yearly one;
        // getProPlus swaps the lifetime and yearly flags.
        bubblePurchase.showLifeTime = true;
        bubblePurchase.showYearly = false;
        bubblePurchase.showMonthly = true;
        bubblePurchase.discountLifeTime = "50%";
        bubblePurchase.discountYearly = "50%";
        bubblePurchase.specialHoursLifeTime = 24;
        bubblePurchase.specialHoursYearly = 24;
        bubblePurchase.specialEnabledLifeTime = true;
        bubblePurchase.specialEnableYearly = true;

        BubbleSku skuSpecial = new BubbleSku();
        skuSpecial.sku="sku_pro_low_special_offer";

        BubbleSku skuFullAppPrice = new BubbleSku();
        skuFullAppPrice.sku= "sku_pro_low";

        BubbleSku skuAYear = new BubbleSku();
        skuAYear.sku="sku_pro_a_year_special";

        BubbleSku skuAYearFull = new BubbleSku();
        skuAYearFull.sku="sku_pro_a_year";

        BubbleSku skuMonthly = new BubbleSku();
        // The monthly SKU is the only one here given freeTrail and exp values; the other four keep
        // whatever defaults BubbleSku has.
        skuMonthly.freeTrail = false;
        skuMonthly.exp = true;
        skuMonthly.sku="sku_pro_monthky_new";

        bubblePurchase.skuLifeTimeFull = skuFullAppPrice;
        bubblePurchase.skuLifeTimeSpecial = skuSpecial;
        bubblePurchase.skuYearlyFull = skuAYearFull;
        bubblePurchase.skuYearlySpecial = skuAYear;
        bubblePurchase.skuMonthly = skuMonthly;

        return new Gson().toJson(bubblePurchase);

    }

    public static String getProPlus(){

        BubblePurchase bubblePurchase = new BubblePurchase();

        bubblePurchase.showLifeTime = false;
        bubblePurchase.showYearly = true;
        bubblePurchase.showMonthly = true;
        bubblePurchase.discountLifeTime = "50%";
        bubblePurchase.discountYearly = "50%";
        // The lifetime special window is 48 hours here against 24 in getPro, while the yearly
        // window stays at 24.
        bubblePurchase.specialHoursLifeTime = 48;
        bubblePurchase.specialHoursYearly = 24;
        bubblePurchase.specialEnabledLifeTime = true;
        bubblePurchase.specialEnableYearly = true;

        BubbleSku skuSpecial = new BubbleSku();
        skuSpecial.sku="sku_pro_plus_special_offer";

        BubbleSku skuFullAppPrice = new BubbleSku();
        skuFullAppPrice.sku= "sku_pro_plus";

        BubbleSku skuAYear = new BubbleSku();
        skuAYear.sku="sku_pro_plus_yearly_special_offer";

        BubbleSku skuAYearFull = new BubbleSku();
        skuAYearFull.sku="sku_pro_plus_yearly";

        BubbleSku skuMonthly = new BubbleSku();
        skuMonthly.freeTrail = false;
        skuMonthly.exp = true;
        skuMonthly.sku="sku_pro_plus_monthly";

        bubblePurchase.skuLifeTimeFull = skuFullAppPrice;
        bubblePurchase.skuLifeTimeSpecial = skuSpecial;
        bubblePurchase.skuYearlyFull = skuAYearFull;
        bubblePurchase.skuYearlySpecial = skuAYear;
        bubblePurchase.skuMonthly = skuMonthly;

        return new Gson().toJson(bubblePurchase);

    }


    /**
     * Reverses getPro and getProPlus; malformed JSON makes Gson throw a JsonSyntaxException.
     */
    public static BubblePurchase getPurchase(String json){
        return new Gson().fromJson(json, BubblePurchase.class);
    }

}
