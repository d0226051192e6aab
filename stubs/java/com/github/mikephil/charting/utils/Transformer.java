// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

/** Maps values (x, y) to pixels for the visible x range and the axis's y range. */
public class Transformer {
    protected final Matrix mMatrix = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        float w = mViewPortHandler.getContentRect().width();
        float h = mViewPortHandler.getContentRect().height();
        float sx = xRange <= 0 ? 1f : w / xRange;
        float sy = yRange <= 0 ? 1f : h / yRange;
        mMatrix.reset();
        mMatrix.postTranslate(-xMin, -yMin);
        mMatrix.postScale(sx, -sy);
        mMatrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    public void pathValueToPixel(Path path) { path.transform(mMatrix); }

    public void pointValuesToPixel(float[] pts) { mMatrix.mapPoints(pts); }

    public MPPointF getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointF(pts[0], pts[1]);
    }

    public float getValueXForPixel(float px) {
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] pts = {px, 0};
        inverse.mapPoints(pts);
        return pts[0];
    }
}
