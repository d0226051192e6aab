/*
 * Draws X-axis labels on up to two lines. The label is split on spaces, and the first word is
 * drawn at the usual position in dark 11dp text. The second word is drawn below it in grey 10dp
 * text.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        //获取坐标轴字体大小
        float mFontHeight = mXAxis.getTextSize();
        // Example: "03/15 Tue" puts "03/15" on top and "Tue" underneath; any words after the
        // second are not drawn.
        String[] formattedLabels = formattedLabel.split(" ");

        // Both paints are built anew on every call instead of being kept on the renderer.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(51,51,51));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(Utils.convertDpToPixel(11f));
        paint.setTypeface(mXAxis.getTypeface());

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Color.GRAY);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setTextSize(Utils.convertDpToPixel(10f));
        paint2.setTypeface(mXAxis.getTypeface());


        if (formattedLabels.length > 1){
            Utils.drawXAxisValue(c, formattedLabels[0], x, y, paint, anchor, angleDegrees);
            // The second line is offset by the axis text size plus 15 pixels.
            Utils.drawXAxisValue(c, formattedLabels[1], x, y + mFontHeight+15, paint2, anchor, angleDegrees);
        }else {
            Utils.drawXAxisValue(c, formattedLabel, x, y, paint, anchor, angleDegrees);
        }
    }
}
