/*
 * Connects a ViewPager to a MagicIndicator by forwarding page scroll and selection events through
 * a page change listener.
 */
package com.alvorio.lib_base.components.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // Adding the listener does not report the page that is already current, so it is pushed
        // once here and the indicator starts on the right page.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
