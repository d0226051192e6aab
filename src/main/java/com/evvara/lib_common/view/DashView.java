/*
 * View that draws one horizontal dashed line through its vertical center, spanning its full width.
 * The color, the stroke width of 0.8 dp converted to pixels, and a dash pattern of 10 on and 15
 * off are fixed in the constructor.
 */
package com.evvara.lib_common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evvara.lib_common.util.DensityUtil;

public class DashView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x1C5E5C5D);
        mPaint.setStrokeWidth(DensityUtil.dip2px(context, 0.8f));
        mPaint.setPathEffect(new DashPathEffect(new float[]{10, 15}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() * 0.5f;
        // Switches the view to a software layer on every draw before the dashed stroke is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.drawLine(0, cy, getWidth(), cy, mPaint);
    }
}
