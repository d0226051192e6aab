/*
 * A frame that holds one navigator and forwards page scroll and selection calls to it; while none
 * is set, the calls do nothing.
 */
package com.alvorio.lib_base.components.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alvorio.lib_base.components.magicindicator.abs.IPagerNavigator;

/**
 * Holds one navigator view and hands the pager's scroll and selection on to it.
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Any earlier navigator view is removed before the new one is stored.
        removeAllViews();
        mNavigator = navigator;
        // A navigator that is not a View still receives the calls but shows nothing.
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Takes the parameters of ViewPager's page change callbacks; ViewPagerHelper.bind passes them
     * on unchanged.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
