// Stand-in for MagicIndicator's WrapPagerIndicator: a filled rounded box around the current tab title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<View> mTitles;
    private int mHorizontalPadding;
    private int mVerticalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    @Override
    public void onPositionDataProvide(List<View> titles) {
        mTitles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitles == null || mTitles.isEmpty() || position >= mTitles.size()) {
            return;
        }
        View current = mTitles.get(position);
        View next = mTitles.get(Math.min(position + 1, mTitles.size() - 1));
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * positionOffset;
        float right = current.getRight() + (next.getRight() - current.getRight()) * positionOffset;
        // Takes half the title's height as the text height, while MagicIndicator's
        // WrapPagerIndicator uses the text bounds a measurable title reports.
        float textHeight = current.getHeight() / 2f;
        float centerY = current.getTop() + current.getHeight() / 2f;
        mRect.set(left - mHorizontalPadding + current.getPaddingLeft(),
                centerY - textHeight / 2 - mVerticalPadding,
                right + mHorizontalPadding - current.getPaddingRight(),
                centerY + textHeight / 2 + mVerticalPadding);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
