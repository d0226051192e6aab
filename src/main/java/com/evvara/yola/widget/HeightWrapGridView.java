package com.evvara.yola.widget;

import android.content.Context;

/** The photo layouts' name for a grid as tall as all its rows. */
public class HeightWrapGridView extends NoScrollGridView {

    public HeightWrapGridView(Context context) {
        super(context);
    }
}
