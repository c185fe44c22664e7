/*
 * Bottom-anchored, non-cancelable offer dialog whose title, description and optional countdown
 * come from remote-config hint data. The constructor sizes and positions the window, wires the
 * close and action buttons, fills in the content, and logs a "freeHintShow" event. The action
 * button forwards to OnPurchaseListener and logs "freeHintAction". It does not dismiss the dialog.
 */
package com.gartevia.onscreentranslator.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.databinding.DialogFreeBinding;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.utils.FreeHintUtil;
import com.gartevia.onscreentranslator.vo.FreeHint;
import com.gartevia.onscreentranslator.vo.FreeHintWrapper;

import java.util.Objects;

public class FreeDialog extends Dialog {

    private DialogFreeBinding binding;
    private OnPurchaseListener onPurchaseListener;

    public void setOnPurchaseListener(OnPurchaseListener onPurchaseListener) {
        this.onPurchaseListener = onPurchaseListener;
    }

    public FreeDialog(@NonNull Context context) {
        super(context, R.style.FreeDialog);
        binding = DialogFreeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        // Spans the display width minus 20dp and sits at the bottom of the screen.
        params.width = getWindowWidth() - DensityUtil.dip2px(context, 20);
        params.gravity = Gravity.BOTTOM;
        setCancelable(false);

        binding.btnClose.setOnClickListener(v -> dismiss());
        // The listener is read at click time, so a listener set after construction still receives
        // the call. A null listener only skips the callback, and the analytics event is still
        // logged.
        binding.btnAction.setOnClickListener(v -> {
            if (onPurchaseListener != null) {
                onPurchaseListener.onPurchase();
            }
            FireBaseStatics.onEvent("freeHintAction");
        });
        // Content is filled once here, from the remote-config value available at construction
        // time.
        showContent();
        FireBaseStatics.onEvent("freeHintShow");
    }

    private void showContent() {
        String configuration = RemoteConfig.getFreeHint();
        // The remote-config string is parsed into a FreeHintWrapper.
        FreeHintWrapper freeHintWrapper = FreeHintUtil.getFreeHint(configuration);
        FreeHint target;
        // The sale hint is chosen only when the remote showSale flag is set and GlobalSettings
        // also allows the special offer. Otherwise the regular hint is used.
        if (freeHintWrapper.showSale && GlobalSettings.shouldShowSpecialOffer(getContext())) {
            target = freeHintWrapper.saleHint;
        } else {
            target = freeHintWrapper.freeHint;
        }

        binding.freeTitle.setText(target.title);
        binding.freeHint.setText(target.des);

        // The countdown is keyed on the chosen hint's isSale flag, not on its showCountDown field.
        if (target.isSale) {
            binding.countDown.setVisibility(View.VISIBLE);
            // The countdown starts from the remaining special-offer time stored in GlobalSettings.
            binding.countDown.start(GlobalSettings.getSpecialRemainTime(getContext()));
        } else {
            binding.countDown.setVisibility(View.GONE);
        }
    }

    protected int getWindowWidth() {
        Display defaultDisplay = Objects.requireNonNull(getWindow()).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize measures the whole physical display, including areas under system bars.
        defaultDisplay.getRealSize(point);
        return point.x;
    }


    public interface OnPurchaseListener {
        void onPurchase();
    }
}
