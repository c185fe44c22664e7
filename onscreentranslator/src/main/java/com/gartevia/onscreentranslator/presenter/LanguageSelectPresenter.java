/*
 * Backs the language picker, which serves both the source and the target choice depending on
 * view.isTranslateFrom(). subscribe() fills the list from LanguageConstant with the currently
 * saved language moved to the top. select() saves a target choice at once, while a source choice
 * is saved only when its Tesseract data is present, and otherwise opens the download dialog. After
 * saving, it posts the matching RxBus change event so other screens refresh, then closes the
 * activity.
 */
package com.gartevia.onscreentranslator.presenter;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.gartevia.onscreentranslator.LanguageConstant;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.LanguageSelectContract;
import com.gartevia.onscreentranslator.event.LanguageFromChangeEvent;
import com.gartevia.onscreentranslator.event.LanguageToChangeEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.DrawableUtil;
import com.gartevia.onscreentranslator.utils.FileUtil;
import com.gartevia.onscreentranslator.utils.OCRUtil;
import com.gartevia.onscreentranslator.vo.LanguageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LanguageSelectPresenter implements LanguageSelectContract.Presenter {

    private LanguageSelectContract.View view;

    /**
     * Filled by subscribe() and kept by the presenter, so each subscribe call adds to it.
     */
    private List<LanguageModel> modelList = new ArrayList<>();

    /**
     * The last language tapped, read back through getSelectedModel, for example while the download
     * dialog is handling it.
     */
    private LanguageModel selectedModel;

    public LanguageSelectPresenter(LanguageSelectContract.View view) {
        this.view = view;
    }

    private Context getContext() {
        if (view != null) {
            return view.getContext();
        } else {
            return null;
        }
    }

    @Override
    public void back() {
        ((Activity) view.getContext()).finish();
    }

    @Override
    public void subscribe() {
        if (view.isTranslateFrom()) {
            loadTranslateFromList();
        } else {
            loadTranslateToList();
        }
    }

    @Override
    public void select(LanguageModel model) {
        if (view.isTranslateFrom()) {
            FireBaseStatics.onEvent("languageFrom", "language", model.code);
        } else {
            FireBaseStatics.onEvent("languageTo", "language", model.code);
        }
        selectedModel = model;
        if (!view.isTranslateFrom()) {
            GlobalSettings.setLanguageTo(getContext(), model.code);
            RxBus.get().post(new LanguageToChangeEvent());
            back();
        } else {
            boolean needDownload = false;

            // Same rule as the home screen's start: with on-device OCR, data is needed only for
            // languages OCRUtil.needTessData reports, and without it, for every language.
            if (GlobalSettings.isOCRAvailable(getContext())) {
                if (OCRUtil.needTessData(model.code)) {
                    if (!FileUtil.isTessDataExist(getContext(), model.code)) {
                        needDownload = true;
                    }
                }
            } else {
                if (!FileUtil.isTessDataExist(getContext(), model.code)) {
                    needDownload = true;
                }
            }
            if (needDownload) {
                // The source language is not saved on this path; that is left to the download
                // dialog.
                view.showDownloadDialog(model);
            } else {
                GlobalSettings.setLanguageFrom(getContext(), model.code);
                RxBus.get().post(new LanguageFromChangeEvent());
                back();
            }
        }

    }

    @Override
    public LanguageModel getSelectedModel() {
        return selectedModel;
    }

    private void loadTranslateFromList() {
        for (Map.Entry<String, String> entry : LanguageConstant.translateFromLanguage.entrySet()) {
            String language = entry.getKey();
            String languageCode = entry.getValue();
            LanguageModel languageModel = new LanguageModel();
            languageModel.code = languageCode;
            languageModel.language = language;
            // Source rows show a flag image and no text, unlike target rows.
            languageModel.resId = DrawableUtil.getFlagRes(getContext(), languageCode);
            languageModel.showText = false;
            modelList.add(languageModel);
        }
        LanguageModel currentModel = GlobalSettings.getLanguageFrom(getContext());
        for (LanguageModel model : modelList) {
            if (model.code.equals(currentModel.code)) {
                // Breaking right after the remove keeps the for-each from throwing
                // ConcurrentModificationException.
                modelList.remove(model);
                break;
            }
        }
        // The saved model is put first even when no entry matched it, so the current choice always
        // heads the list.
        modelList.add(0, currentModel);

        view.updateList(modelList);
    }

    private void loadTranslateToList() {
        for (Map.Entry<String, String> entry : LanguageConstant.language.entrySet()) {
            // Target rows use display names from getSelectDisplayLanguage and show text instead of
            // a flag.
            String language = LanguageConstant.getSelectDisplayLanguage(entry.getKey());
            String languageCode = entry.getValue();
            LanguageModel languageModel = new LanguageModel();
            languageModel.code = languageCode;
            languageModel.language = language;
            languageModel.showText = true;
            modelList.add(languageModel);
        }
        LanguageModel currentModel = GlobalSettings.getLanguageTo(getContext());
        for (LanguageModel model : modelList) {
            if (model.code.equals(currentModel.code)) {
                modelList.remove(model);
                break;
            }
        }
        modelList.add(0, currentModel);
        view.updateList(modelList);
    }
}
