/*
 * Draws a thin divider above RecyclerView items. getItemOffsets reserves dividerHeight pixels at
 * the top of every item, and onDraw fills that gap with a rectangle spanning the parent's padded
 * width. The first attached child gets no line unless showFirstDivider is set, although its gap is
 * still reserved.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvara.yola.R;
import com.evvara.lib_common.util.DensityUtil;

/**
 * 设置RecyclerView item之间的分割线高度，颜色
 *
 */

public class TopItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private boolean showFirstDivider = false;
    private int dividerHeight;

    public TopItemDecoration(Context context) {
        this(context, false);
    }

    public TopItemDecoration(Context context, boolean showFirstDivider) {
        this.showFirstDivider = showFirstDivider;
        // By default the height is half a dp, converted to pixels.
        dividerHeight = DensityUtil.dip2px(context,0.5f);
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.colorDivider));
    }

    /**
     * This constructor always draws the first divider and takes the height in dp.
     */
    public TopItemDecoration(Context context, float dp) {
        this.showFirstDivider = true;
        dividerHeight = DensityUtil.dip2px(context,dp);
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.colorDivider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        // This is the right edge as an x coordinate: the full width minus the right padding.
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        // The index counts attached children, so "first" means the first child on screen, not
        // adapter position 0.
        int begin = 1;
        if (showFirstDivider) begin = 0;
        for (int i = begin; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // 在每个item上方画分割线
            c.drawRect(paddingLeft, view.getTop() - dividerHeight, paddingRight, view.getTop(), dividerPaint);
        }
    }
}
