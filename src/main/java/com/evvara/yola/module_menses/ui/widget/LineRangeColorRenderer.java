/*
 * Replaces MPAndroidChart's line rendering so that each segment between two entries is stroked and
 * filled on its own, coloured from the data set's colour list by the index of the entry where the
 * segment ends. Linear mode strokes and fills one straight segment at a time. Cubic mode builds
 * one Bezier piece per segment, fills it down to the fill line and strokes it. It then walks all
 * entries, groups runs that share the same Integer in getData(), and writes a label (月经期, 排卵期 or
 * 安全期) under each run. setDrawableMap must be called before any fill is drawn, because the map is
 * read without a null check.
 */
package com.evvara.yola.module_menses.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;
import java.util.Map;

public class LineRangeColorRenderer extends LineChartRenderer {

    /**
     * Paint for the run labels: 40px grey, centred and filled. drawText changes its colour for
     * each label, and the colour stays changed afterwards.
     */
    private Paint mTextPaint;
    private float baseLine;
    public LineRangeColorRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xff555555);
        mTextPaint.setTextSize(40);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // -(bottom + top) / 2 is the vertical offset that puts the text's vertical middle on the
        // path. For example, top -37 and bottom 10 give 13.5.
        baseLine =-(fontMetrics.bottom+ fontMetrics.top)/2;
    }
    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        // if the data-set is dashed, draw on bitmap-canvas
        Canvas canvas = null;

        // Dashed data sets are stroked into the library's bitmap canvas instead of c; the fill
        // below still goes to c.
        if (dataSet.isDashedLineEnabled()) {
            canvas = mBitmapCanvas;
        } else {
            canvas = c;
        }

        mXBounds.set(mChart, dataSet);

        // The fill is drawn before the strokes so that the lines lie on top of it.
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }

        // Each pass draws one straight segment from entry j-1 to entry j in its own path, so each
        // segment can take its own colour. At j == 0 both ends are entry 0, which gives a
        // zero-length segment.
        if (dataSet.getEntryForIndex(mXBounds.min) != null) {

            Path mPath = new Path();
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                Entry e = dataSet.getEntryForIndex(j == 0 ? 0 : (j - 1));
                Entry e2 = dataSet.getEntryForIndex(j);

                if (e == null || e2 == null)
                    continue;
                mPath.reset();
                mPath.moveTo(e.getX(), e.getY() * phaseY);
                mPath.lineTo(e2.getX(), e2.getY() * phaseY);

                List<Integer> colors = dataSet.getColors();
                // With more than one colour, segment j uses colors[j % size], so the colours
                // repeat. For example, with 3 colours and j = 4 it uses colors[1]. A single colour
                // falls back to getColor().
                if (colors.size() > 1) {
                    mRenderPaint.setColor(colors.get(j % colors.size()));
                } else {
                    mRenderPaint.setColor(dataSet.getColor());
                }
                // The path is built in value space and converted to pixels just before drawing.
                trans.pathValueToPixel(mPath);
                canvas.drawPath(mPath, mRenderPaint);
            }
        }

        mRenderPaint.setPathEffect(null);
    }
    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans,
                                  BarLineScatterCandleBubbleRenderer.XBounds bounds) {

        // Reuses the library's shared path buffer, which is reset for every segment.
        final Path filled = mGenerateFilledPathBuffer;

        final int startingIndex = bounds.min;
        final int endingIndex = bounds.range + bounds.min;

        float fillMin = dataSet.getFillFormatter()
                .getFillLinePosition(dataSet, mChart);
        float phaseY = mAnimator.getPhaseY();

        Entry entry = dataSet.getEntryForIndex(startingIndex);

        // each segment between two entries is filled on its own, coloured by the entry it ends at
        for (int i = startingIndex + 1; i <= endingIndex; i++) {

            filled.reset();

            float x= entry.getX();
            float y=entry.getY() * phaseY;

            // The area is the quadrilateral that goes from the fill line up to entry i-1, across
            // to entry i, down to the fill line and closes. entry carries over as the left edge of
            // the next segment.
            filled.moveTo(x, fillMin);
            filled.lineTo(x, y);

            entry = dataSet.getEntryForIndex(i);
            x= entry.getX();
            y=entry.getY() * phaseY;

            filled.lineTo(x, y);
            filled.lineTo(x, fillMin);
            filled.close();

            trans.pathValueToPixel(filled);
            // Index i matches the stroke colour of the segment that ends at entry i in drawLinear.
            // A Drawable mapped to that colour is drawn instead of the plain colour with the data
            // set's fill alpha.
            int color = dataSet.getColors().get(i % dataSet.getColors().size());
            Drawable drawable1 = mDrawableMap.get(color);
            if(drawable1==null) {
                drawFilledPath(c, filled, color, dataSet.getFillAlpha());
            }else{
                drawFilledPath(c, filled,drawable1);
            }
        }
    }

    @Override
    protected void drawCubicBezier(Canvas c, ILineDataSet dataSet) {

        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float fillMin = dataSet.getFillFormatter()
                .getFillLinePosition(dataSet, mChart);
        mXBounds.set(mChart, dataSet);
        float intensity = dataSet.getCubicIntensity();

        // the path for the cubic-spline
        Path spline = cubicPath;

        // At least two visible entries (range >= 1) are needed to form a segment.
        if (mXBounds.range >= 1) {

            int nextIndex = -1;

            // prevPrev and current start at min-1 and min, clamped at 0, so at the very start of
            // the data both are entry 0.
            Entry prevPrev = dataSet.getEntryForIndex(Math.max(mXBounds.min + 1 - 2, 0));

            // let the spline start
            Entry current = dataSet.getEntryForIndex(Math.max(mXBounds.min + 1 - 1, 0));

            if(current==null)
                return;

            Entry prev = current;

            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {

                spline.reset();

                spline.moveTo(prev.getX(), prev.getY() * phaseY);

                // When the previous pass already fetched entry j as nextNext, current already
                // holds it and the lookup is skipped.
                if (nextIndex != j) {
                    current = dataSet.getEntryForIndex(j);
                }

                // nextIndex is clamped at the last entry, so the final segment uses its own end
                // point as the following neighbour.
                nextIndex = j + 1 < dataSet.getEntryCount() ? j + 1 : j;

                Entry nextNext = dataSet.getEntryForIndex(nextIndex);

                // Each tangent is the difference between the two neighbours scaled by intensity.
                // For example, with intensity 0.2, prevPrev.x 0 and current.x 2, prevDx is 0.4, so
                // the first control point sits 0.4 to the right of prev.
                float prevDx = (current.getX() - prevPrev.getX()) * intensity;
                float prevDy = (current.getY() - prevPrev.getY()) * intensity;

                float curDx = (nextNext.getX() - prev.getX()) * intensity;
                float curDy = (nextNext.getY() - prev.getY()) * intensity;

                float cpx1 = prev.getX() + prevDx;
                float cpy1 = (prev.getY() + prevDy) * phaseY;
                float cpx2 = current.getX() - curDx;
                float cpy2 = (current.getY() - curDy) * phaseY;

                spline.cubicTo(cpx1, cpy1, cpx2, cpy2, current.getX(), current.getY() * phaseY);

                // The fill path copies the spline while it is still in value space. It is closed
                // to the fill line and converted separately, before the spline itself is converted
                // to pixels below.
                if (dataSet.isDrawFilledEnabled()) {

                    cubicFillPath.reset();
                    cubicFillPath.addPath(spline);

                    drawCubicFill(c, dataSet, cubicFillPath, trans, mXBounds,prev.getX(),current.getX(),j);
                }

                List<Integer> colors = dataSet.getColors();
                if(colors.size() > 1){
                    Integer integer = colors.get(j % colors.size());
                    mRenderPaint.setColor(integer);
                }else {
                    mRenderPaint.setColor(dataSet.getColor());
                }

                mRenderPaint.setStyle(Paint.Style.STROKE);
                trans.pathValueToPixel(spline);
                c.drawPath(spline, mRenderPaint);
                mRenderPaint.setPathEffect(null);
                // Slides the window by one entry. current becomes nextNext, so the next pass can
                // skip the refetch when nextIndex equals j.
                prevPrev = prev;
                prev = current;
                current = nextNext;
            }
        }

        if (dataSet.getEntryCount() > 1) {

            Entry startEntry = dataSet.getEntryForIndex(0);

            // Labels are drawn only when entry 0 carries an Integer in its data.
            if (startEntry.getData() == null || !(startEntry.getData() instanceof Integer)) {
                return;
            }

            int lastType = (int) startEntry.getData();

            // x where the current run of equal types begins
            float startX = startEntry.getX();
            Entry prevEntry = startEntry;
            Path mDrawPath = new Path();
            // Example: types 1,1,3,3,0 at x 0 to 4. At i = 2 the run of type 1 is labelled from x
            // 0 to 1. At i = 4 the run of type 3 is labelled from x 1 to 3. Then, as the last
            // entry, type 0 is labelled from x 3 to 4.
            for (int i = 1; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                int type = (int) entry.getData();

                // A type change at entry i closes the run at the previous entry. The next run
                // starts at that same x, so neighbouring label spans meet.
                if (type != lastType) {
                    List<Integer> colors = dataSet.getColors();
                    int color = colors.size()>1 ? colors.get((i - 1) % colors.size()) : dataSet.getColor();
                    float endX = prevEntry.getX();
                    drawText(c, mDrawPath, trans, color, lastType, dataSet.getYMin(), fillMin, startX, endX);
                    startX = endX;
                    lastType = type;
                }

                // The last entry closes whatever run is still open, up to its own x, using the
                // colour at that entry's index.
                if (i == dataSet.getEntryCount() - 1) {
                    List<Integer> colors = dataSet.getColors();
                    int color = colors.size()>1 ? colors.get((i ) % colors.size()) : dataSet.getColor();
                    drawText(c, mDrawPath, trans, color, type, dataSet.getYMin(), fillMin, startX, entry.getX());
                }
                prevEntry = entry;
            }
        }

    }

    /**
     * Builds a horizontal path from startX to endX at a y halfway between the data minimum and the
     * fill line, converts it to pixels and writes the label centred along it. Types 1 and 2 give
     * 月经期, type 3 gives 排卵期, and any other value gives 安全期.
     */
    private void drawText(Canvas c, Path mDrawPath, Transformer trans, int color, int type, float yMin, float fillMin, float startX, float endX) {
        mDrawPath.reset();
        // For example, yMin 10 and fillMin 0 put the label line at y 5.
        float v = (yMin + fillMin) * 0.5f;
        mDrawPath.moveTo(startX, v);
        mDrawPath.lineTo(endX, v);
        trans.pathValueToPixel(mDrawPath);
        c.drawPath(mDrawPath, mTextPaint);

        String tip ="安全期";
        switch (type){
            case 1:
            case 2:
                tip="月经期";
                break;
            case 3:
                tip="排卵期";
                break;
        }
        mTextPaint.setColor(color);
        c.drawTextOnPath(tip, mDrawPath, 0, baseLine, mTextPaint);

    }

    /**
     * Draws cubic fill.
     */
    private void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans,
                                 BarLineScatterCandleBubbleRenderer.XBounds bounds,float startX,float endX,int index) {

        // Closes the Bezier piece down to the fill line at endX, back along it to startX and up to
        // its start, which gives an area in value space.
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);

        spline.lineTo(endX,
                fillMin);
        spline.lineTo(startX,
                fillMin);
        spline.close();

        trans.pathValueToPixel(spline);

        // Unlike drawLinearFill, the colour list only selects the Drawable here; without one, the
        // data set's single fill colour is used.
        int integer = dataSet.getColors().get(index % dataSet.getColors().size());
        Drawable drawable1 = mDrawableMap.get(integer);
        if(drawable1==null) {
            drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
        }else{
            drawFilledPath(c, spline,drawable1);
        }
    }
    private Map<Integer, Drawable> mDrawableMap;

    /**
     * The keys are colour ints from the data set's colour list; the map is stored as given.
     */
    public void setDrawableMap(Map<Integer, Drawable> drawableMap) {
        mDrawableMap = drawableMap;
    }
}
