// Stand-in for ML Kit's Translator: apertium or the word list (WordList), once both language models are recorded as downloaded.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.gartevia.stubs.mlkit.WordList;

import java.nio.file.Paths;

public class Translator {

    /** The English model is always on the device. */
    private static final String BUILT_IN = "en";

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    /**
     * Only records both models as downloaded, unlike ML Kit, which fetches them under the
     * conditions.
     */
    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        RemoteModelManager manager = RemoteModelManager.getInstance();
        return Tasks.whenAll(
                manager.download(new TranslateRemoteModel.Builder(options.getSourceLanguage()).build(), conditions),
                manager.download(new TranslateRemoteModel.Builder(options.getTargetLanguage()).build(), conditions));
    }

    /** Fails while the model of the source or target language is not downloaded. */
    public Task<String> translate(String text) {
        for (String language : new String[]{options.getSourceLanguage(), options.getTargetLanguage()}) {
            if (!BUILT_IN.equals(language) && !RemoteModelManager.getInstance()
                    .isModelDownloaded(new TranslateRemoteModel.Builder(language).build()).getResult()) {
                return Tasks.forException(new IllegalStateException("Translation model not downloaded: " + language));
            }
        }
        String list = System.getProperty(WordList.PROPERTY, "");
        try {
            return Tasks.forResult(new WordList(list.isEmpty() ? null : Paths.get(list))
                    .translate(text, options.getSourceLanguage(), options.getTargetLanguage()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** The word list and apertium are read per call, so nothing is held open. */
    public void close() {
    }
}
