/*
 * Non-cancelable dialog that downloads the tess data file for one language code with
 * FileDownloader and shows its progress. show(code) makes sure the folder exists, initialises
 * FileDownloader, starts a task from TessMapper's URL to the file path for that code, and then
 * displays the dialog. Listener callbacks update the progress widget. On completion the dialog
 * notifies OnCompleteListener and then dismisses itself. The cancel button pauses the task by the
 * id stored in downloadId.
 */
package com.gartevia.onscreentranslator.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.TessMapper;
import com.gartevia.onscreentranslator.databinding.DialogDownloadBinding;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.utils.FileUtil;

import java.io.File;
import java.util.Objects;

public class DownloadDialog extends Dialog {
    private DialogDownloadBinding binding;
    /**
     * Holds -1 until show starts a task. The cancel handler checks for -1 so that it only pauses a
     * real task.
     */
    private int downloadId = -1;
    private OnCompleteListener onCompleteListener;

    public DownloadDialog(@NonNull Context context) {
        super(context, R.style.TranslateDialog);
        binding = DialogDownloadBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        int width = getWindowWidth();
        // The dialog width is the full display width minus 40dp. For example, on a 1080px display
        // at density 3 it is 1080 - 120 = 960px.
        Objects.requireNonNull(getWindow()).getAttributes().width = width - DensityUtil.dip2px(context, 40);
        // Back presses and outside taps do not close the dialog, so the cancel button and
        // completion are the only ways it closes.
        setCancelable(false);
        binding.cancel.setOnClickListener(v -> {
            if (downloadId != -1) {
                // The task is paused before dismissing so that the download does not keep running
                // after the dialog is gone.
                FileDownloader.getImpl().pause(downloadId);
            }
            dismiss();
        });
    }

    protected int getWindowWidth() {
        Display defaultDisplay = Objects.requireNonNull(getWindow()).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize reports the whole display, including areas taken by system bars, so widths
        // are based on the physical screen width.
        defaultDisplay.getRealSize(point);
        return point.x;
    }


    public void show(String code) {
        File folder = FileUtil.getTessFolderFile(getContext());
        if (!folder.exists()) {
            // mkdir creates only the last directory level, so the parent of the tess folder must
            // already exist.
            folder.mkdir();
        }
        // FileDownloader needs setup with a context before getImpl() is used below.
        FileDownloader.setup(getContext());
        File file = FileUtil.getTessDataFile(getContext(), code);
        String path = file.getAbsolutePath();
        binding.progress.setProgressText("Preparing...");
        // start() returns the task id, and keeping it lets the cancel button pause this exact
        // task.
        downloadId = FileDownloader.getImpl().create(TessMapper.getBestUrl(code))
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        binding.progress.setProgressText("Pending...");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The update is posted to the progress view's thread so it runs on the UI
                        // thread whatever thread the callback comes from.
                        binding.progress.post(() -> {
                            // Uses float division to get a percentage. For example, 512 of 2048
                            // bytes gives 0.25 * 100 = 25, shown as "25%".
                            int progress = (int) ((float) soFarBytes / totalBytes * 100f);
                            binding.progress.setProgress(progress);
                            binding.progress.setProgressText(progress + "%");
                        });
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Sets the bar to 100, then calls the listener, then dismisses. The
                        // listener therefore runs while the dialog is still showing.
                        binding.progress.post(() -> {
                            binding.progress.setProgress(100);
                            binding.progress.setProgressText("Finished");
                            if (onCompleteListener != null) {
                                onCompleteListener.onComplete();
                            }
                            dismiss();
                        });
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On error the dialog stays open showing "Failed", and the cancel button
                        // is the way out.
                        binding.progress.setProgressText("Failed");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
        // Calls Dialog's own no-arg show(), so the dialog appears after the download task has
        // already been started.
        show();
    }


    /**
     * The listener is read when the download completes, so setting it any time before completion
     * is enough.
     */
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
