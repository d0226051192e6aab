/*
 * Draws a round gauge: a filled circle, a moving sine wave with a gradient fill below it, and
 * centered description, value and unit text. onMeasure must run before drawing, because it sets
 * the circle path and the wave's baseline, amplitude and frequency. Each onDraw clips to the
 * circle, shifts the phase, draws the wave and then the text, and calls postInvalidate, so the
 * view redraws continuously. The setters only change the stored strings, which are read on the
 * next frame.
 */
package com.evvara.yola.module_menses.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

class WaveView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)  //正圆画笔
    private var color1Start = -0x2a968
    private var color1End = 0x80fd5698.toInt()
    private var color2Start = -0x94b010
    private var color2End = -0x4494b010
    private val wavePath = Path()
    private val circlePath = Path()//正圆path
    private var phase = 0.0

    /**
     * currentY is shared scratch: drawDarkWave uses it for each wave sample, and drawValue uses it
     * as the text baseline after resetting it.
     */
    private var currentY = 0f
    private var startY = 0f
    private var speed = 0f //波速
    private var amplitude = 0f

    private var angularFrequency = 0f//角频率

    private var value      = ""
    private var unit       = "℃"
    private var des        = "今日体温"
    private var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)


    init {
        paint.style = Paint.Style.FILL
        mCirclePaint.style = Paint.Style.FILL
        mCirclePaint.color = -0x40504
        textPaint.style = Paint.Style.FILL
        textPaint.color = Color.BLACK
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        val radius = width * 0.5f
        circlePath.reset()
        // The circle's diameter equals the width and it is centered vertically, so a view taller
        // than it is wide shows it touching only the sides, and a shorter view cuts it at the top
        // and bottom.
        circlePath.addCircle(radius, height * 0.5f, radius, Path.Direction.CW)
        startY = height * 0.7f
        // For a 400 px tall view, the baseline is 280 and the wave swings between 260 and 300.
        amplitude = height * 0.05f
        //公式Y=Asin(wx+&) w=1.5π/x x代入测量宽度
        angularFrequency = (4.71238898038469 / width).toFloat()
        speed = 0.02f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.clipPath(circlePath)
        canvas.drawPath(circlePath, mCirclePaint)
        drawDarkWave(canvas)
        drawValue(canvas)
        postInvalidate()
    }

    private fun drawValue(canvas: Canvas) {
        val startX = width * 0.5f
        val startY = height * 0.5f
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = -0x9da1a0
        textPaint.textSize = height * 0.08f
        val fontMetrics = textPaint.fontMetrics
        // Because top is negative and bottom positive, half their negated sum moves the baseline
        // down and centers the description on the view's middle. Adding top afterwards raises the
        // baseline by the text's top extent.
        val fontHeight = -(fontMetrics.top + fontMetrics.bottom)
        currentY = startY + fontHeight / 2
        canvas.drawText(des, startX, currentY, textPaint)
        currentY += fontMetrics.top
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = -0xdadadb
        textPaint.textSize = height * 0.18f
        val number = textPaint.measureText(value)
        // The value is raised by a tenth of its own measured width, so a 100 px wide value moves
        // up 10 px.
        currentY = currentY - 0.1f * number
        canvas.drawText(value, startX, currentY, textPaint)
        // The unit is drawn left-aligned just right of the centered value, 6% of the value's width
        // past its end, and only when the value is neither empty nor "--".
        if (!TextUtils.isEmpty(value) && "--" != value) {
            val valueWidth = number
            val unitWidth = valueWidth * 0.06f
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.color = -0xdadadb
            textPaint.textSize = height * 0.07f
            canvas.drawText(
                unit,
                startX + valueWidth / 2 + unitWidth,
                currentY,
                textPaint
            )
        }
    }



    private fun drawDarkWave(canvas: Canvas) {
        // The phase drops by 0.02 each frame, which moves the crests toward larger x; a full 2π
        // cycle takes about 314 frames.
        phase -= speed
        wavePath.reset()
        var x = 0f
        // The loop samples one point per pixel from 0 to width, then closes the path through the
        // bottom corners so the fill covers everything under the wave.
        while (x <= width) {
            currentY = (startY + amplitude * sin((angularFrequency * x + phase).toDouble())).toFloat()
            if (x == 0f) {
                wavePath.moveTo(0f, currentY)
            } else {
                wavePath.lineTo(x, currentY)
            }
            x++
        }
        wavePath.lineTo(width.toFloat(), height.toFloat())
        wavePath.lineTo(0f, height.toFloat())
        wavePath.close()
        paint.color = color1Start
        val darkLinearGradient = LinearGradient(
            0f, startY, 0f, height.toFloat(), color1Start, color1End, Shader.TileMode.CLAMP
        )
        paint.shader = darkLinearGradient
        canvas.drawPath(wavePath, paint)
    }

    /**
     * 设置数值
     *
     * @param value
     */
    fun setValue(value: String) {
        // Empty input is ignored and keeps the previous value. "未知" and any number equal to zero,
        // such as "0" or "0.0", become "--". Other text that fails toFloat is kept as it is after
        // the exception is caught.
        if(TextUtils.isEmpty(value))return
        var value = value
        run {
            value = if ("未知" == value) {
                "--"
            } else {
                value
            }
        }
        try {
            val f = value.toFloat()
            if(f ==  0f){
                value = "--"
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        this.value = value
    }

    /**
     * 温度单位
     *
     * @param unit
     */
    fun setUnit(unit: String) {
        this.unit = unit
    }

    /**
     * 显示描述
     *
     * @param des
     */
    fun setDes(des: String) {
        if(TextUtils.isEmpty(des))return
        this.des = des
    }
}
