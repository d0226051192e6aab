/*
 * Gives grid cells equal widths: each cell's left and right offsets add up to the same total,
 * keeping an outer margin at both edges and one gap between neighbours. Rows get the vertical
 * margin at the top and bottom of the grid and the gap between them. Builder values default to 0.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid: an outer margin (horizontal, vertical) and a gap of one size between cells.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalMargin;
    private final int mVerticalMargin;
    private final int mSize;

    private GridItemDecoration(Builder builder) {
        mHorizontalMargin = builder.horizontalMargin;
        mVerticalMargin = builder.verticalMargin;
        mSize = builder.size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other layout managers get no offsets, and outRect is left as passed.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) return;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view with no adapter position (-1), such as one being removed, gets no offsets.
        if (position < 0) return;
        int column = position % spanCount;
        // Every cell gives up the same width: the first keeps the margin on its left, the last on
        // its right, neighbours share the gap.
        int each = (mHorizontalMargin * 2 + mSize * (spanCount - 1)) / spanCount;
        // Example: 3 columns, margin 16, gap 8 give each = 16, so the columns get left/right
        // offsets of 16/0, 8/8 and 0/16. Each gap is then 0+8 and 8+0, and each edge keeps 16.
        outRect.left = mHorizontalMargin + column * (mSize - each);
        outRect.right = each - outRect.left;
        // The first row gets the top margin; every later row gets the gap above it.
        outRect.top = position < spanCount ? mVerticalMargin : mSize;
        // Finds where the last row starts. With 7 items in 3 columns, 7 % 3 = 1, so only position
        // 6 gets the bottom margin; with 6 items, positions 3 to 5 get it.
        outRect.bottom = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount) ? mVerticalMargin : 0;
    }

    public static class Builder {
        private int horizontalMargin;
        private int verticalMargin;
        private int size;

        public Builder(Context context) {
        }

        public Builder margin(int horizontal, int vertical) {
            horizontalMargin = horizontal;
            verticalMargin = vertical;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
