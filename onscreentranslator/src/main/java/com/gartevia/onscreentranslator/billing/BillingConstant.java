/*
 * Holds three product identifier strings. SKU_A_MONTH sends "sku_one_month", whose wording differs
 * from the constant name.
 */
package com.gartevia.onscreentranslator.billing;

public class BillingConstant {
    public static final String SKU_PRO_A_YEAR = "sku_pro_a_year";
    public static final String SKU_PRO_A_YEAR_SPECIAL = "sku_pro_a_year_special";
    public static final String SKU_A_MONTH = "sku_one_month";
}
