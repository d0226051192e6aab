/*
 * LinearLayout that paints a pulsing circular glow behind its children. onMeasure derives the
 * center and three radii from the measured size. A ValueAnimator started in onFinishInflate moves
 * fraction back and forth between 0 and 1 and invalidates on each frame. dispatchDraw paints the
 * shadow circle at a radius chosen by fraction, then a fixed background disc, and finally the
 * children on top. The animator is ended when the view is detached.
 */
package com.evvara.lib_common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.evvara.lib_common.R;

public class ScanView extends LinearLayout {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mValueAnimator;
    private float mCx;
    private float mCy;
    private float mShadowRadiusMax;
    private float mShadowRadiusMin;
    private float mBgRadius;
    private float fraction;
    private int mShadowColor;
    private int mBgColor;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mShadowColor = getResources().getColor(R.color.color_scan_view_shadow);
        mBgColor = getResources().getColor(R.color.color_scan_view_bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All radii scale with the width only. For example, a width of 200 gives a shadow radius
        // that pulses between 90 and 100 and a background disc of 84.
        mCx = getMeasuredWidth() * 0.5f;
        mCy = getMeasuredHeight() * 0.5f;
        mShadowRadiusMax = getMeasuredWidth() * 0.5f;
        mShadowRadiusMin = getMeasuredWidth() * 0.45f;
        mBgRadius = getMeasuredWidth() * 0.42f;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The animator is only created when the view is inflated from XML, and
        // onDetachedFromWindow ends it when present.
        mValueAnimator = new ValueAnimator();
        mValueAnimator.setDuration(1200);
        mValueAnimator.setFloatValues(0f, 1f);
        // Runs forever and reverses at each end, so the glow grows over 1200 ms, shrinks over 1200
        // ms, and repeats.
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                // postInvalidate triggers a redraw so dispatchDraw picks up the new fraction.
                postInvalidate();
            }
        });
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null) {
            mValueAnimator.end();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Both circles are drawn before super.dispatchDraw, so the children are always painted
        // above the glow and the background disc.
        mPaint.setColor(mShadowColor);
        // The radius is interpolated from mShadowRadiusMin to mShadowRadiusMax by fraction. For
        // example, at a width of 200 and a fraction of 0.5 it is 90 + 10 × 0.5 = 95.
        canvas.drawCircle(mCx, mCy, mShadowRadiusMin + (mShadowRadiusMax - mShadowRadiusMin) * fraction, mPaint);
        mPaint.setColor(mBgColor);
        canvas.drawCircle(mCx, mCy, mBgRadius, mPaint);
        super.dispatchDraw(canvas);
    }
}
