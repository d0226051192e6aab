package com.alvorio.lib_base.components.magicindicator.abs;

/**
 * What a MagicIndicator shows; it follows the pages of the bound ViewPager.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
