package com.evvara.lib_common.component.magicindicator;

/**
 * Makes the lib_base ViewPagerHelper available under this package with nothing added.
 */
public class ViewPagerHelper extends com.alvorio.lib_base.components.magicindicator.ViewPagerHelper {
}
