/*
 * Card-shaped view that shows either an image or a text label. The three-argument constructor sets
 * the card shadow, reads the circleLabel, circleSrc and circleShowText XML attributes into fields,
 * and then calls init. init inflates the child layout and applies those values. The public setters
 * then change the bound views directly.
 */
package com.gartevia.onscreentranslator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.databinding.WidgetCircleImageBinding;
import com.gartevia.onscreentranslator.utils.DensityUtil;

public class CircleImageView extends CardView {
    private int resId;
    private String label;
    private boolean showText;
    private WidgetCircleImageBinding binding;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The card elevation is 10dp converted to pixels for the current screen density.
        setCardElevation(DensityUtil.dip2px(context, 10));
        // setOutlineSpotShadowColor exists only from API 28 (P) onward, so older devices keep the
        // default shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineSpotShadowColor(context.getResources().getColor(R.color.cardShadowColor));
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // Indexes come from the generated R.styleable.CircleImageView_* constants.
        label = typedArray.getString(R.styleable.CircleImageView_circleLabel);
        // A value of 0 means no circleSrc was given, and init then leaves the image untouched.
        resId = typedArray.getResourceId(R.styleable.CircleImageView_circleSrc, 0);
        showText = typedArray.getBoolean(R.styleable.CircleImageView_circleShowText, false);
        // The TypedArray is recycled right after the three values are copied out. Reading from it
        // after this line is not allowed.
        typedArray.recycle();
        // init must run after the attributes are read, because it branches on showText, label and
        // resId.
        init();
    }

    private void init() {
        binding = WidgetCircleImageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Exactly one of label and image is visible, and showText decides which one.
        if (showText) {
            binding.label.setVisibility(View.VISIBLE);
            binding.image.setVisibility(View.GONE);
        } else {
            binding.label.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
        }
        // An empty or missing label leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(label)) {
            binding.label.setText(label);
        }
        if (resId != 0) {
            binding.image.setImageResource(resId);
        }
    }

    public void setSrc(int resId) {
        binding.image.setImageResource(resId);
    }

    public void setLabel(String label) {
        binding.label.setText(label);
    }

    /**
     * Toggles only the label's visibility. The image keeps the visibility that init or earlier
     * code gave it.
     */
    public void setShowText(boolean showText) {
        binding.label.setVisibility(showText ? View.VISIBLE : View.GONE);
    }
}
