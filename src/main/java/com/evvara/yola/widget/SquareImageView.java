/*
 * Image view forced square: it first measures to the default sizes from both specs, then measures
 * again with the resulting width as an exact size for both sides.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 gives 0 for an UNSPECIFIED spec.
        final int width = getDefaultSize(0, widthMeasureSpec);
        final int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The height spec is dropped here. An offer of 200 wide by 500 high ends up 200x200.
        final int sizeSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(sizeSpec, sizeSpec);
    }
}
