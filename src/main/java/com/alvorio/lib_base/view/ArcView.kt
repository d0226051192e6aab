/*
 * Fills the view with arcColor down to arcHeight above the bottom, and below that draws a filled
 * quadratic curve that bulges into the remaining strip. The constructor reads the color and height
 * attributes and creates the Paint, Path and points. onMeasure positions the rectangle and the
 * three curve points from the measured size, and onDraw fills both shapes on every draw.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.app.ActivityCompat
import com.alvorio.lib_base.R

class ArcView : View {

    private var paint = Paint()
    private val rectF = RectF()

    private var arcColor = 0

    /**
     * 记录弧形控件的高度
     */
    private var arcHeight = 0f

    /**
     * 画弧形的具体路径
     */
    private lateinit var path: Path

    /**
     * 下面分别定义了确定弧形的三个点
     * startPoint:第一个点,
     * controlPoint:控制点,
     * endPoint:第三个点,
     */
    private lateinit var startPoint: PointF
    private lateinit var controlPoint: PointF
    private lateinit var endPoint: PointF


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ArcView, defStyleAttr, 0)
        arcColor = typedArray.getColor(
            R.styleable.ArcView_arc_color,
            ActivityCompat.getColor(context, R.color.colorPrimary)
        )
        // The default is 10dp, converted to pixels with the current display density.
        arcHeight = typedArray.getDimension(
            R.styleable.ArcView_arc_height,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                resources.displayMetrics
            )
        )
        typedArray.recycle()
        paint.color = arcColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        path = Path()
        startPoint = PointF()
        controlPoint = PointF()
        endPoint = PointF()
    }

    /**
     * 确定三个点的坐标y轴
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With a height of 200 and an arcHeight of 30, the rectangle ends at 170 and the control
        // point sits at 230. The curve's midpoint y is (170 + 2*230 + 170)/4 = 200, so the bulge
        // just reaches the bottom edge.
        val rectBottom = measuredHeight - arcHeight
        rectF.set(0f, 0f, measuredWidth.toFloat(), rectBottom)
        startPoint.set(0f, rectBottom)
        // Integer division happens first, so a width of 301 puts the control point at x 150.
        controlPoint.set((measuredWidth / 2).toFloat(), rectBottom + 2 * arcHeight)
        endPoint.set(measuredWidth.toFloat(), measuredHeight - arcHeight)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRect(rectF, paint)
        // Without the reset, the path would gain another curve on each redraw. Filling closes the
        // curve along the chord back to its start.
        path.reset()
        path.moveTo(startPoint.x, startPoint.y)
        path.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y)
        canvas.drawPath(path, paint)
    }
}
