// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    @Override
    public void renderAxis(Canvas c, float min, float max) {
        if (!mYAxis.isEnabled()) return;
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        mGridPaint.setColor(mYAxis.getGridColor());
        int count = mYAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            // Labels split min to max into equal steps; MPAndroidChart rounds the step to a tidy
            // value unless the label count is forced.
            float value = min + (max - min) * i / (count - 1);
            float[] pt = {0, value};
            mTrans.pointValuesToPixel(pt);
            if (mYAxis.isDrawGridLinesEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mGridPaint);
            }
            c.drawText(mYAxis.getValueFormatter().getAxisLabel(value, mYAxis),
                    mViewPortHandler.contentLeft() - mYAxis.getXOffset(), pt[1], mAxisLabelPaint);
        }
    }
}
