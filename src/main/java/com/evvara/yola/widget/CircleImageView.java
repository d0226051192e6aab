/*
 * The one constructor turns on oval clipping, so a square view shows a circle.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/** A round picture (doctors' photos). */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
