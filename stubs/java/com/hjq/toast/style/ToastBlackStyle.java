// Stand-in for ToastUtils com.hjq.toast (not served by any registry): only the members this app calls.
package com.hjq.toast.style;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class ToastBlackStyle implements IToastStyle {

    private final float density;

    public ToastBlackStyle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getBackgroundColor() {
        return 0xEE000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public float getCornerRadius() {
        return 6 * density;
    }

    @Override
    public int getPaddingHorizontal() {
        return (int) (24 * density);
    }

    @Override
    public int getPaddingVertical() {
        return (int) (16 * density);
    }
}
