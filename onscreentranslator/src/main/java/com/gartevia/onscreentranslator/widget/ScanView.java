/*
 * Draws one L-shaped corner mark, chosen by the scanPosition attribute, as two straight lines
 * along the view edges. Each line covers three quarters of the side it lies on.
 */
package com.gartevia.onscreentranslator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.utils.DensityUtil;

public class ScanView extends View {
    private int position;
    private Paint paint;
    public ScanView(Context context) {
        this(context,null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScanView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // The constructor's defStyleAttr is not passed here, so scanPosition comes only from the
        // XML attributes or the theme.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ScanView,
                0, 0);

        try {
            // Reads the ScanView scanPosition attribute. Only 0, 90 and 180 pick specific
            // corners; any other value draws the left-bottom corner.
            position = a.getInt(R.styleable.ScanView_scanPosition, 0);
        } finally {
            a.recycle();
        }

        // A single paint is shared by every line; the stroke width is 8dp converted to pixels, and
        // anti-aliasing smooths the edges.
        paint = new Paint();
        paint.setColor(Color.parseColor("#8CA0D9"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 8));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Coordinates come from the measured size, so the marks scale with the view; e.g. a 200 by
        // 120 view gets a left-top mark 150 px across and 90 px down.
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        switch (position){
            case 0://draw left-top corner
                //top
                canvas.drawLine(0, 0, 3.0f / 4 * width, 0, paint);
                //left
                canvas.drawLine(0, 0, 0, 3.0f / 4 * height, paint);
                break;

            case 90://draw right-top corner
                //top
                canvas.drawLine(1.0f / 4 * width, 0, width, 0, paint);
                //right
                canvas.drawLine(width,0, width, 3.0f/4*height,paint);
                break;

            case 180://draw right-bottom corner
                //bottom
                canvas.drawLine(width / 4, height, width, height, paint);
                //right
                canvas.drawLine(width, height / 4, width, height, paint);
                break;
            // Covers 270 and any other unlisted value alike.
            default://draw left-bottom corner
                //left
                canvas.drawLine(0, height / 4, 0, height, paint);
                //bottom
                canvas.drawLine(0, height, 3.0f / 4 * width, height, paint);
                break;
        }
    }
}
