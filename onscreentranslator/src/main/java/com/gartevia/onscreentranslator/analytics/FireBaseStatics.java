/*
 * Sends analytics events to Firebase Analytics through one shared instance. The no-parameter and
 * single-pair onEvent forms both call the map form. The map form copies each entry into a Bundle
 * as a string parameter and logs the event under its name.
 */
package com.gartevia.onscreentranslator.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.onscreentranslator.BubbleApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class FireBaseStatics {
    /**
     * Created once, when the class is first loaded, from BubbleApplication.getAppContext(); every
     * onEvent call shares it.
     */
    private static final FirebaseAnalytics sAnalytics =
        FirebaseAnalytics.getInstance(BubbleApplication.getAppContext());

    public static void onEvent(String event) {
        onEvent(event, null, null);
    }

    public static void onEvent(String event, String key, String value) {
        Map<String, String> values = new HashMap<>();
        // A null or empty key or value adds no entry. For example, onEvent("rating", "score", "")
        // logs "rating" with an empty, non-null Bundle.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            values.put(key, value);
        }
        onEvent(event, values);
    }

    public static void onEvent(String event, Map<String, String> values) {
        Bundle bundle = null;
        // Only a null map yields a null Bundle; an empty map yields an empty one.
        if (values != null) {
            bundle = new Bundle();

            Set<Entry<String, String>> set = values.entrySet();
            for (Entry<String, String> entry : set) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        if (sAnalytics != null) {
            sAnalytics.logEvent(event, bundle);
        }
    }
}
