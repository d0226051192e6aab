package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The photo layouts' name for a grid as tall as all its rows. */
public class HeightWrapGridView extends NoScrollGridView {

    public HeightWrapGridView(Context context) {
        super(context);
    }

    public HeightWrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
