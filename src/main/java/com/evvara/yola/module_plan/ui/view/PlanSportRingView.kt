/*
 * Draws a countdown ring: a pale full circle, a gradient arc that shrinks as time runs out, a dot
 * at the arc's moving end, and the remaining time in the center. setTotalValue sets the seconds;
 * start then runs a linear ValueAnimator from that value down to 0, and each update sets value and
 * percent and redraws. pause, resume and stop act on the same animator, which is created in
 * onFinishInflate, so these calls need the view to have been inflated from a layout. completeBlock
 * runs when the countdown ends, unless stop ended it.
 */
package com.evvara.yola.module_plan.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.alvorio.lib_base.util.dp2px
import kotlin.math.min

class PlanSportRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG) //抗锯齿
    private val strokeWidth = dp2px(context, 10f) //圆环的宽度
    /**
     * Share of totalValue still remaining, from 1 (full arc) down to 0; onDraw scales the arc
     * sweep by it.
     */
    private var percent = 1f
    private lateinit var valueAnimator: ValueAnimator
    private val ovalRectF = RectF() //整圆的范围
    /**
     * A negative sweep draws counterclockwise, and stopping short of 360 degrees leaves a gap
     * where the arc begins.
     */
    private val totalAngle = -354f //画出的最多圆弧的角度
    private var totalValue = 0f
    private var value = 0f

    /**
     * 是否停止
     */
    private var stop = false

    /**
     * 圆弧的渐变效果
     */
    private var sweepGradient: SweepGradient? = null
    /**
     * Size the current gradient was built for; -1 forces a build on the first measure.
     */
    private var gradientSize = -1

    /**
     * 动画结束的监听
     */

    private var completeBlock: (() -> Unit)? = null

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //测量宽度和高度
        val size = min(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
        //放置绘制范围
        ovalRectF.set(0f, 0f, size.toFloat(), size.toFloat())
        //留出线宽的一半的空间，为了绘制时线的边界不会因为超出绘制范围相截
        ovalRectF.inset(strokeWidth * 0.5f, strokeWidth * 0.5f)

        // The gradient is rebuilt whenever the measured size changes, centered on that size.
        if (sweepGradient == null || gradientSize != size) {
            gradientSize = size
            val int = intArrayOf(0xff32f8ce.toInt(), 0xff00c3b2.toInt())
            //创建出扫描的渐变效果
            sweepGradient = SweepGradient(ovalRectF.centerX(), ovalRectF.centerY(), int, null)
            //旋转渐变效果，因为默认的是从右侧0度开始，但是我们需要改为从顶部开始，所以要旋转
            val matrix = Matrix()
            //设置按照中心旋转-90
            matrix.setRotate(-90f, ovalRectF.centerX(), ovalRectF.centerY())
            sweepGradient?.setLocalMatrix(matrix)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        //先绘制不动的灰色背景
        paint.color = 0xffDFF2EF.toInt()
        paint.shader = null
        paint.style = Paint.Style.STROKE
        //width是正方形，所以随便用哪个方向来计算,后面减去自己的strokeWidth让弧线不会超过控件可用区域
        val radius = (width - strokeWidth) * 0.5f
        canvas?.drawCircle(width * 0.5f, height * 0.5f, radius, paint)
        //绘制在线范围内的进度
        paint.shader = sweepGradient
        //圆弧的0度在x轴正方向，顺时针为正角度，逆时针为负角度
        val currentAngle = totalAngle * percent
        // Starts at 267 degrees, just left of the top, and sweeps counterclockwise; at percent 0.5
        // the sweep is -177 degrees.
        canvas?.drawArc(ovalRectF, 267f, currentAngle, false, paint)


        //每次运动的角度加上原来开始的一定角度，旋转到最开始的位置
        //设置的参照点是view的中心点
        canvas?.save()
        // Rotating by the sweep angle carries the dot, drawn at the top of the ring, around to the
        // arc's moving end; the extra -2 degrees shifts it slightly further counterclockwise.
        canvas?.rotate(currentAngle - 2, width * 0.5f, width * 0.5f)

        //绘制一个开始的圆点
        paint.color = 0xFFF9E6BF.toInt()
        paint.shader = null
        paint.style = Paint.Style.FILL

        canvas?.drawCircle(width * 0.5f, strokeWidth * 0.5f, strokeWidth * 0.5f, paint)

        canvas?.restore()

        //画中间数字文字
        val num = if (value.toInt() > 60) value.toInt() / 60 else value.toInt()
        val time = num.toString()
        val unit = if (value.toInt() > 60) "分钟" else "秒"
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = width * 0.4f

        var baseY = height * 0.6f
        canvas?.drawText(time, width * 0.5f, baseY, paint)
        //画单位
        paint.textSize = width * 0.1f

        // fontMetrics.top is negative, so this moves the unit's baseline below the number by 1.5
        // times the small text's top height.
        baseY -= paint.fontMetrics.top * 1.5f
        canvas?.drawText(unit, width * 0.5f, baseY, paint)

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        valueAnimator = ValueAnimator()
        valueAnimator.interpolator = LinearInterpolator()
        // Each update takes value from the animator and sets percent to its share of totalValue.
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                value = animation.animatedValue as Float
                percent = value / totalValue
                postInvalidate()
            }
        })

        valueAnimator.addListener(object : Animator.AnimatorListener {
            // cancel also ends the animator, so the stop flag is what keeps completeBlock from
            // running after stop.
            override fun onAnimationEnd(animator: Animator) {
                if (!stop) {
                    completeBlock?.invoke()
                }
            }

            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }

    fun setTotalValue(second: Int) {
        totalValue = second.toFloat()
        // Shows the full time and redraws without starting the countdown.
        value = totalValue
        invalidate()
    }

    /**
     * 开始训练
     */
    fun start() {
        stop = false
        // One second of animation per unit of totalValue, counting down from totalValue to 0.
        valueAnimator.duration = totalValue.toLong() * 1000
        valueAnimator.setFloatValues(totalValue, 0f)
        valueAnimator.start()
    }

    /**
     * 暂停动画
     */
    fun pause() {
        valueAnimator.pause()
        invalidate()
    }

    /**
     * 恢复动画
     */
    fun resume() {
        valueAnimator.resume()
        invalidate()
    }

    /**
     * 停止训练动画
     */
    fun stop() {
        // Set before cancel so the end listener sees it; value and percent return the ring to
        // full.
        stop = true
        value = totalValue
        percent = 1f //代表动画走完初始点
        valueAnimator.cancel()
        invalidate()
    }


    fun setCompleteBlock(block: (() -> Unit)? = null) {
        completeBlock = block
    }


}
