// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A line chart over an x window that can be dragged sideways: the axes, the data renderer, and
 * the marker at the highlighted entry, which a tap picks.
 */
public class LineChart extends Chart implements LineDataProvider {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis is only configured and never drawn, whereas the library draws it by default.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    private final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mTransformer);
    private DataRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    private OnChartGestureListener mGestureListener;
    private LineData mData;
    private boolean mDragXEnabled = true;
    private float mVisibleXRange = Float.MAX_VALUE;
    private float mViewX;
    private float mLowX, mHighX, mYMin, mYMax;
    private float mDownX, mLastX;
    private boolean mDragging;

    public LineChart(Context context) { this(context, null); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setDrawGridBackground(boolean enabled) {}
    /**
     * Ignored: this stub has no pinch or double-tap zoom, whereas the library zooms by default.
     */
    public void setScaleEnabled(boolean enabled) {}
    public boolean isDragXEnabled() { return mDragXEnabled; }
    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }
    public XAxisRenderer getXAxisRenderer() { return mXAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }
    public void setOnChartGestureListener(OnChartGestureListener listener) { mGestureListener = listener; }
    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public void clear() { setData(null); }

    @Override public LineData getLineData() { return mData; }
    @Override public Transformer getTransformer(YAxis.AxisDependency axis) { return mTransformer; }
    @Override public float getLowestVisibleX() { return mLowX; }
    @Override public float getHighestVisibleX() { return mHighX; }
    @Override public float getYChartMin() { return mYMin; }

    /** Shows at most maxXRange x units at a time. */
    public void setVisibleXRange(float minXRange, float maxXRange) { mVisibleXRange = maxXRange; invalidate(); }

    /** Scrolls so that xValue is the left edge of the window. */
    public void moveViewToX(float xValue) { mViewX = xValue; invalidate(); }

    /** Highlights the entry at x of the given data set; none when there is no such entry. */
    public void highlightValue(float x, int dataSetIndex) {
        mHighlight = null;
        ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        if (set != null) {
            // Only an entry whose x equals the given x exactly is highlighted, and
            // onNothingSelected is never called. The library picks the closest entry and reports
            // an empty selection through that callback.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == x) mHighlight = new Highlight(e.getX(), e.getY(), dataSetIndex);
                if (e.getX() == x && mSelectionListener != null) mSelectionListener.onValueSelected(e, mHighlight);
            }
        }
        invalidate();
    }

    public float getXChartMin() { return mData == null ? 0f : xMin(); }

    private float xMin() {
        if (!Float.isNaN(mXAxis.getAxisMinimum())) return mXAxis.getAxisMinimum();
        float m = Float.MAX_VALUE;
        for (ILineDataSet s : mData.getDataSets()) m = Math.min(m, s.getXMin());
        return m;
    }

    private float xMax() {
        if (!Float.isNaN(mXAxis.getAxisMaximum())) return mXAxis.getAxisMaximum();
        float m = -Float.MAX_VALUE;
        for (ILineDataSet s : mData.getDataSets()) m = Math.max(m, s.getXMax());
        return m;
    }

    private void prepare() {
        float min = xMin(), max = xMax();
        float range = Math.min(mVisibleXRange, max - min);
        mLowX = Math.max(min, Math.min(mViewX, max - range));
        mHighX = mLowX + range;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet s : mData.getDataSets()) { yMin = Math.min(yMin, s.getYMin()); yMax = Math.max(yMax, s.getYMax()); }
        mYMin = Float.isNaN(mAxisLeft.getAxisMinimum()) ? yMin : mAxisLeft.getAxisMinimum();
        mYMax = Float.isNaN(mAxisLeft.getAxisMaximum()) ? yMax : mAxisLeft.getAxisMaximum();
        Paint p = new Paint();
        p.setTextSize(mAxisLeft.getTextSize());
        float left = (mAxisLeft.isEnabled() ? p.measureText("000") + mAxisLeft.getXOffset() : 0) + mExtraLeftOffset + Utils.convertDpToPixel(10);
        float bottom = (mXAxis.isEnabled() ? mXAxis.getTextSize() * 2 + mXAxis.getYOffset() : 0) + mExtraBottomOffset;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, Utils.convertDpToPixel(15), mExtraRightOffset + Utils.convertDpToPixel(10), bottom);
        mTransformer.prepare(mLowX, range, mYMin, mYMax - mYMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(Utils.convertDpToPixel(12));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            return;
        }
        prepare();
        mAxisRendererLeft.renderAxis(canvas, mYMin, mYMax);
        mXAxisRenderer.renderAxis(canvas, mLowX, mHighX);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.contentLeft() - Utils.convertDpToPixel(8), 0,
                mViewPortHandler.contentRight() + Utils.convertDpToPixel(8), getHeight());
        mRenderer.drawData(canvas);
        canvas.restoreToCount(save);
        if (mMarker != null && mHighlight != null && mHighlight.getX() >= mLowX && mHighlight.getX() <= mHighX) {
            ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() != mHighlight.getX()) continue;
                float[] pt = {e.getX(), e.getY()};
                mTransformer.pointValuesToPixel(pt);
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, pt[0], pt[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > Utils.convertDpToPixel(8)) mDragging = true;
                if (mDragging && mDragXEnabled) {
                    float dx = event.getX() - mLastX;
                    float perUnit = mViewPortHandler.getContentRect().width() / Math.max(1f, mHighX - mLowX);
                    // Dragging stops when the finger lifts; the library keeps scrolling with
                    // deceleration by default.
                    mViewX = Math.max(xMin(), Math.min(mLowX - dx / perUnit, xMax() - (mHighX - mLowX)));
                    if (mGestureListener != null) mGestureListener.onChartTranslate(event, dx, 0);
                    invalidate();
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                ChartTouchListener.ChartGesture gesture = ChartTouchListener.ChartGesture.DRAG;
                if (!mDragging) {
                    gesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    // A tap picks the entry at the tapped x rounded to a whole number, e.g. x 4.6
                    // picks 5. The library picks the nearest point on screen instead.
                    highlightValue(Math.round(mTransformer.getValueXForPixel(event.getX())), 0);
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(event);
                }
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, gesture);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
