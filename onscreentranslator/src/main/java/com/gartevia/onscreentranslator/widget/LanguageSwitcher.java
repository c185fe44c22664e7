/*
 * Three-button picker for the source language (Chinese, Japanese or other) that saves the choice
 * in GlobalSettings and tells a listener when it changes. The view rests at half opacity. A tap
 * makes it fully opaque, and a delayed runnable fades it back to 0.5 three seconds after the last
 * tap. The initial selection and all click handlers are set up in onFinishInflate, so both depend
 * on the view being inflated from XML.
 */
package com.gartevia.onscreentranslator.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.databinding.WidgetLanguageSwitchBinding;
import com.gartevia.onscreentranslator.preference.GlobalSettings;

public class LanguageSwitcher extends FrameLayout {
    /**
     * Starts as OTHER, and onFinishInflate then replaces it with the stored setting.
     */
    private Language currentLanguage = Language.OTHER;
    private WidgetLanguageSwitchBinding binding;
    /**
     * The handler is bound to the main looper, so the fade-back runnable always runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fades the view back to the 0.5 resting alpha.
     */
    private Runnable runnable = () -> {
        animate().alpha(0.5f).start();
    };
    private OnLanguageSwitchListener listener;

    public LanguageSwitcher(@NonNull Context context) {
        this(context, null);
    }

    public LanguageSwitcher(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageSwitcher(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor needs API 21 or higher. The shorter constructors
     * all chain into it with null attrs and 0 styles.
     */
    public LanguageSwitcher(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = WidgetLanguageSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts translucent, matching the resting alpha that the runnable restores.
        setAlpha(0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Highlights the stored language's icon and shows the other two as unselected. The field
        // and the icons therefore agree before any tap happens.
        switch (GlobalSettings.getTranslateFrom(getContext())) {
            case CHINESE:
                currentLanguage = Language.CHINESE;
                binding.btnChina.setImageResource(R.drawable.ic_china);
                binding.btnJapan.setImageResource(R.drawable.ic_japan_u);
                binding.btnUn.setImageResource(R.drawable.ic_un_u);
                break;
            case JAPANESE:
                currentLanguage = Language.JAPANESE;
                binding.btnChina.setImageResource(R.drawable.ic_china_u);
                binding.btnJapan.setImageResource(R.drawable.ic_japan);
                binding.btnUn.setImageResource(R.drawable.ic_un_u);
                break;
            case OTHER:
                currentLanguage = Language.OTHER;
                binding.btnChina.setImageResource(R.drawable.ic_china_u);
                binding.btnJapan.setImageResource(R.drawable.ic_japan_u);
                binding.btnUn.setImageResource(R.drawable.ic_un);
                break;
        }

        // Icons update on every tap. Saving to settings and notifying the listener only happen
        // when the language really changes. For example, tapping China while CHINESE is already
        // current only re-highlights the icon and restarts the fade timer.
        binding.btnChina.setOnClickListener(v -> {
            binding.btnChina.setImageResource(R.drawable.ic_china);
            binding.btnJapan.setImageResource(R.drawable.ic_japan_u);
            binding.btnUn.setImageResource(R.drawable.ic_un_u);
            if (currentLanguage != Language.CHINESE) {
                currentLanguage = Language.CHINESE;
                GlobalSettings.setTranslateFrom(getContext(), Language.CHINESE);
                if (listener != null) {
                    listener.onSwitch(Language.CHINESE);
                }
            }
            animate().alpha(1f).start();
            // Removing the pending fade before posting a new one restarts the 3000ms timer. With
            // taps at 0s and 2s, the fade starts at 5s, not at 3s.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        });
        binding.btnJapan.setOnClickListener(v -> {
            binding.btnChina.setImageResource(R.drawable.ic_china_u);
            binding.btnJapan.setImageResource(R.drawable.ic_japan);
            binding.btnUn.setImageResource(R.drawable.ic_un_u);
            if (currentLanguage != Language.JAPANESE) {
                currentLanguage = Language.JAPANESE;
                GlobalSettings.setTranslateFrom(getContext(), Language.JAPANESE);
                if (listener != null) {
                    listener.onSwitch(Language.JAPANESE);
                }
            }
            animate().alpha(1f).start();
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        });
        binding.btnUn.setOnClickListener(v -> {
            binding.btnChina.setImageResource(R.drawable.ic_china_u);
            binding.btnJapan.setImageResource(R.drawable.ic_japan_u);
            binding.btnUn.setImageResource(R.drawable.ic_un);
            if (currentLanguage != Language.OTHER) {
                currentLanguage = Language.OTHER;
                GlobalSettings.setTranslateFrom(getContext(), Language.OTHER);
                if (listener != null) {
                    listener.onSwitch(Language.OTHER);
                }
            }
            animate().alpha(1f).start();
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        });
    }

    /**
     * Only one listener is kept, and setting a new one replaces the old one. Null is allowed,
     * because each click handler checks for it before calling.
     */
    public void setListener(OnLanguageSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnLanguageSwitchListener {
        void onSwitch(Language language);
    }

    public enum Language {
        CHINESE,
        JAPANESE,
        OTHER
    }
}
