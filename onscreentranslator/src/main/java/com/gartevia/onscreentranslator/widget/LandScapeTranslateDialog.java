/*
 * Landscape variant of TranslateDialog. It inflates dialog_translate_landscape, sets it as the
 * content, makes the window span the display width at the top of the screen, and allows it to be
 * canceled. Each overridden getter gives the base class one view from this binding, so the base
 * class can work with either layout without knowing which one it has.
 */
package com.gartevia.onscreentranslator.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.databinding.DialogTranslateLandscapeBinding;

public class LandScapeTranslateDialog extends TranslateDialog {
    private DialogTranslateLandscapeBinding binding;


    public LandScapeTranslateDialog(@NonNull Context context, @Nullable String originText, @Nullable String translatedText) {
        // binding is assigned only after super returns, so every getter below returns null until
        // this constructor has finished inflating.
        super(context, originText, translatedText);
        // The layout is inflated with no parent and attached through setContentView on the next
        // line.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_translate_landscape, null, false);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Uses the base class's getWindowWidth, so the dialog is as wide as that value with no
        // side margin.
        params.width = getWindowWidth();
        params.gravity = Gravity.TOP;
        // Unlike DownloadDialog and FreeDialog, this dialog can be dismissed with back or an
        // outside tap.
        setCancelable(true);
    }

    /**
     * Each getter returns the view with the same role from the landscape binding. The layout must
     * define every one of these ids, or the generated binding has no such field and the code will
     * not compile.
     */
    @Override
    protected ImageView getBtnClose() {
        return binding.btnClose;
    }

    @Override
    protected TextView getTextTranslated() {
        return binding.textTranslated;
    }

    @Override
    protected EditText getEditOrigin() {
        return binding.editOrigin;
    }

    @Override
    protected Spinner getSpinner() {
        return binding.spinner;
    }

    @Override
    protected TextView getBtnTranslate() {
        return binding.btnTranslate;
    }

    @Override
    protected TextView getTitle() {
        return binding.title;
    }

    @Override
    protected ImageView getBtnCopyOrigin() {
        return binding.btnCopyOrigin;
    }

    @Override
    protected ImageView getBtnCopyTranslate() {
        return binding.btnCopyTranslate;
    }

    @Override
    protected FrameLayout getAdContainer() {
        return binding.adContainer;
    }

    /**
     * The spinner cover comes from the layout's view with id cover.
     */
    @Override
    protected View getSpinnerCover() {
        return binding.cover;
    }
}
