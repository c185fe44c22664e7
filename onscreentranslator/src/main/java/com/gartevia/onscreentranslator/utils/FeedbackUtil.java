/*
 * Builds the prefilled body of a feedback mail. Three blank lines come first, where the user
 * writes, followed by one line each for the app version name and code, the device maker and model,
 * the Android release and API level, and the default locale.
 */
package com.gartevia.onscreentranslator.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

/**
 * Body of the feedback mail: app version and device details, then room for the message.
 */
public class FeedbackUtil {

    public static String getMessage(Context context) {
        String versionName = "";
        long versionCode = 0;
        // If the package lookup throws, the version name stays empty and the code stays 0, and the
        // body is still built.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (Exception ignore) {
        }
        return "\n\n\n"
                + "App version: " + versionName + " (" + versionCode + ")\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Language: " + Locale.getDefault().toString() + "\n";
    }
}
