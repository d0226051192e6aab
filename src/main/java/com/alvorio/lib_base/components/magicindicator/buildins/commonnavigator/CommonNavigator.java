/*
 * Builds the navigator's views from a CommonNavigatorAdapter: one title view per page in a
 * horizontal LinearLayout, with the adapter's indicator, if any, stacked over them in a
 * FrameLayout. init rebuilds everything, and runs whenever the adapter is set or adjust mode
 * changes while an adapter is present. Selection marks one title selected and the others
 * deselected, and snaps the indicator to it. Outside adjust mode, it also scrolls the strip to
 * centre that title. Scrolling only moves the indicator.
 */
package com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alvorio.lib_base.components.magicindicator.abs.IPagerNavigator;
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of the adapter's title views with its indicator drawn over them. In adjust mode the
 * titles share the width equally; otherwise they keep their own width and the strip scrolls to
 * keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    /**
     * Title views in page order. They must be both a View and an IPagerTitleView, since init and
     * onPageSelected cast them to each.
     */
    private final List<View> mTitleViews = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private HorizontalScrollView mScrollView;
    private boolean mAdjustMode;
    /**
     * Kept across rebuilds by init, so the same page stays selected after a new adapter or mode.
     */
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAdapter != null) {
            init();
        }
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        mIndicator = null;
        mScrollView = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        LinearLayout titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            // In adjust mode, width 0 with weight 1 splits the strip equally: three titles in a
            // 300 px strip get 100 px each.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
            mTitleViews.add(title);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            final View indicatorView = (View) mIndicator;
            content.addView(indicatorView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Title widths change when a title is (de)selected, so the line is redrawn after layout.
            titleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> indicatorView.invalidate());
        }
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // The wrapped width lets the content grow past the visible width, so the scroll view
            // has something to scroll.
            mScrollView.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSelectedIndex >= mTitleViews.size()) {
            // Clamps a stale index to the new title count. With no titles it becomes 0, and
            // onPageSelected then returns at once.
            mSelectedIndex = Math.max(0, mTitleViews.size() - 1);
        }
        onPageSelected(mSelectedIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(mTitleViews, position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mTitleViews.size()) {
            return;
        }
        mSelectedIndex = position;
        for (int i = 0; i < mTitleViews.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        if (mIndicator != null) {
            // An offset of 0 snaps the indicator onto the selected title.
            mIndicator.onPageScrolled(mTitleViews, position, 0f);
        }
        if (mScrollView != null) {
            final HorizontalScrollView scrollView = mScrollView;
            final View selected = mTitleViews.get(position);
            // Posted, so the title's position and the widths are read later rather than during
            // this call. For example, a title at left 400 with width 100 in a 360 px scroll view
            // scrolls to 400 + 50 − 180 = 270.
            scrollView.post(() -> scrollView.smoothScrollTo(
                    selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2, 0));
        }
    }
}
