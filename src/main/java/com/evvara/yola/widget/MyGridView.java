package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The hospital screens' name for a grid that shows all its rows inside a scrolling page. */
public class MyGridView extends NoScrollGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
