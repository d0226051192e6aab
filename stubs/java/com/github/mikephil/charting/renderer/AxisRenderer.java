// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    /** Draws the axis's labels and grid lines for the chart's current ranges. */
    public abstract void renderAxis(Canvas c, float min, float max);
}
