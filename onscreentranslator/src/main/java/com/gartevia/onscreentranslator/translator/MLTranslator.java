/*
 * Translates on-device with ML Kit. It first identifies the source language of the text, then
 * builds a translator for that source and the requested target, downloads the model if needed, and
 * translates. Identification and translation run as chained tasks whose listeners report through
 * the TranslateCallback. Failures, including an unidentified language, go through handleFail.
 * Because next() returns null, that ends in onTranslateFailed and an ERROR analytics event.
 */
package com.gartevia.onscreentranslator.translator;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;

public class MLTranslator extends BubbleTranslator {

    public MLTranslator(Context context) {
        super(context);
    }

    public MLTranslator(Context context, boolean useBackup) {
        super(context, useBackup);
    }

    @Override
    public void translate(String to, String text, TranslateCallback callback) {
        LanguageIdentifier languageIdentifier =
                LanguageIdentification.getClient();
        languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(
                        languageCode -> {
                            // "und" means the language could not be identified
                            if (languageCode.equals("und")) {
                                handleFail(to, text, callback);
                            } else {
                                // The identified code becomes the source language for the private
                                // overload below.
                                translate(text, languageCode, to,callback);
                            }
                        })
                .addOnFailureListener(e ->  {
                    handleFail(to, text, callback);
                })
                .addOnCompleteListener(t -> languageIdentifier.close());
    }

    private void translate(String text, String source, String target, TranslateCallback callback) {
        // Targets containing "zh", for example "zh-CN" or "zh-TW", collapse to "zh" before the
        // options are built.
        if (target.contains("zh"))
            target = "zh";
        TranslatorOptions options = new TranslatorOptions.Builder()
                .setSourceLanguage(source)
                .setTargetLanguage(target)
                .build();
        Translator translator = Translation.getClient(options);
        // No download requirements are set on these conditions.
        DownloadConditions conditions = new DownloadConditions.Builder()
                .build();
        // The lambdas need an effectively final copy of the possibly rewritten target.
        String finalTarget = target;
        translator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener(
                        v -> {
                            translator.translate(text)
                                    .addOnSuccessListener(new OnSuccessListener<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            callback.onTranslateDone(s,TranslateType.ML);
                                            FireBaseStatics.onEvent("translateWith", "type", "ML");
                                        }
                                    })
                                    .addOnFailureListener(e -> handleFail(finalTarget,text,callback))
                                    .addOnCompleteListener(t -> translator.close());
                        })
                .addOnFailureListener(e -> {
                    translator.close();
                    handleFail(finalTarget,text,callback);
                });
    }

    /**
     * Forwards to next() only when one exists and useBackup is true; otherwise it reports failure
     * and logs an ERROR event.
     */
    private void handleFail(String to, String text, TranslateCallback callback){
        if (next()!=null && useBackup) {
            next().translate(to,text,callback);
        }else{
            callback.onTranslateFailed();
            FireBaseStatics.onEvent("translateWith", "type", "ERROR");
        }
    }

    @Override
    BubbleTranslator next() {
        return null;
    }


}
