/*
 * Exposes the lib_base circle navigator under this package; its one constructor passes the context
 * through.
 */
package com.evvara.lib_common.component.magicindicator.buildins.circlenavigator;

import android.content.Context;

public class CircleNavigator extends com.alvorio.lib_base.components.magicindicator.buildins.circlenavigator.CircleNavigator {

    public CircleNavigator(Context context) {
        super(context);
    }
}
