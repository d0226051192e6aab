/*
 * Converts dp to whole pixels for a context by delegating to UIUtil.dip2px.
 */
package com.evvara.lib_common.util;

import android.content.Context;

import com.alvorio.lib_base.components.magicindicator.buildins.UIUtil;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return UIUtil.dip2px(context, dpValue);
    }
}
