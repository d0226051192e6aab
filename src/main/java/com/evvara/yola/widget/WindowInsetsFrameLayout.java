/*
 * A FrameLayout that passes the same window insets to every child, instead of stopping at the
 * first child that consumes them, so each child can apply them itself. Adding a child requests a
 * new insets pass, so children added later also receive the insets. Both paths do nothing below
 * API 20.
 */
package com.evvara.yola.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewRemoved(View parent, View child) {
            }

            public void onChildViewAdded(View parent, View child) {
                // requestApplyInsets only exists from API 20 on, hence the version check.
                if (Build.VERSION.SDK_INT >= 20)
                    WindowInsetsFrameLayout.this.requestApplyInsets();
            }
        });
    }

    @Override
    @TargetApi(20)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Every child receives the original insets object, and it is returned unchanged rather
        // than consumed.
        for (int i = 0, n = getChildCount(); i < n; ++i) {
            if (Build.VERSION.SDK_INT >= 20)
                getChildAt(i).dispatchApplyWindowInsets(insets);
        }

        return insets;
    }

}
