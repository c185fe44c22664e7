// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the media area of a native ad view (a plain grey area once content is set).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The plain media area has no image to scale. */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(MediaContent mediaContent) {
        // Only paints the area grey, or clears it for null; the library shows the ad's image or
        // video.
        setBackgroundColor(mediaContent != null ? Color.GRAY : Color.TRANSPARENT);
    }
}
