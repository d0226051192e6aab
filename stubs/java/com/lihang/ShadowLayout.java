// Stand-in for ShadowLayout com.lihang (not served by any registry): the layouts use it only as a
// container, so it is a plain FrameLayout without the drawn shadow.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
