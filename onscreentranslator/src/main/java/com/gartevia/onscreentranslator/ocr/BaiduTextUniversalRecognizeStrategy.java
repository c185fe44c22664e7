/*
 * Recognizes text through the Baidu OCR SDK's basic general recognizer and returns only the text
 * of each word entry, with no positions. Like the positioned variant, it saves the bitmap as a
 * JPEG in app files storage for the request and deletes the file after a successful result. Blocks
 * reach the listener in reply order without the reformat merge. An SDK error is reported as OTHER
 * and is not passed to another strategy.
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.google.gson.Gson;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.ocr.vo.BaiduText;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;
import com.gartevia.onscreentranslator.ocr.vo.WordResult;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.widget.LanguageSwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BaiduTextUniversalRecognizeStrategy extends BaseTextRecognizeStrategy {

    @Override
    public void recognize(final Context context, Bitmap bitmap, final RecognizeListener listener) {
        if (bitmap == null) {
            listener.onFail(RecognizedFailReason.CAPTURE_FAILED);
            return;
        }

        try {
            String fileName = "" + System.currentTimeMillis();
            // The source-language setting decides the request language below.
            LanguageSwitcher.Language from = GlobalSettings.getTranslateFrom(context);
            final File file = persistImage(context, bitmap, fileName);
            // 通用文字识别参数设置
            GeneralParams param = new GeneralParams();
            param.setDetectDirection(true);
            // Only two request languages are ever sent: CHN_ENG when the source setting is
            // Chinese, and JAP for every other setting.
            param.setLanguageType(from == LanguageSwitcher.Language.CHINESE ? "CHN_ENG" : "JAP");
            param.setImageFile(file);

            // 调用通用文字识别服务
            OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // 调用成功，返回GeneralResult对象
                    String json = result.getJsonRes();//json格式的返回值
                    Gson gson = new Gson();
                    BaiduText text = gson.fromJson(json, BaiduText.class);
                    List<BubbleTextBlock> blocks = new ArrayList<BubbleTextBlock>();
                    // rect and lines are never assigned on these blocks, and the list is not
                    // passed to reformat, which reads both.
                    for (WordResult wordResult : text.words_result) {
                        BubbleTextBlock block = new BubbleTextBlock();
                        block.text = wordResult.words;

                        blocks.add(block);
                    }
                    //remove image here
                    if (file.exists()) {
                        file.delete();
                    }

                    listener.onSuccess(blocks);
                    FireBaseStatics.onEvent("AOcrWithBaidu");
                }

                @Override
                public void onError(OCRError error) {
                    listener.onFail(RecognizedFailReason.OTHER);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same save as in the positioned strategy: JPEG at quality 30 written to the files directory
     * as name.jpg, and any IOException is caught in recognize.
     */
    private File persistImage(Context context, Bitmap bitmap, String name) throws IOException {
        File filesDir = context.getFilesDir();
        File imageFile = new File(filesDir, name + ".jpg");

        OutputStream os = new FileOutputStream(imageFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);
        os.flush();
        os.close();

        return imageFile;
    }
}
