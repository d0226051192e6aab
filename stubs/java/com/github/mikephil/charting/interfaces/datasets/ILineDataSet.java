// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

/**
 * Lists the read-only queries a line renderer asks of one data set: its entries, value bounds,
 * colours, circle sizes, curve mode, fill and axis side.
 */
public interface ILineDataSet {
    int getEntryCount();
    Entry getEntryForIndex(int index);
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    int getColor();
    List<Integer> getColors();
    int getCircleColor(int index);
    float getCircleRadius();
    float getCircleHoleRadius();
    float getLineWidth();
    LineDataSet.Mode getMode();
    float getCubicIntensity();
    boolean isDrawFilledEnabled();
    int getFillColor();
    int getFillAlpha();
    IFillFormatter getFillFormatter();
    boolean isDashedLineEnabled();
    YAxis.AxisDependency getAxisDependency();
}
