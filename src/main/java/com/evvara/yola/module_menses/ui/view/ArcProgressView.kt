/*
 * Draws a 270-degree ring gauge: a grey track, a gradient progress arc over it, and a centred
 * percentage with a caption below. An 800 ms eased animator moves fraction from 0 to 1 and
 * invalidates on every frame. onDraw scales both the arc sweep and the shown number by fraction,
 * so they grow together. onMeasure sizes the stroke, bounds and gradient from the measured size.
 * setProgress parses a text value and replays the animation. The animator starts in the
 * constructor, so the default value of 80 animates when the view first appears.
 */
package com.evvara.yola.module_menses.ui.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class ArcProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var mValueAnimator: ValueAnimator
    private var arcBgColor:Int = 0XFFF7F4FA.toInt()
    private var progressColor1 = 0XFFFF86A9.toInt() //#ff86a9
    private var progressColor2 = 0XFFE33D73.toInt() //#e33d73
    /**
     * Assigned in the init block as the halfway blend of the two arc colours.
     */
    private var progressCenterColor:Int //中央字体的颜色
    private var descColor = 0XFF999999.toInt() //#999999

    private var mArcWidth: Float = 0.toFloat()
    private lateinit var mPaint: Paint
    private lateinit var mTextPaint: Paint
    private lateinit var mRectF: RectF
    private lateinit var mSweepGradient: SweepGradient
    /**
     * Percentage, expected to be 0 to 100. Larger values push the arc past the 270-degree track.
     */
    private var progress: Float = 80.toFloat()
    private lateinit var desStr: String
    /**
     * Animation progress from 0 to 1, multiplied into both the arc and the text.
     */
    private var fraction: Float = 0.toFloat()

    init {
        init()
        progressCenterColor =
            ArgbEvaluator().evaluate(0.5f, progressColor1, progressColor2) as Int
        initAnimator()
    }

    private fun init() {
        mRectF = RectF()
        desStr = "怀孕几率"
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap=Paint.Cap.ROUND

        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.textAlign = Paint.Align.CENTER
        mTextPaint.color = descColor
    }
    private fun initAnimator() {
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(800)
        mValueAnimator.interpolator = AccelerateDecelerateInterpolator()
        mValueAnimator.addUpdateListener { animation ->
            fraction = animation.animatedValue as Float
            invalidate()
        }
        mValueAnimator.start()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        // The stroke is 8% of the width, e.g. a 200 px view gets a 16 px stroke. Insetting by half
        // of that (8 px) keeps the stroke inside the view.
        mArcWidth = measuredWidth * 0.08f
        mPaint.strokeWidth=mArcWidth
        mRectF.set(0f,0f,measuredWidth.toFloat(),measuredHeight.toFloat())
        mRectF.inset(mArcWidth * 0.5f, mArcWidth * 0.5f)
        // Built only on the first measure, so the gradient centre stays at the first measured size
        // if the view is later resized.
        if (!this::mSweepGradient.isInitialized) {
            mSweepGradient = SweepGradient(measuredWidth * 0.5f, measuredHeight * 0.5f, progressColor1, progressColor2)
            val matrix = Matrix()
            //旋转到和起始角度一致
            matrix.setRotate(125f, measuredWidth * 0.5f, measuredHeight * 0.5f)
            mSweepGradient.setLocalMatrix(matrix)
        }
    }

    override fun onDraw(canvas: Canvas) {
        mPaint.shader = null
        mPaint.color=arcBgColor
        // Android angles grow clockwise from 3 o'clock, so 135° plus a 270° sweep leaves a 90° gap
        // centred at the bottom.
        canvas.drawArc(mRectF, 135f, 270f, false, mPaint)

        mPaint.shader = mSweepGradient
        // With progress 80 and fraction 0.5, the sweep is 270*80*0.5/100 = 108°.
        val sweepAngle = 270 * progress * fraction / 100
        canvas.drawArc(mRectF, 135f, sweepAngle, false, mPaint)

        val halfWidth = width * 0.5f
        val halfHeight = height * 0.5f
        mTextPaint.textSize=width*0.17f
        mTextPaint.color=progressCenterColor
        val fontMetrics1 = mTextPaint.fontMetrics
        // Subtracting half of (bottom+top) from the target puts the glyphs' vertical midpoint at
        // 45% of the height rather than their baseline.
        val baseLineY = halfHeight * 0.9f - (fontMetrics1.bottom + fontMetrics1.top) / 2
        // toInt truncates, e.g. 80*0.37 = 29.6 shows as "29%".
        val progressTxtContent = "${(progress * fraction).toInt()}%"
        canvas.drawText(progressTxtContent, halfWidth, baseLineY, mTextPaint)

        mTextPaint.textSize=width*0.08f
        mTextPaint.color = descColor//字体颜色
        val fontMetrics2 = mTextPaint.fontMetrics
        // The caption baseline sits 1.5 times the large text's descent below it, again centred on
        // its own metrics.
        val baseLineY2 = baseLineY + fontMetrics1.bottom*1.5f- (fontMetrics2.bottom + fontMetrics2.top) / 2
        canvas.drawText(desStr, halfWidth, baseLineY2, mTextPaint)
    }

    fun setProgress(progress: String) {
        try {
            this.progress = progress.toFloat()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // An unparsable string sets progress to 0, so the gauge animates to an empty arc.
            this.progress = 0f
        }
        // Cancelling first makes start replay from 0 rather than being ignored mid-run.
        if (mValueAnimator.isRunning) {
            mValueAnimator.cancel()
        }
        mValueAnimator.start()
    }
}
