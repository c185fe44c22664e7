/*
 * Hosts DebugSettingsFragment under a toolbar titled "Secret Settings" and treats the toolbar's up
 * arrow as a normal back press.
 */
package com.gartevia.onscreentranslator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.databinding.ActivityDebugSettingsBinding;
import com.gartevia.onscreentranslator.fragment.DebugSettingsFragment;

public class DebugSettingsActivity extends BaseActivity {

    private ActivityDebugSettingsBinding binding;

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DebugSettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; handling it as back closes this
        // screen instead of navigating to a declared parent.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_settings);

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar installed by setSupportActionBar just above, so
        // these calls depend on that order.
        getSupportActionBar().setTitle("Secret Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new DebugSettingsFragment()).commit();
    }
}
