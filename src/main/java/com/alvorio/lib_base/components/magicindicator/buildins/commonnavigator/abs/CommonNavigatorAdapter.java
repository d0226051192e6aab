/*
 * Supplies CommonNavigator with the page count, one title view per index and an indicator, which
 * may be null.
 */
package com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
