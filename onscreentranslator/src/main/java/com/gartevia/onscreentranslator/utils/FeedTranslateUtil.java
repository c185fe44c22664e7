package com.gartevia.onscreentranslator.utils;

import android.content.Context;
import android.util.Log;

import com.gartevia.onscreentranslator.vo.FeedContent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.translator.BingTranslator;
import com.gartevia.onscreentranslator.translator.BubbleTranslator;
import com.gartevia.onscreentranslator.translator.ExPlayTranslator;
import com.gartevia.onscreentranslator.translator.MLTranslator;
import com.gartevia.onscreentranslator.translator.TranslateCallback;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Translates the paragraphs of one article the way RssUtils translates titles: paragraphs are
 * joined by newlines into batches of about MAX_CHARACTER characters, one request per batch, and the
 * returned lines are written back by position into translateText. A failed batch, or offline
 * mode, translates each paragraph on its own (Bing or ML Kit) and hands the list on once all of
 * them have answered.
 */
public class FeedTranslateUtil {

    private static final String TAG = "FeedTranslateUtil";
    private static final int MAX_CHARACTER = 5000;

    /**
     * Writes translateText into the given paragraphs in place. The listener may be null. It is
     * never called when no paragraph is non-empty while online, or when the list is empty while
     * offline.
     */
    public static void translate(final Context context, final List<FeedContent> contents, final String languageCode, final FeedTranslateListener listener) {
        if (GlobalSettings.isOfflineMode(context)) {
            backupTranslate(context, contents, languageCode, listener);
            return;
        }
        // All batches are sent at once and may answer in any order. Each answer hands on the whole
        // list, so paragraphs of other batches may still be untranslated.
        for (final List<FeedContent> batch : split(contents)) {
            StringBuilder sb = new StringBuilder();
            for (FeedContent content : batch) {
                sb.append(content.text);
                // fillBack maps by position and needs one line per paragraph, so a paragraph that
                // itself holds a newline shifts every later one.
                sb.append("\n");
            }
            new ExPlayTranslator(context, false).translate(languageCode, sb.toString(), new TranslateCallback() {
                @Override
                public void onTranslateDone(String translatedContent, TranslateType translateType) {
                    fillBack(batch, translatedContent);
                    if (listener != null) {
                        listener.onTranslate(contents);
                    }
                }

                @Override
                public void onTranslateFailed() {
                    Log.d(TAG, "use backup Translate");
                    // Only this batch is translated again, but the listener still gets the whole
                    // list.
                    backupTranslate(context, batch, contents, languageCode, listener);
                }
            });
        }
    }

    /**
     * Batches of non-empty paragraphs; a batch closes once its text reaches MAX_CHARACTER.
     */
    static List<List<FeedContent>> split(List<FeedContent> contents) {
        List<List<FeedContent>> batches = new ArrayList<>();
        List<FeedContent> batch = new ArrayList<>();
        int numOfCharacter = 0;
        for (FeedContent content : contents) {
            // The check comes before adding, so the paragraph that crosses the limit stays in the
            // batch: paragraphs of 4000 then 3000 characters make one batch of 7000.
            if (numOfCharacter >= MAX_CHARACTER) {
                batches.add(batch);
                batch = new ArrayList<>();
                numOfCharacter = 0;
            }
            // Empty paragraphs join no batch and are never translated on this path.
            if (!BubbleTextUtil.isEmpty(content.text)) {
                numOfCharacter += content.text.length();
                batch.add(content);
            }
        }
        if (batch.size() != 0) {
            batches.add(batch);
        }
        return batches;
    }

    /**
     * Line i of the translation goes to paragraph i; paragraphs past the last line keep their value.
     */
    static void fillBack(List<FeedContent> batch, String translatedContent) {
        // String.split drops trailing empty strings, so the final newline adds no extra line.
        List<String> translatedList = new ArrayList<>(Arrays.asList(translatedContent.split("\n")));
        for (int i = 0; i < batch.size() && i < translatedList.size(); i++) {
            batch.get(i).translateText = translatedList.get(i);
        }
    }

    private static void backupTranslate(Context context, List<FeedContent> contents, String languageCode, FeedTranslateListener listener) {
        backupTranslate(context, contents, contents, languageCode, listener);
    }

    private static void backupTranslate(Context context, List<FeedContent> batch, List<FeedContent> contents, String languageCode, FeedTranslateListener listener) {
        // Offline always means ML Kit. The online fallback uses Bing only for billing users or
        // when RemoteConfig.willBilling() is true.
        boolean useBingTranslator = !GlobalSettings.isOfflineMode(context)
                && (GlobalSettings.isBilling(context) || RemoteConfig.willBilling());
        // DetailPresenter shows only whole lists, so the list is handed on once every paragraph
        // has answered.
        final AtomicInteger remaining = new AtomicInteger(batch.size());
        // Failures count too, so the list is handed on exactly once even if some paragraphs fail;
        // those keep their earlier translateText. An empty batch never reaches zero.
        final Runnable answered = () -> {
            if (remaining.decrementAndGet() == 0 && listener != null) {
                listener.onTranslate(contents);
            }
        };
        for (final FeedContent content : batch) {
            BubbleTranslator translator = useBingTranslator ? new BingTranslator(context) : new MLTranslator(context);
            translator.translate(languageCode, content.text, new TranslateCallback() {
                @Override
                public void onTranslateDone(String translateText, TranslateType translateType) {
                    content.translateText = translateText;
                    if (listener != null) {
                        listener.onTranslateSingle(content);
                    }
                    answered.run();
                }

                @Override
                public void onTranslateFailed() {
                    answered.run();
                }
            });
        }
    }
}
