// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends View {
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected IMarker mMarker;
    protected Highlight mHighlight;
    protected String mNoDataText = "No chart data available.";
    protected float mExtraLeftOffset, mExtraRightOffset, mExtraBottomOffset, mExtraTopOffset;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }
    public float getExtraLeftOffset() { return mExtraLeftOffset; }
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = Utils.convertDpToPixel(offset); }
    public float getExtraRightOffset() { return mExtraRightOffset; }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = Utils.convertDpToPixel(offset); }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = Utils.convertDpToPixel(offset); }

    // paper: the selection listener, the touch handler, the redraw after data changes and the (not animated) intro.
    protected com.github.mikephil.charting.listener.OnChartValueSelectedListener mSelectionListener;
    private final com.github.mikephil.charting.listener.BarLineChartTouchListener mTouchListener = new com.github.mikephil.charting.listener.BarLineChartTouchListener();
    public void setOnChartValueSelectedListener(com.github.mikephil.charting.listener.OnChartValueSelectedListener l) { mSelectionListener = l; }
    public com.github.mikephil.charting.listener.ChartTouchListener getOnTouchListener() { return mTouchListener; }
    /**
     * This only redraws; the library also recomputes the data bounds and the legend here.
     */
    public void notifyDataSetChanged() { invalidate(); }
    /**
     * No animation runs: the chart redraws at once, and the animator's phases stay at 1.
     */
    public void animateX(int durationMillis, com.github.mikephil.charting.animation.Easing.EasingFunction easing) { invalidate(); }

    /** The highlighted value, or null. */
    public Highlight getHighlighted() { return mHighlight; }
}
