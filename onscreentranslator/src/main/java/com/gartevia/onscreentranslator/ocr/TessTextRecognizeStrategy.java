/*
 * Runs Tesseract OCR on a captured bitmap off the main thread and turns its text lines into
 * BubbleTextBlock results. recognize converts the capture to grayscale, initializes the engine
 * with the source language from GlobalSettings, and walks the result iterator line by line,
 * keeping lines with confidence above 50. Each kept line becomes one block holding a single line.
 * The list is delivered on the main thread, where an empty list is reported as a failure and a
 * non-empty one is passed through reformat to the listener.
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.googlecode.tesseract.android.ResultIterator;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.ocr.vo.BubbleLine;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.BubbleTextUtil;
import com.gartevia.onscreentranslator.vo.LanguageModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tesseract-backed strategy that holds one TessBaseAPI instance for its whole lifetime.
 */
public class TessTextRecognizeStrategy extends BaseTextRecognizeStrategy {

    /**
     * Created once in the constructor, then initialized and ended inside every recognize call.
     */
    private TessBaseAPI baseApi;

    public TessTextRecognizeStrategy(){
        baseApi = new TessBaseAPI();
    }

    @Override
    public void recognize(Context context, Bitmap capture, RecognizeListener listener) {
        // A null capture fails at once on the caller's thread, before any background work starts.
        if(capture == null){
            listener.onFail(RecognizedFailReason.CAPTURE_FAILED);
            return;
        }


        // Everything inside this lambda runs on an io thread, and any exception thrown here
        // reaches onError below.
        Observable.create((ObservableEmitter<List<BubbleTextBlock>> emitter) -> {

            LanguageModel languageModel = GlobalSettings.getLanguageFrom(context);

            // Loads traineddata from the app's external files directory for the chosen source
            // language code. Init happens on every call because the engine is ended at the end of
            // each run.
            baseApi.init(context.getExternalFilesDir("") + File.separator, languageModel.code);
            baseApi.setPageSegMode(TessBaseAPI.PageSegMode.PSM_AUTO);

            // Tesseract gets a grayscale copy, so the original capture bitmap is not changed.
            baseApi.setImage(convertGray(capture));

            //运行识别，结果通过迭代器读取
            baseApi.getUTF8Text();

            // The recognition pass above must run before this iterator has results to walk.
            ResultIterator it = baseApi.getResultIterator();
            it.begin();

            List<BubbleTextBlock> textBlocks = new ArrayList<>();

            // A do-while is used because begin() already points at the first line, so that line
            // has to be read before the first call to next.
            do {
                Rect rect = it.getBoundingRect(TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE);
                String line = it.getUTF8Text(TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE);
                // Inside a do-while, continue jumps to the while condition, so the iterator still
                // moves to the next line.
                if(BubbleTextUtil.isEmpty(line)){
                    continue;
                }

                line = line.trim();
                float confidence = it.confidence(TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE);
                // Only lines scoring above 50 are kept; a line at exactly 50 is dropped.
                if(confidence > 50){//过滤掉置信度不足的
                    BubbleTextBlock textBlock = new BubbleTextBlock();
                    textBlock.rect = rect;
                    textBlock.text = line;
                    // Set to the line's pixel height; for example, a rect with top 100 and bottom
                    // 130 gives 30.
                    textBlock.lineHeight = rect.bottom - rect.top;

                    //line
                    List<BubbleLine> lineList = new ArrayList<>();

                    BubbleLine bubbleLine = new BubbleLine();
                    bubbleLine.rect = rect;
                    bubbleLine.text = line;

                    lineList.add(bubbleLine);
                    textBlock.lines = lineList;

                    textBlocks.add(textBlock);
                }

            } while (it.next(TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE));
            // Frees the iterator and then shuts down the engine, which is why the next recognize
            // call runs init again.
            it.delete();
            baseApi.end();

            emitter.onNext(textBlocks);
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BubbleTextBlock>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BubbleTextBlock> textBlocks) {
                        // An empty list means no line passed the confidence filter, and it is
                        // reported as NO_CHARACTER_DETECTED.
                        if(listener != null){
                            if(textBlocks.size() == 0){
                                listener.onFail(RecognizedFailReason.NO_CHARACTER_DETECTED);
                            }else {
                                listener.onSuccess(reformat(textBlocks));
                                FireBaseStatics.onEvent("AOcrWithTess");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure during init or recognition is reported as
                        // NO_CHARACTER_DETECTED, not as a separate reason.
                        listener.onFail(RecognizedFailReason.NO_CHARACTER_DETECTED);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Draws the bitmap through a color matrix with saturation 0, so each pixel is reduced to gray.
     * The result goes into a new ARGB_8888 bitmap of the same size.
     */
    private Bitmap convertGray(Bitmap bmpOriginal) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(matrix);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Bitmap output = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        return output;
    }


}
