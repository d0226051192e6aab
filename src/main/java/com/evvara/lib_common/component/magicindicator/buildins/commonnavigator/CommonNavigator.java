/*
 * Exposes the lib_base common navigator under this package; its one constructor passes the context
 * through.
 */
package com.evvara.lib_common.component.magicindicator.buildins.commonnavigator;

import android.content.Context;

public class CommonNavigator extends com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.CommonNavigator {

    public CommonNavigator(Context context) {
        super(context);
    }
}
