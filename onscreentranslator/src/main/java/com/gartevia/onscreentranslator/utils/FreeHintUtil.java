package com.gartevia.onscreentranslator.utils;

import com.google.gson.Gson;
import com.gartevia.onscreentranslator.vo.FreeHintWrapper;

/**
 * Parses the free-hint JSON from remote config.
 */
public class FreeHintUtil {

    public static FreeHintWrapper getFreeHint(String json) {
        // Gson returns null for null or empty json and throws JsonSyntaxException when it is
        // malformed.
        return new Gson().fromJson(json, FreeHintWrapper.class);
    }
}
