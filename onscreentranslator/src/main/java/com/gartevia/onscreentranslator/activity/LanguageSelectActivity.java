/*
 * Lets the user pick either the source or the target language; a boolean extra set by start
 * decides which. The presenter fills the list through updateList and, once a language is chosen,
 * calls showDownloadDialog. When the dialog completes, the code is saved to GlobalSettings on the
 * matching side, a matching RxBus change event is posted and the screen closes.
 */
package com.gartevia.onscreentranslator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.adapter.LanguageAdapter;
import com.gartevia.onscreentranslator.contract.LanguageSelectContract;
import com.gartevia.onscreentranslator.databinding.ActivityLanguageSelectBinding;
import com.gartevia.onscreentranslator.event.LanguageFromChangeEvent;
import com.gartevia.onscreentranslator.event.LanguageToChangeEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.LanguageSelectPresenter;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.widget.DownloadDialog;
import com.gartevia.onscreentranslator.widget.SpacesItemDecoration;

import java.util.List;

public class LanguageSelectActivity extends BaseActivity implements LanguageSelectContract.View {

    private static final String EXTRA_TRANSLATE_FROM = "translateFrom";

    private LanguageSelectContract.Presenter presenter;
    private LanguageAdapter adapter;
    private ActivityLanguageSelectBinding binding;

    /**
     * Pass true to choose the source language and false to choose the target; HomeActivity's from
     * and to buttons pass these values.
     */
    public static void start(Context context, boolean translateFrom) {
        Intent intent = new Intent(context, LanguageSelectActivity.class);
        intent.putExtra(EXTRA_TRANSLATE_FROM, translateFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_select);
        presenter = new LanguageSelectPresenter(this);
        binding.setPresenter((LanguageSelectPresenter) presenter);

        initView();

        presenter.subscribe();
    }

    private void initView() {
        adapter = new LanguageAdapter(presenter);
        // Spacing of 20dp between rows, converted to pixels for the decoration.
        binding.languageList.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 20)));
        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        binding.languageList.setAdapter(adapter);

    }

    @Override
    public boolean isTranslateFrom() {
        // With the extra missing, the default false makes the screen act as the target-language
        // picker.
        return getIntent().getBooleanExtra(EXTRA_TRANSLATE_FROM, false);
    }

    @Override
    public void showDownloadDialog(LanguageModel languageModel) {
        DownloadDialog dialog = new DownloadDialog(this);
        // The choice is saved only from this completion callback, and the side written is decided
        // by the same extra as isTranslateFrom.
        dialog.setOnCompleteListener(() -> {

            if (isTranslateFrom()) {
                GlobalSettings.setLanguageFrom(getContext(), languageModel.code);
                // The event lets other subscribers react to the change; HomeActivity itself picks
                // up the new value from GlobalSettings in onResume.
                RxBus.get().post(new LanguageFromChangeEvent());
                finish();
            } else {
                GlobalSettings.setLanguageTo(getContext(), languageModel.code);
                RxBus.get().post(new LanguageToChangeEvent());
                finish();
            }
        });
        dialog.show(languageModel.code);
    }

    @Override
    public void updateList(List<LanguageModel> list) {
        adapter.submitList(list);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
