/*
 * Recognizes text in a screen capture through the Baidu OCR SDK's general recognizer and turns its
 * JSON reply into bubble blocks. The request takes an image file, so the bitmap is first saved as
 * a JPEG in app files storage, and the request language comes from the saved source-language
 * setting. On success each word entry becomes a block with one line sharing its rectangle. The
 * temporary file is then deleted, and the blocks go through the inherited reformat merge before
 * reaching the listener. On an SDK error the same capture and listener are handed to the strategy
 * from next().
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.google.gson.Gson;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.ocr.vo.BaiduText;
import com.gartevia.onscreentranslator.ocr.vo.BubbleLine;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;
import com.gartevia.onscreentranslator.ocr.vo.WordResult;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.OCRUtil;
import com.gartevia.onscreentranslator.vo.LanguageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BaiduTextRecognizeStrategy extends BaseTextRecognizeStrategy {

    @Override
    public void recognize(final Context context, Bitmap bitmap, final RecognizeListener listener) {
        // A missing capture is reported at once, before any file is written or request made.
        if (bitmap == null) {
            listener.onFail(RecognizedFailReason.CAPTURE_FAILED);
            return;
        }

        try {
            // The millisecond timestamp gives each capture its own file name, so captures made in
            // different milliseconds do not overwrite each other.
            String fileName = "" + System.currentTimeMillis();
            LanguageModel model = GlobalSettings.getLanguageFrom(context);
            final File file = persistImage(context, bitmap, fileName);
            // 通用文字识别参数设置
            GeneralParams param = new GeneralParams();
            param.setDetectDirection(true);
            param.setLanguageType(OCRUtil.getLanguageTypeForBaiduOCR(model.code));
            param.setImageFile(file);

            // 调用通用文字识别服务
            OCR.getInstance(context).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // 调用成功，返回GeneralResult对象
                    String json = result.getJsonRes();//json格式的返回值
                    Gson gson = new Gson();
                    BaiduText text = gson.fromJson(json, BaiduText.class);
                    List<BubbleTextBlock> blocks = new ArrayList<BubbleTextBlock>();
                    // Each word entry gives left, top, width and height, and right and bottom are
                    // derived from them; for example, left 10 and width 50 give right 60.
                    for (WordResult wordResult : text.words_result) {
                        Rect rect = new Rect();
                        rect.left = wordResult.location.left;
                        rect.top = wordResult.location.top;
                        rect.right = rect.left + wordResult.location.width;
                        rect.bottom = rect.top + wordResult.location.height;

                        BubbleTextBlock block = new BubbleTextBlock();
                        block.text = wordResult.words;
                        block.rect = rect;

                        List<BubbleLine> lines = new ArrayList<BubbleLine>();
                        BubbleLine line = new BubbleLine();
                        line.rect = rect;
                        line.text = wordResult.words;
                        lines.add(line);
                        block.lines = lines;

                        blocks.add(block);
                    }
                    //remove image here
                    if (file.exists()) {
                        file.delete();
                    }

                    // reformat drops empty blocks and merges stacked blocks that look like one
                    // paragraph, so the listener may get fewer blocks than there were word
                    // entries.
                    listener.onSuccess(reformat(blocks));
                    FireBaseStatics.onEvent("AOcrWithBaidu");
                }

                @Override
                public void onError(OCRError error) {
                    // next() builds a new strategy on every call, so the null check and the
                    // recognize call each create their own instance.
                    if (next() != null) {
                        next().recognize(context, bitmap, listener);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 30 into the files directory as name.jpg and returns
     * that file; a write error propagates as IOException to the catch in recognize.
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

    @Override
    protected TextRecognizeStrategy next() {
        return new TessTextRecognizeStrategy();
    }
}
