/*
 * Draws a solid or dashed divider line, horizontal or vertical, with its colour, dash and
 * orientation read from XML attributes. onMeasure gives the view a thin default height when that
 * height is not exact, and onDraw uses the view height as the stroke width.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import com.alvorio.lib_base.R
import com.alvorio.lib_base.util.dp2px

class LineView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dash = false
    private var orientation = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.strokeCap = Paint.Cap.ROUND
        val a = context?.obtainStyledAttributes(attrs, R.styleable.LineView, 0, 0)
        if (a != null) {
            dash = a.getBoolean(R.styleable.LineView_line_dash, false);
            paint.color = a.getColor(R.styleable.LineView_line_color, ActivityCompat.getColor(context, R.color.color_divider))
            orientation = a.getInt(R.styleable.LineView_line_orientation, 0)
        }

        a?.recycle()
        if (dash)
            // Each dash is 10px drawn followed by a 15px gap, starting at phase 0.
            paint.pathEffect = DashPathEffect(floatArrayOf(10f, 15f), 0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only a non-exact height mode is overridden, so wrap_content gets dp2px of 0.5f truncated
        // to an Int, while an exact height such as 2dp is kept.
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> setMeasuredDimension(measuredWidth, dp2px(context, 0.5f).toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is as thick as the view is high, so a horizontal line drawn through the
        // vertical centre fills the view from top to bottom.
        paint.strokeWidth = height.toFloat()
        val scale = height * 0.5f
        val wScale = width * 0.5f
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        when(orientation) {
            // Orientation 0 is horizontal through the vertical middle. Any other value draws a
            // vertical line through the horizontal middle.
            0 -> canvas.drawLine(0F, scale, width.toFloat(), scale, paint)
            else -> canvas.drawLine(wScale, 0F, wScale, height.toFloat(), paint)
        }
    }
}
