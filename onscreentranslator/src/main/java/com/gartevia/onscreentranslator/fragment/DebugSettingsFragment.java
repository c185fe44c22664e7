/*
 * Shows the developer settings screen by inflating the debug_settings preference XML resource at
 * whatever root key the framework passes in.
 */
package com.gartevia.onscreentranslator.fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.gartevia.onscreentranslator.R;

/**
 * The fragment for dev setting.
 */
public class DebugSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.debug_settings, rootKey);
    }

}
