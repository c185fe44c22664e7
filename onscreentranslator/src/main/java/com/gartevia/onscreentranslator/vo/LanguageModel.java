package com.gartevia.onscreentranslator.vo;

/**
 * Describes one selectable language: icon resource, name, code, a text-display flag, and a
 * selection state that starts false.
 */
public class LanguageModel {
    public int resId;
    public String language;
    public String code;
    public boolean showText;
    public boolean selected = false;
}
