// Stand-in for ToastUtils com.hjq.toast (not served by any registry): only the members this app calls.
package com.hjq.toast;

public interface IToastStyle {

    int getGravity();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    float getCornerRadius();

    int getPaddingHorizontal();

    int getPaddingVertical();
}
