/*
 * Exposes the lib_base indicator view under this package, passing both constructors through
 * unchanged.
 */
package com.evvara.lib_common.component.magicindicator;

import android.content.Context;
import android.util.AttributeSet;

public class MagicIndicator extends com.alvorio.lib_base.components.magicindicator.MagicIndicator {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
