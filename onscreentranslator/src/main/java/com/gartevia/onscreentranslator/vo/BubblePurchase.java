/*
 * Plain data holder for a purchase screen: monthly, yearly and lifetime SKUs in full and special
 * forms, a show flag per plan, on/off switches and hour counts for the yearly and lifetime special
 * offers, and discount labels.
 */
package com.gartevia.onscreentranslator.vo;

public class BubblePurchase {
    public boolean specialEnabledLifeTime;
    public boolean specialEnableYearly;
    public int specialHoursLifeTime;
    public int specialHoursYearly;
    public BubbleSku skuMonthly;
    public BubbleSku skuYearlyFull;
    public BubbleSku skuYearlySpecial;
    public BubbleSku skuLifeTimeFull;
    public BubbleSku skuLifeTimeSpecial;
    public boolean showMonthly;
    public boolean showYearly;
    public boolean showLifeTime;
    public String discountYearly;
    public String discountLifeTime;
}
