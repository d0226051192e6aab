// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** The indexes of the entries inside the visible x range (one more on each side). */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            int count = dataSet.getEntryCount();
            int low = 0;
            int high = count - 1;
            for (int i = 0; i < count; i++) {
                if (dataSet.getEntryForIndex(i).getX() < chart.getLowestVisibleX()) low = i;
                if (dataSet.getEntryForIndex(i).getX() > chart.getHighestVisibleX()) { high = i; break; }
            }
            min = Math.max(0, low);
            max = Math.max(min, high);
            range = count == 0 ? -1 : max - min;
        }
    }
}
