/*
 * Drives one screen-translation pass for the result screen: capture the screen, check the capture,
 * run OCR, translate the recognized blocks, and report each step to the view. subscribe starts the
 * chain. With no projection data in BubbleApplication.data it asks for screen-capture permission;
 * otherwise it captures at once. The capture callback hands the bitmap to checkBitmap, which
 * rejects an all-black image on a background thread before doOCR and translate run. Besides the
 * view, the only shared state is the flag that limits the Pro+ trial hint to one showing per
 * presenter.
 */
package com.gartevia.onscreentranslator.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.util.Log;

import com.gartevia.onscreentranslator.BubbleApplication;
import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.ResultContract;
import com.gartevia.onscreentranslator.ocr.BaiduTextRecognizeStrategy;
import com.gartevia.onscreentranslator.ocr.OCRSelector;
import com.gartevia.onscreentranslator.ocr.RecognizeListener;
import com.gartevia.onscreentranslator.ocr.TessTextRecognizeStrategy;
import com.gartevia.onscreentranslator.ocr.TextRecognizeStrategy;
import com.gartevia.onscreentranslator.ocr.VisionTextRecognizeStrategy;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.shotter.Shotter;
import com.gartevia.onscreentranslator.translator.ExPlayTranslator;
import com.gartevia.onscreentranslator.translator.TranslateCallback;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;
import com.gartevia.onscreentranslator.utils.BubbleTranslateListener;
import com.gartevia.onscreentranslator.utils.BubbleTranslateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ResultPresenter implements ResultContract.Presenter {
    private static final String TAG = "ResultPresenter";

    /**
     * Every UI update goes through this view. So does the Activity used for system services,
     * settings and translators, so it must stay valid while captures, OCR or translations still
     * call back.
     */
    private ResultContract.View view;
    /**
     * Set by showTrailCount so that, when several blocks are translated during the Pro+ trial, the
     * remaining-count message appears once per presenter rather than once per block.
     */
    private boolean hintShowed = false;

    public ResultPresenter(ResultContract.View view) {
        this.view = view;
    }

    private Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void subscribe() {
        // Screen capture needs the projection data kept in BubbleApplication.data. Without it the
        // system permission dialog is launched instead, and capture must be started again once
        // that result arrives.
        if (BubbleApplication.data == null) {
            askForRecordPermission();
        } else {
            startShot();
        }
    }

    @Override
    public void translate(final List<BubbleTextBlock> blocks) {
        // The per-block Pro+ path is taken when the view reports the trial or hint state, or when
        // settings mark the user as Pro+. Anything else goes through BubbleTranslateUtil with the
        // target language code.
        if (view.proPlusTrail() || view.proPlusHint() || GlobalSettings.isProPlus(getActivity())) {
            proPlusTranslate(blocks);
            return;
        }
        BubbleTranslateUtil.translate(view.getActivity(), blocks, GlobalSettings.getLanguageTo(view.getActivity()).code, new BubbleTranslateListener() {
            // The listener may deliver the whole list or a single block; both fill the view, hide
            // the scan animation and show the cover.
            @Override
            public void onTranslate(List<BubbleTextBlock> bubbleBlocks) {
                view.setupAllViews(bubbleBlocks);
                view.dismissScan();
                view.showCover();
            }

            @Override
            public void onTranslateSingle(BubbleTextBlock block) {
                view.setupView(block);
                view.dismissScan();
                view.showCover();
            }
        });
    }

    /**
     * Sends one ExPlayTranslator request per block and updates the view as each finishes, so
     * blocks appear one by one. An empty list starts no requests, so the scan must be hidden here
     * or it never would be.
     */
    private void proPlusTranslate(final List<BubbleTextBlock> blocks) {
        if (blocks.isEmpty()) {
            view.dismissScan();
        }
        // Counts failed requests across the callbacks. A failure hides the scan only when every
        // block has failed: with 3 blocks, the third failure makes the count equal blocks.size().
        // Any success hides the scan on its own.
        final AtomicInteger failed = new AtomicInteger();
        for (BubbleTextBlock block : blocks) {
            new ExPlayTranslator(getActivity()).translate(GlobalSettings.getLanguageTo(view.getActivity()).code, block.text, new TranslateCallback() {
                        @Override
                        public void onTranslateDone(String translateText, TranslateType type) {
                            block.translateText = translateText;
                            view.setupView(block);
                            view.dismissScan();
                            view.showCover();

                            // During the trial the remaining count is shown after the first
                            // successful block only.
                            if (view.proPlusTrail() && !hintShowed) {
                                showTrailCount();
                            }
                        }

                        @Override
                        public void onTranslateFailed() {
                            if (failed.incrementAndGet() == blocks.size()) {
                                view.dismissScan();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Builds the trial message from the locally stored use count and the remote total. With total
     * 10 and count 3 it reads "(7 times left)"; when count equals total, the finished text
     * replaces it and isFinished is true.
     */
    private void showTrailCount() {
        hintShowed = true;
        int count = GlobalSettings.getPlusTrailCount(getActivity());
        long total = RemoteConfig.getPlusTrailCount();
        String text = "Translated with Pro+ " + "(" + (total - count) + " times left)";
        boolean isFinished = count == total;
        if (isFinished) {
            text = "Trail for Pro+ is finished.";
        }
        view.showTrailCount(text, isFinished);
    }

    /**
     * Launches the system screen-capture consent intent from the view's activity; the result
     * returns to that activity, not to this presenter.
     */
    private void askForRecordPermission() {
        MediaProjectionManager mgr = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Request code ResultActivity.REQ_CODE_CAPTURE is what the activity's result handler has to
        // match to receive the capture permission.
        getActivity().startActivityForResult(mgr.createScreenCaptureIntent(), ResultActivity.REQ_CODE_CAPTURE);
    }

    private void startShot() {
        // The trial use is counted as the capture starts, before OCR or translation, so a capture
        // that later fails still counts.
        if (view.proPlusTrail() || view.proPlusHint()) {
            GlobalSettings.addPlusTrailCount(getActivity());
        }
        Shotter shotter = new Shotter(getActivity(), BubbleApplication.data);
        // The scan animation is shown as soon as the callback runs; a null or recycled bitmap is
        // reported as a capture failure and the scan is hidden again.
        shotter.startScreenShot(bitmap -> {
            view.showScan();
            if (bitmap == null || bitmap.isRecycled()) {
                view.showErrorMessage(RecognizedFailReason.CAPTURE_FAILED);
                view.dismissScan();
            } else {
                checkBitmap(bitmap);
            }
        });
    }

    private void checkBitmap(Bitmap bitmap) {
        // An all-black capture means the screen content could not be captured
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Scans column by column and stops at the first pixel that is not pure black, so a
                // normal screen returns quickly. A fully black 1080×1920 capture costs 2,073,600
                // getPixel calls, which is why this runs on the io scheduler.
                boolean allBlack = true;
                outer:
                for (int i = 0; i < bitmap.getWidth(); i++) {
                    for (int j = 0; j < bitmap.getHeight(); j++) {
                        if (bitmap.getPixel(i, j) != Color.BLACK) {
                            allBlack = false;
                            break outer;
                        }
                    }
                }
                if (!allBlack) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                emitter.onNext(false);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean result) {
                // Delivered on the main thread, so the view can be touched here; false means the
                // capture came back all black and is reported as not allowed.
                if (result) {
                    doOCR(bitmap);
                } else {
                    view.showErrorMessage(RecognizedFailReason.CAPTURE_NOT_ALLOWED);
                    view.dismissScan();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void doOCR(Bitmap bitmap) {
        // OCRSelector picks the engine, receiving the Pro+ trial or hint state as its flag.
        TextRecognizeStrategy strategy = OCRSelector.select(getActivity(), view.proPlusHint() || view.proPlusTrail());
        strategy.recognize(getActivity(), bitmap, new RecognizeListener() {
            @Override
            public void onSuccess(List<BubbleTextBlock> result) {
                // translate works from the recognized blocks, not the bitmap, so the bitmap is
                // recycled right after they are handed on. The isRecycled check prevents a second
                // recycle.
                translate(result);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onFail(RecognizedFailReason reason) {
                view.showErrorMessage(reason);
                view.dismissScan();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
        // Logged once recognize returns, whatever the recognition outcome.
        log(strategy);
    }

    /**
     * Reports which engine ran, except during the Pro+ trial. The instanceof checks run in order,
     * and any strategy outside the three named classes is reported as "firebase".
     */
    private void log(TextRecognizeStrategy strategy) {
        if (view.proPlusTrail()) return;
        if (strategy instanceof VisionTextRecognizeStrategy) {
            FireBaseStatics.onEvent("OCR_WITH",
                    "type", "google");
            Log.d(TAG, "ocr with google");
        } else if (strategy instanceof TessTextRecognizeStrategy) {
            FireBaseStatics.onEvent("OCR_WITH",
                    "type", "tess");
            Log.d(TAG, "ocr with tess");
        } else if (strategy instanceof BaiduTextRecognizeStrategy) {
            FireBaseStatics.onEvent("OCR_WITH",
                    "type", "baidu");
            Log.d(TAG, "ocr with baidu");
        } else {
            FireBaseStatics.onEvent("OCR_WITH",
                    "type", "firebase");
            Log.d(TAG, "ocr with firebase");
        }
    }

}
