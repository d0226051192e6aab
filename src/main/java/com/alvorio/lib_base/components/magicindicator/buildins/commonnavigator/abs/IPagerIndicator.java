package com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Drawn over the titles of CommonNavigator, in the same coordinates; implementations are Views.
 */
public interface IPagerIndicator {
    void onPageScrolled(List<View> titleViews, int position, float positionOffset);
}
