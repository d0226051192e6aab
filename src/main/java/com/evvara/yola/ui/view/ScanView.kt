/*
 * Paints two concentric circles behind the LinearLayout's children: a solid circle in the primary
 * colour, and a translucent halo whose radius pulses between 45% and 50% of the view width.
 * onMeasure sizes both circles from the measured width. An endless animator, started in
 * onFinishInflate, feeds a 0..1 fraction that dispatchDraw reads. The animator is ended on detach
 * and restarted on re-attach.
 */
package com.evvara.yola.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import com.alvorio.lib_base.util.getColorWithAlpha
import com.evvara.yola.R

class ScanView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)  {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var mCx = 0f
    private var mCy = 0f

    /**
     * All three radii come from the width only. A view shorter than it is wide therefore clips the
     * circles top and bottom.
     */
    private var mShadowRadiusMax = 0f
    private var mShadowRadiusMin = 0f
    private var mBgRadius = 0f

    /**
     * Written by the animator's update listener and read in dispatchDraw.
     */
    private var fraction = 0f
    /**
     * Assigned only in onFinishInflate, which is why onAttachedToWindow checks isInitialized.
     */
    private lateinit var mValueAnimator: ValueAnimator

    private val mBgColor = ActivityCompat.getColor(context,R.color.colorPrimary)
    /**
     * The halo uses the background colour passed through getColorWithAlpha with 0.3f.
     */
    private val mShadowColor = getColorWithAlpha(0.3f, mBgColor)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // bg
        mCx = measuredWidth * 0.5f
        mCy = measuredHeight * 0.5f

        mShadowRadiusMax = measuredWidth * 0.5f
        mShadowRadiusMin = measuredWidth * 0.45f
        mBgRadius = measuredWidth * 0.42f
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // init animation
        mValueAnimator = ValueAnimator()
        mValueAnimator.duration = 1200
        mValueAnimator.setFloatValues(0f, 1f)
        // INFINITE with REVERSE makes the fraction rise 0→1 over 1200 ms, fall back 1→0, and
        // repeat.
        mValueAnimator.repeatCount = ValueAnimator.INFINITE
        mValueAnimator.repeatMode = ValueAnimator.REVERSE
        mValueAnimator.interpolator = AccelerateDecelerateInterpolator()
        mValueAnimator.addUpdateListener { animation ->
            fraction = animation.animatedValue as Float
            postInvalidate()
        }
        mValueAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animation ended by an earlier detach.
        if (::mValueAnimator.isInitialized && !mValueAnimator.isStarted) {
            mValueAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() stops the endless loop so redraws stop while detached. It also leaves isStarted
        // false, which lets the attach hook start it again.
        mValueAnimator.end()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // shadow
        mPaint.color = mShadowColor
        // With width 200 the halo radius runs from 90 to 100, and is 95 at fraction 0.5. The
        // background circle stays at 84.
        canvas.drawCircle(
            mCx,
            mCy,
            mShadowRadiusMin + (mShadowRadiusMax - mShadowRadiusMin) * fraction,
            mPaint
        )

        // bg
        mPaint.color = mBgColor
        canvas.drawCircle(mCx, mCy, mBgRadius, mPaint)

        // Children are drawn last, so they appear above both circles.
        super.dispatchDraw(canvas)
    }


}
