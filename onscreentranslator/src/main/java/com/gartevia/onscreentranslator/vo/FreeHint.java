package com.gartevia.onscreentranslator.vo;

/**
 * Text and flags for one hint card: title, description, and sale and countdown switches.
 */
public class FreeHint {
    public boolean isSale;
    public String title;
    public String des;
    public boolean showCountDown;
}
