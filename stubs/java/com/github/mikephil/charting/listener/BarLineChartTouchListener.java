// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.listener;

/** The chart's drag handler; drags here stop with the finger, so there is no fling to stop. */
public class BarLineChartTouchListener extends ChartTouchListener {
    public void stopDeceleration() {
    }
}
