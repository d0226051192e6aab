/*
 * Blocks repeated clicks on a view by storing the time of the last accepted click in the view's
 * own tag. A click within the interval of that time is rejected.
 */
package com.evvara.yola.tools;

import android.view.View;

public class AntiShakeUtils {
    private static final long INTERNAL_TIME = 1000L;  // 默认点击间隔时间，单位为毫秒

    /**
     * 判断两次点击的间隔，如果小于INTERNAL_TIME毫秒，则不允许点击
     *
     * @return true，不允许点击。false，允许点击。
     */
    public static boolean isInvalidClick(View view) {
        return isInvalidClick(view, INTERNAL_TIME);
    }

    /**
     * 判断两次点击的间隔，如果小于internalTime毫秒，则不允许点击
     * @param view 当前点击的控件
     * @param internalTime 允许点击的间隔时间，单位为毫秒
     *
     * @return true，不允许点击。false，允许点击。
     */
    public static boolean isInvalidClick(View view, long internalTime) {

        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        Object tag = view.getTag();
        if (tag == null) {
            view.setTag(currentTime);
            return false;
        }

        // The view's tag must be reserved for this time stamp, because it is unboxed here as a
        // long.
        long lastClickTime = (long) tag;
        if ((currentTime - lastClickTime) < internalTime) {
            flag = true;
        }

        // Only an accepted click moves the stored time. With the default 1000 ms, taps at 0, 600
        // and 1200 ms give: 600 rejected, 1200 accepted.
        if (!flag) {
            view.setTag(currentTime);
        }
        return flag;

    }

}
