// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content area in pixels, inside the axis label offsets. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    public void setChartDimens(float width, float height) { mChartWidth = width; mChartHeight = height; }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, mChartWidth - right, mChartHeight - bottom);
    }

    public RectF getContentRect() { return mContentRect; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentTop() { return mContentRect.top; }
    public float contentBottom() { return mContentRect.bottom; }
    public float getChartWidth() { return mChartWidth; }
    public float getChartHeight() { return mChartHeight; }
}
