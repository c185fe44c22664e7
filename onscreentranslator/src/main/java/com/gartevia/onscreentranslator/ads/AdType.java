/*
 * Placements that decide which native ad unit IDs AdManager requests.
 */
package com.gartevia.onscreentranslator.ads;

public enum AdType {

    HOME, TRANSLATE, FULLSCREEN, DIALOG, DETAIL,HOME_LIST,FEED
}
