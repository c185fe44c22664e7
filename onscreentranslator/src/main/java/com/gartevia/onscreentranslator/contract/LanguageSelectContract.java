/*
 * Defines the language-list pair. The View reports a boolean mode and its context, and can show a
 * LanguageModel list or a download dialog for one model. The Presenter's select stores a choice,
 * getSelectedModel returns it, and back leaves.
 */
package com.gartevia.onscreentranslator.contract;

import android.content.Context;

import com.gartevia.onscreentranslator.vo.LanguageModel;

import java.util.List;

public interface LanguageSelectContract {
    interface View {
        boolean isTranslateFrom();

        Context getContext();

        void updateList(List<LanguageModel> list);

        void showDownloadDialog(LanguageModel language);
    }

    interface Presenter {
        void subscribe();

        void select(LanguageModel item);

        LanguageModel getSelectedModel();

        void back();
    }
}
