/*
 * Shows the user settings screen and ties each control to a GlobalSettings preference. initView
 * first loads the stored values into the switches and sets the radio images. The change listeners
 * are attached after that, so the initial setChecked calls do not write values back. The dark and
 * bright radios act as a two-way choice that updates the stored setting and both images at the
 * same time.
 */
package com.gartevia.onscreentranslator.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.databinding.ActivitySettingsBinding;
import com.gartevia.onscreentranslator.preference.GlobalSettings;

public class SettingsActivity extends BaseActivity {

    private static String PRIVACY_POLICY_URL = "https://privacy-policy.example";

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    private ActivitySettingsBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        binding.btnBack.setOnClickListener(v -> finish());

        initView();

        binding.switchAnimation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            GlobalSettings.setScanAnimationEnable(getContext(), isChecked);
        });

        binding.switchNews.setOnCheckedChangeListener((buttonView, isChecked) ->
                GlobalSettings.setHideNews(getContext(), isChecked));

        // Without billing the offline switch still shows the stored value, but changing it is not
        // saved.
        if (GlobalSettings.isBilling(getContext())) {
            binding.switchOffline.setOnCheckedChangeListener((buttonView, isChecked) ->
                    GlobalSettings.setOfflineMode(getContext(), isChecked));
        }

        // Opens the privacy policy in a Custom Tab.
        binding.privacyLayout.setOnClickListener(v -> {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

            customTabsIntent.launchUrl(SettingsActivity.this, Uri.parse(PRIVACY_POLICY_URL));
        });
    }

    private void initView() {
        updateDarkBrightLayout();
        boolean isEnable = GlobalSettings.isScanAnimationEnable(getContext());

        binding.switchAnimation.setChecked(isEnable);

        boolean isHideNews = GlobalSettings.isHideNews(getContext());
        binding.switchNews.setChecked(isHideNews);

        boolean isOfflineMode = GlobalSettings.isOfflineMode(getContext());
        binding.switchOffline.setChecked(isOfflineMode);

        // The news row is always shown as active, whatever the other settings say.
        binding.newsLayout.setAlpha(1f);
        binding.switchNews.setEnabled(true);
    }

    private void updateDarkBrightLayout() {
        if (GlobalSettings.isDarkMode(getContext())) {
            binding.radioBright.setImageResource(R.drawable.ic_radio_n);
            binding.radioDark.setImageResource(R.drawable.ic_radio_s);
        } else {
            binding.radioBright.setImageResource(R.drawable.ic_radio_s);
            binding.radioDark.setImageResource(R.drawable.ic_radio_n);
        }
        // Each radio click stores the mode and swaps both images, so exactly one radio shows as
        // selected.
        binding.radioBright.setOnClickListener(v -> {
            GlobalSettings.setDarkMode(getContext(), false);
            binding.radioBright.setImageResource(R.drawable.ic_radio_s);
            binding.radioDark.setImageResource(R.drawable.ic_radio_n);
        });
        binding.radioDark.setOnClickListener(v -> {
            GlobalSettings.setDarkMode(getContext(), true);
            binding.radioBright.setImageResource(R.drawable.ic_radio_n);
            binding.radioDark.setImageResource(R.drawable.ic_radio_s);
        });
    }

    private Context getContext() {
        return this;
    }

}
