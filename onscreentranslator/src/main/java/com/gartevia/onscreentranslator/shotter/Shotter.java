/*
 * Takes one screenshot through MediaProjection. The constructor turns a granted screen-capture
 * result intent into a projection and an ImageReader sized to the full display. startScreenShot
 * mirrors the screen into the reader's surface through a virtual display, waits 300 ms, grabs the
 * latest frame and hands it to SaveTask to work off the main thread. SaveTask strips row padding
 * into a Bitmap, then releases the display, stops the projection and passes the bitmap, which may
 * be null, to the OnShotListener. Below Lollipop nothing is created and no callback runs.
 */
package com.gartevia.onscreentranslator.shotter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

public class Shotter {
    private String mLocalUrl = "";
    /**
     * Held softly so the Shotter does not by itself keep the context alive; every screen-size and
     * system-service lookup goes through it.
     */
    private final SoftReference<Context> mRefContext;
    private OnShotListener mOnShotListener;
    private MediaProjection mMediaProjection;
    private ImageReader mImageReader;
    private VirtualDisplay mVirtualDisplay;

    public Shotter(Context context, Intent data) {
        mRefContext = new SoftReference<>(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // data must be the result intent of an approved screen-capture request; it is paired
            // with RESULT_OK here.
            mMediaProjection = getMediaProjectionManager().getMediaProjection(Activity.RESULT_OK, data);
            // maxImages 1 means a frame must be closed before the reader can hand out another;
            // SaveTask closes it after copying.
            mImageReader = ImageReader.newInstance(getScreenWidth(), getScreenHeight(), PixelFormat.RGBA_8888, 1);
        }
    }

    private void virtualDisplay() {
        // AUTO_MIRROR makes the virtual display copy the default display into the reader's surface
        // at the system density.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror",
                getScreenWidth(), getScreenHeight(), Resources.getSystem().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
    }

    public void startScreenShot(OnShotListener listener, String localPath) {
        mLocalUrl = localPath;
        startScreenShot(listener);
    }

    public void startScreenShot(OnShotListener listener) {
        this.mOnShotListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            virtualDisplay();
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one; if no frame has arrived within the 300 ms, acquireLatestImage
            // returns null and the listener gets a null bitmap.
            new Handler().postDelayed(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void run() {
                    Image image = mImageReader.acquireLatestImage();
                    AsyncTaskCompat.executeParallel(new SaveTask(), image);
                }
            }, 300);
        }
    }

    /*5.0版本后需要手动授权*/
    @SuppressWarnings("WeakerAccess")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    private Context getContext() {
        return mRefContext.get();
    }

    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) mRefContext.get().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    private int getScreenHeight() {
        return getScreentHeight();
    }


    public int getScreentHeight() {
        //        获取手机实际高度
        WindowManager wm = (WindowManager) mRefContext.get().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The metrics height is the fallback if the reflective getRealSize call throws.
        int realScreenHeight = displayMetrics.heightPixels;

        try {
            Point realSize = new Point();
            // getRealSize is called reflectively and reports the full physical height, including
            // areas the metrics height may leave out.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            return realSize.y;
        } catch (Exception ignored) {
            return realScreenHeight;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SaveTask extends AsyncTask<Image, Void, Bitmap> {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected Bitmap doInBackground(Image... images) {
            if (null == images || images.length < 1 || images[0] == null) {
                //图片参数出错返回Null，空函数中止操作
                return null;
            }
            Image image = images[0];
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();//获得像素步幅
            int rowStride = planes[0].getRowStride();//获得行距
            // Example: width 1080, pixelStride 4 and rowStride 4352 give 4352 - 4320 = 32 padding
            // bytes, so the first bitmap is 1080 + 8 = 1088 pixels wide to match the buffer
            // layout, and is then cropped back to 1080.
            int rowPadding = rowStride - pixelStride * width;//计算位置行的填充，需要填充数据的位置
            // create bitmap
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            // Closing the frame frees the reader's only slot.
            image.close();
            return bitmap;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread after the copy; because the projection is stopped here, each
            // Shotter serves one capture.
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
            }
            mMediaProjection.stop();
            if (mOnShotListener != null) {
                mOnShotListener.onFinish(bitmap);
            }
        }
    }

    /**
     * Receives the cropped screenshot, or null when no frame was available.
     */
    public interface OnShotListener {
        void onFinish(Bitmap bitmap);
    }

}
