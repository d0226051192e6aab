/*
 * Adds the same pixel offset on all four sides of every RecyclerView item, so with space 8
 * adjacent items sit 16 apart and the outer edges get 8.
 */
package com.evvara.yola.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDivider extends RecyclerView.ItemDecoration {
	private int space;

	public GridSpaceDivider(int space) {
		super();
		this.space = space;

	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.top = space;
		outRect.bottom = space;
		outRect.left = space;
		outRect.right = space;
	}
}
