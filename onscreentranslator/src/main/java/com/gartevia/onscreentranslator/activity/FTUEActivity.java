/*
 * First-run tutorial screen with a pulsing floating button that posts a ScanEvent on RxBus when
 * tapped, a tutorial paragraph with an inline copy icon, and a close button. The pulse animator
 * runs until onDestroy, which also calls GlobalSettings.ftue however the screen is left, whether
 * by close, back or the system.
 */
package com.gartevia.onscreentranslator.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.hwangjr.rxbus.RxBus;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.databinding.ActivityFtueBinding;
import com.gartevia.onscreentranslator.event.ScanEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;

public class FTUEActivity extends BaseActivity {
    private ActivityFtueBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, FTUEActivity.class);
        context.startActivity(starter);
    }

    private ValueAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ftue);
        binding.btnFloating.setOnClickListener(view -> RxBus.get().post(new ScanEvent()));
        setCopyIcon();
        animFloating();
        binding.btnClose.setOnClickListener(view -> finish());
    }

    /**
     * The text is built as p2, a space, then the postfix, and the icon span covers just that space
     * at index p2Text.length(): for a p2 of "Tap" the span covers index 3. The icon is drawn at 84
     * by 84 pixels, and if the drawable cannot be loaded the layout's own text stays.
     */
    private void setCopyIcon() {
        String p2Text = getResources().getString(R.string.ftue_p2);
        String postfix = getResources().getString(R.string.ftue_p2_postfix);
        int startIndex = p2Text.length();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_copy);
        if (drawable != null) {
            drawable.setBounds(0, 0, 84, 84);
            ImageSpan img = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            SpannableString str = new SpannableString(p2Text + " " + postfix);
            str.setSpan(img, startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.p2.setText(str);
        }
    }

    private void animFloating() {
        // Scale goes from 1.0 up to 1.2 and back in each 2-second cycle and repeats forever, so it
        // has to be cancelled in onDestroy.
        animator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            binding.btnFloating.setScaleX(animatedValue);
            binding.btnFloating.setScaleY(animatedValue);
        });
        animator.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, so leaving by close, back or the system all reach this call.
        GlobalSettings.ftue(this);
        if (animator != null) {
            // Stops the endless animator so its listener stops scaling the button after the screen
            // is gone.
            animator.cancel();
        }
        super.onDestroy();
    }
}
