/*
 * Draws one dot per page, plus a dot in the indicate colour that moves along the row as the pager
 * scrolls. The row is centred in the view, and onMeasure sizes it from mCircleCount, mRadius and
 * mCircleSpacing. onPageScrolled sets the current index and the fractional offset that onDraw uses
 * to place the moving dot. The count starts at 0, so setCircleCount must be called with the page
 * count before any dot shows.
 */
package com.alvorio.lib_base.components.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.alvorio.lib_base.components.magicindicator.abs.IPagerNavigator;
import com.alvorio.lib_base.components.magicindicator.buildins.UIUtil;

/**
 * A row of dots, one per page, centred; the dot of the current page is drawn in the indicate
 * colour and slides with the pager.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and spacing are in pixels; the constructor sets them to 3 dp and 8 dp.
     */
    private int mRadius;
    private int mCircleSpacing;
    private int mCircleColor = Color.GRAY;
    private int mIndicateColor = Color.WHITE;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mOffset;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 4 dots of radius 6 px with 16 px spacing give 48 + 48 = 96 px, plus
        // padding.
        int width = getPaddingLeft() + getPaddingRight() + mCircleCount * mRadius * 2
                + Math.max(0, mCircleCount - 1) * mCircleSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mRadius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float contentWidth = mCircleCount * mRadius * 2 + (mCircleCount - 1) * mCircleSpacing;
        // startX is the centre of the first dot; the row's centre lines up with the view's centre,
        // ignoring padding.
        float startX = (getWidth() - contentWidth) / 2f + mRadius;
        float centerY = getHeight() / 2f;
        float step = mRadius * 2 + mCircleSpacing;
        mPaint.setColor(mCircleColor);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(startX + i * step, centerY, mRadius, mPaint);
        }
        mPaint.setColor(mIndicateColor);
        // The offset puts the moving dot between two dots. For example, index 1 with offset 0.5
        // and a step of 28 puts it at startX + 42.
        canvas.drawCircle(startX + (mCurrentIndex + mOffset) * step, centerY, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= mCircleCount) {
            return;
        }
        mCurrentIndex = position;
        // On the last page the offset is dropped, so the dot is never drawn past the end of the
        // row.
        mOffset = position == mCircleCount - 1 ? 0 : positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mCircleCount) {
            return;
        }
        mCurrentIndex = position;
        mOffset = 0;
        invalidate();
    }

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setIndicateColor(int indicateColor) {
        mIndicateColor = indicateColor;
        invalidate();
    }

    public int getCircleCount() {
        return mCircleCount;
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        // Keeps the current dot inside the new row. For example, if the count drops to 2 while on
        // index 4, the index becomes 1.
        if (mCurrentIndex >= circleCount) {
            mCurrentIndex = Math.max(0, circleCount - 1);
            mOffset = 0;
        }
        requestLayout();
        invalidate();
    }
}
