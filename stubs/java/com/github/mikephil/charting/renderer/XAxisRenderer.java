// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    @Override
    public void renderAxis(Canvas c, float min, float max) {
        if (!mXAxis.isEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float step = Math.max(1f, mXAxis.getGranularity());
        MPPointF anchor = new MPPointF(0.5f, 0f);
        // Labels fall on every multiple of the granularity (at least 1), below the content,
        // unrotated; MPAndroidChart spaces them by label count and follows axis position and
        // rotation.
        for (float x = (float) Math.ceil(min / step) * step; x <= max + 0.001f; x += step) {
            float[] pt = {x, 0};
            mTrans.pointValuesToPixel(pt);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(mXAxis.getGridColor());
                c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
            drawLabel(c, mXAxis.getValueFormatter().getAxisLabel(x, mXAxis), pt[0],
                    mViewPortHandler.contentBottom() + mXAxis.getYOffset(), anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
