// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set as straight or cubic segments, with its fill and circles. */
public class LineChartRenderer extends LineRadarRenderer {
    protected LineDataProvider mChart;
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();
    protected Path mGenerateFilledPathBuffer = new Path();
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getLineData() == null) return;
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() < 1) continue;
            // Line width here, and circle radii below, are tripled; MPAndroidChart uses the data
            // set's values as they are.
            mRenderPaint.setStrokeWidth(set.getLineWidth() * 3);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) drawCubicBezier(c, set);
            else drawLinear(c, set);
            // Circles with white holes are drawn for every set; MPAndroidChart draws them in a
            // separate pass and only when circles are enabled.
            drawCircles(c, set);
        }
    }

    protected void drawCircles(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(pt);
            mCirclePaint.setColor(dataSet.getCircleColor(j));
            c.drawCircle(pt[0], pt[1], dataSet.getCircleRadius() * 3, mCirclePaint);
            mCirclePaint.setColor(0xffffffff);
            c.drawCircle(pt[0], pt[1], dataSet.getCircleHoleRadius() * 3, mCirclePaint);
        }
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled()) drawLinearFill(c, dataSet, trans, mXBounds);
        Path path = new Path();
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (j == mXBounds.min) path.moveTo(e.getX(), e.getY()); else path.lineTo(e.getX(), e.getY());
        }
        trans.pathValueToPixel(path);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(path, mRenderPaint);
    }

    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        Entry first = dataSet.getEntryForIndex(bounds.min);
        filled.moveTo(first.getX(), fillMin);
        for (int j = bounds.min; j <= bounds.min + bounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            filled.lineTo(e.getX(), e.getY());
        }
        filled.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);
        drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
    }

    protected void drawCubicBezier(Canvas c, ILineDataSet dataSet) {
        // Falls back to straight segments; MPAndroidChart draws a cubic curve shaped by the set's
        // cubic intensity.
        drawLinear(c, dataSet);
    }
}
