/*
 * Splits the OCR blocks of one capture into newline-joined batches, sends each batch as one
 * request, and maps the returned lines back onto the blocks by position. A batch that fails falls
 * back to translating its blocks one at a time, and offline mode takes that per-block path for
 * every block. Results reach the listener through onTranslate, with the whole block list once per
 * successful batch, or through onTranslateSingle for each block on the fallback path. Block
 * objects are changed in place through translateText.
 */
package com.gartevia.onscreentranslator.utils;

import android.app.Activity;
import android.util.Log;

import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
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

/**
 * Translates the OCR blocks of one capture the way RssUtils translates titles: blocks are joined
 * by newlines into batches of about MAX_CHARACTER characters, one request per batch, and the
 * returned lines are written back by position into translateText. A failed batch, or offline
 * mode, translates each block on its own (Bing or ML Kit).
 */
public class BubbleTranslateUtil {

    private static final String TAG = "BubbleTranslateUtil";
    /**
     * The limit is tested before a block is added, so a batch can go past it by up to one block's
     * length.
     */
    private static final int MAX_CHARACTER = 5000;

    public static void translate(final Activity activity, final List<BubbleTextBlock> blocks, final String languageCode, final BubbleTranslateListener listener) {
        // The offline path passes every block, including blank ones that split would have dropped.
        if (GlobalSettings.isOfflineMode(activity)) {
            backupTranslate(activity, blocks, languageCode, listener);
            return;
        }
        for (final List<BubbleTextBlock> batch : split(blocks)) {
            StringBuilder sb = new StringBuilder();
            for (BubbleTextBlock block : batch) {
                // Inner newlines become spaces so each block takes exactly one line; otherwise
                // fillBack would give lines to the wrong blocks.
                sb.append(block.text.replace('\n', ' '));
                sb.append("\n");
            }
            new ExPlayTranslator(activity, false).translate(languageCode, sb.toString(), new TranslateCallback() {
                @Override
                public void onTranslateDone(String translatedContent, TranslateType translateType) {
                    fillBack(batch, translatedContent);
                    if (listener != null) {
                        // Passes the full list rather than the batch, so with several batches the
                        // listener may see blocks whose batch has not finished yet.
                        listener.onTranslate(blocks);
                    }
                }

                @Override
                public void onTranslateFailed() {
                    Log.d(TAG, "use backup Translate");
                    // Only this batch's blocks are retried one by one; other batches are not
                    // affected.
                    backupTranslate(activity, batch, languageCode, listener);
                }
            });
        }
    }

    /**
     * Batches of non-empty blocks; a batch closes once its text reaches MAX_CHARACTER.
     */
    static List<List<BubbleTextBlock>> split(List<BubbleTextBlock> blocks) {
        List<List<BubbleTextBlock>> batches = new ArrayList<>();
        List<BubbleTextBlock> batch = new ArrayList<>();
        int numOfCharacter = 0;
        for (BubbleTextBlock block : blocks) {
            // Example with a limit of 5000: blocks of length 3000, 2500 and 100 make a first batch
            // of 5500 characters, and the third block starts a new batch.
            if (numOfCharacter >= MAX_CHARACTER) {
                batches.add(batch);
                batch = new ArrayList<>();
                numOfCharacter = 0;
            }
            // Blank blocks are never sent and keep their current translateText.
            if (!BubbleTextUtil.isEmpty(block.text)) {
                numOfCharacter += block.text.length();
                batch.add(block);
            }
        }
        // If every block is blank, no batch is built, so no request is sent and the listener is
        // not called.
        if (batch.size() != 0) {
            batches.add(batch);
        }
        return batches;
    }

    /**
     * Line i of the translation goes to block i; blocks past the last line keep their value.
     */
    static void fillBack(List<BubbleTextBlock> batch, String translatedContent) {
        // Java's split drops trailing empty strings, so "a\nb\n" gives ["a", "b"] and the closing
        // newline adds no extra line.
        List<String> translatedList = new ArrayList<>(Arrays.asList(translatedContent.split("\n")));
        // If fewer lines come back than there are blocks, the later blocks keep their old
        // translateText.
        for (int i = 0; i < batch.size() && i < translatedList.size(); i++) {
            batch.get(i).translateText = translatedList.get(i);
        }
    }

    private static void backupTranslate(Activity activity, List<BubbleTextBlock> blocks, String languageCode, BubbleTranslateListener listener) {
        // Bing is used only when online and the user is billing or remote config enables billing;
        // otherwise, including when called from the offline path, ML Kit is used.
        boolean useBingTranslator = !GlobalSettings.isOfflineMode(activity)
                && (GlobalSettings.isBilling(activity) || RemoteConfig.willBilling());
        for (final BubbleTextBlock block : blocks) {
            // A new translator is created for each block.
            BubbleTranslator translator = useBingTranslator ? new BingTranslator(activity) : new MLTranslator(activity);
            translator.translate(languageCode, block.text, new TranslateCallback() {
                @Override
                public void onTranslateDone(String translateText, TranslateType translateType) {
                    block.translateText = translateText;
                    if (listener != null) {
                        listener.onTranslateSingle(block);
                    }
                }

                @Override
                public void onTranslateFailed() {

                }
            });
        }
    }
}
