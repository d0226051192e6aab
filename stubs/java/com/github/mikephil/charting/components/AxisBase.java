// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter = new ValueFormatter();
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = Color.GRAY;
    protected DashPathEffect mGridDashPathEffect = null;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    public float mAxisMinimum = Float.NaN;
    public float mAxisMaximum = Float.NaN;

    public ValueFormatter getValueFormatter() { return mAxisValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f == null ? new ValueFormatter() : f; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public float getGranularity() { return mGranularity; }
    /**
     * Only stores the value; MPAndroidChart's setter also turns granularity on.
     */
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public int getLabelCount() { return mLabelCount; }
    /**
     * Raises counts below 2 to 2 but sets no upper cap, unlike MPAndroidChart, which also lowers
     * counts above 25 to 25.
     */
    public void setLabelCount(int count) { mLabelCount = Math.max(2, count); }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
}
