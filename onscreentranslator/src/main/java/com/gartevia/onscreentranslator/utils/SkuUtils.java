/*
 * Builds the fixed SKU descriptors shown as purchase options. Each is a SkuPurchase with an id, a
 * title, a description and flags for special offer, free trial, full price, subscription, monthly
 * and exp. formatSubsSkuList and formatInAppSkuList gather three of them into a SkuList and turn
 * it into JSON with Gson, and getSkuList parses such JSON back. Each getter builds a new object
 * per call, so a caller can change the result without affecting later calls.
 */
package com.gartevia.onscreentranslator.utils;

import com.google.gson.Gson;
import com.gartevia.onscreentranslator.vo.SkuList;
import com.gartevia.onscreentranslator.vo.SkuPurchase;

import java.util.ArrayList;

public class SkuUtils {

    public static SkuPurchase getInAppSpecial(){

        SkuPurchase special = new SkuPurchase();

        // The special and full in-app entries differ only in sku, des, and the specialOffer and
        // full flags.
        special.sku="sku_pro_special_offer";
        special.title = "Forever";
        special.des = "Special offer in";
        special.specialOffer = true;
        special.freeTrail = false;
        special.full = false;
        special.subs = false;
        special.monthly = false;
        special.exp = false;

        return special;
    }


    public static SkuPurchase getInAppFullPrice(){
        SkuPurchase full = new SkuPurchase();

        full.sku="sku_pro";
        full.title = "Forever";
        full.des = "Get the best of the app";
        full.specialOffer = false;
        full.freeTrail = false;
        full.full = true;
        full.subs = false;
        full.monthly = false;
        full.exp = false;

        return full;
    }

    public static SkuPurchase getSubsSpecial(){

        SkuPurchase special = new SkuPurchase();

        // Uses the same sku as the yearly special in PurchaseUtil.getPro.
        special.sku="sku_pro_a_year_special";
        special.title = "1 Year";
        special.des = "Special offer in";
        special.specialOffer = true;
        special.freeTrail = false;
        special.full = false;
        special.subs = true;
        special.monthly = false;
        special.exp = false;

        return special;
    }


    public static SkuPurchase getSubsFullPrice(){
        SkuPurchase full = new SkuPurchase();

        full.sku="sku_pro_a_year";
        full.title = "1 Year";
        full.des = "Get the best of the app";
        full.specialOffer = false;
        full.freeTrail = false;
        full.full = true;
        full.subs = true;
        full.monthly = false;
        full.exp = false;

        return full;
    }


    public static SkuPurchase getMonthly(){
        SkuPurchase monthly = new SkuPurchase();

        // Uses the same monthly sku as PurchaseUtil.getPro, but here freeTrail is true and exp is
        // false, where getPro sets the opposite.
        monthly.sku="sku_pro_monthky_new";
        monthly.title = "30 Days";
        monthly.des = "Save 50% on first month";
        monthly.specialOffer = false;
        monthly.freeTrail = true;
        monthly.full = false;
        monthly.subs = true;
        monthly.monthly = true;
        monthly.exp = false;

        return monthly;
    }


    /**
     * The order is special, full, monthly; the monthly entry is shared with formatInAppSkuList.
     */
    public static String formatSubsSkuList(){
        SkuList skuList = new SkuList();

        skuList.skuList = new ArrayList<>();
        skuList.skuList.add(getSubsSpecial());
        skuList.skuList.add(getSubsFullPrice());
        skuList.skuList.add(getMonthly());

        return new Gson().toJson(skuList);
    }

    public static String formatInAppSkuList(){
        SkuList skuList = new SkuList();

        skuList.skuList = new ArrayList<>();
        skuList.skuList.add(getInAppSpecial());
        skuList.skuList.add(getInAppFullPrice());
        skuList.skuList.add(getMonthly());

        return new Gson().toJson(skuList);
    }


    /**
     * Reverses the two format methods.
     */
    public static SkuList getSkuList(String skuListString){
        return new Gson().fromJson(skuListString,SkuList.class);
    }

}
