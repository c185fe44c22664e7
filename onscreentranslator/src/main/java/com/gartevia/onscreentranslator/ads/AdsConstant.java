/*
 * Fixed ad unit ID strings for the translate bottom native, home native and interstitial slots.
 */
package com.gartevia.onscreentranslator.ads;

public class AdsConstant {
    public static final String TRANSLATE_BOTTOM_NATIVE = "YOUR_TRANSLATE_BOTTOM_NATIVE_AD_UNIT_ID";
    public static final String HOME_NATIVE = "YOUR_HOME_NATIVE_AD_UNIT_ID";
    public static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
