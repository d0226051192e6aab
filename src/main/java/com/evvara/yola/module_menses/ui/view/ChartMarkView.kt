/*
 * Draws the tooltip for a highlighted chart entry: a white bubble with a colored outline and an
 * arrow toward the touched point, holding a value and a weekday date. refreshContent runs first
 * for each highlight, filling both TextViews and setting strokeColor, which draw then reads. draw
 * repeats the above/below test and the three horizontal cases of getOffsetForDrawingAtPoint, so
 * the arrow sits where the offset placed the bubble.
 */
package com.evvara.yola.module_menses.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.evvara.yola.module_menses.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ChartMarkView(
        context: Context?,
        private val dataList: List<ChartMarkViewInterface>,
        private val colorList: List<Int>
) : MarkerView(context, R.layout.layout_markview) {

    private var strokeColor = 0

    private val tvValue: TextView by lazy {
        findViewById<TextView>(R.id.tv_value)
    }
    private val tvDate: TextView by lazy {
        findViewById<TextView>(R.id.tv_date)
    }

    private val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val format2 = SimpleDateFormat("MM-dd", Locale.getDefault())

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The entry's x is truncated to a dataList index, so entries must sit at x = 0, 1, 2 and
        // so on; an x of 3.7 reads element 3. getColorIndex must likewise be a valid colorList
        // position.
        val num = e.x.toInt()
        val time = dataList[num]
        tvValue.text = time.getChartValue()
        tvDate.text = toWeekDate(time.getChartDate())
        strokeColor = colorList[time.getColorIndex()]
        // MarkerView's refreshContent measures and lays out the view with the new text, which
        // gives draw the current width and height.
        super.refreshContent(e, highlight)
        invalidate()
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val mOffset = offset
        val mChart = chartView
        val width = width.toFloat()
        val height = height.toFloat()
        // Near the top, the bubble goes 40 px below the point; otherwise its bottom sits 43 px
        // above the point. With a 100 px tall bubble, posY 120 places it below, and posY 200 puts
        // its top at 57.
        mOffset.y = if (posY <= height + ARROW_SIZE) {
            ARROW_SIZE.toFloat()
        } else {
            -height - ARROW_SIZE - STOKE_WIDTH
        }
        when {
            // For a 200 px bubble on a 1000 px chart, posX 900 gives -200 so the bubble ends at
            // the point, posX 500 gives -100 so it is centered, and posX 80 gives 0.
            posX > mChart.width - width -> mOffset.x = -width
            posX > width / 2 -> mOffset.x = -width / 2
            else -> mOffset.x = 0f
        }
        return mOffset
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val strokePaint = Paint().apply {
            strokeWidth = STOKE_WIDTH
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            color = strokeColor
        }

        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            alpha = 220
        }

        val mChart = chartView
        val width = width.toFloat()
        val height = height.toFloat()
        val mOffset = getOffsetForDrawingAtPoint(posX, posY)
        // The save lets restoreToCount undo the translation below, so later chart drawing is not
        // shifted.
        val saveId = canvas.save()
        val mPath = Path()
        val arrowSize = ARROW_SIZE.toFloat()
        when {
            // When the bubble is below the point, the arrow rises to local y -30, so with the +40
            // offset its tip is 10 px under the point.
            posY <= height + ARROW_SIZE -> {
                mPath.moveTo(0f, 0f)
                when {
                    posX > mChart.width - width -> {
                        mPath.lineTo(width - arrowSize, 0f)
                        mPath.lineTo(width, -30f)
                        mPath.lineTo(width, 0f)
                    }
                    posX > width / 2 -> {
                        mPath.lineTo(width / 2 - 20f, 0f)
                        mPath.lineTo(width / 2, -30f)
                        mPath.lineTo(width / 2 + 20f, 0f)
                    }
                    else -> {
                        mPath.lineTo(0f, -30f)
                        mPath.lineTo(arrowSize, 0f)
                    }
                }
                mPath.lineTo(0f + width, 0f)
                mPath.lineTo(0f + width, 0f + height)
                mPath.lineTo(0f, 0f + height)
                mPath.lineTo(0f, 0f)
                mPath.offset(mOffset.x + posX, mOffset.y + posY)
            }
            else -> {
                // When the bubble is above the point, the arrow hangs to local y height + 30, so
                // with the -height-43 offset its tip is 13 px above the point.
                mPath.moveTo(0f, 0f)
                mPath.lineTo(0f + width, 0f)
                mPath.lineTo(0f + width, 0f + height)
                when {
                    posX > mChart.width - width -> {
                        mPath.lineTo(width, height + ARROW_SIZE - 10f)
                        mPath.lineTo(width - arrowSize, 0f + height)
                        mPath.lineTo(0f, 0f + height)
                    }
                    posX > width / 2 -> {
                        mPath.lineTo(width / 2 + 20f, 0f + height)
                        mPath.lineTo(width / 2, height + ARROW_SIZE - 10f)
                        mPath.lineTo(width / 2 - 20f, 0f + height)
                        mPath.lineTo(0f, 0f + height)
                    }
                    else -> {
                        mPath.lineTo(0f + arrowSize, 0f + height)
                        mPath.lineTo(0f, height + ARROW_SIZE - 10f)
                        mPath.lineTo(0f, 0f + height)
                    }
                }
                mPath.lineTo(0f, 0f)
                mPath.offset(mOffset.x + posX, mOffset.y + posY)
            }
        }

        // The fill is drawn first and then the stroke, so the outline lies over the translucent
        // white background.
        canvas.drawPath(mPath, fillPaint)
        canvas.drawPath(mPath, strokePaint)
        // Calling View.draw at the bubble's corner renders the inflated layout, with both
        // TextViews, inside the outline.
        canvas.translate(mOffset.x + posX, mOffset.y + posY)
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    private fun toWeekDate(date: String): String {
        try {
            // Date.day runs from 0 for Sunday to 6 for Saturday, so the else branch covers Sunday.
            // Text that does not parse falls to the catch, and the method returns an empty string.
            val parse = format1.parse(date)
            //获取是星期几
            val weekDateString =
                    when (parse.day) {
                        1 -> "周一"
                        2 -> "周二"
                        3 -> "周三"
                        4 -> "周四"
                        5 -> "周五"
                        6 -> "周六"
                        else -> "周日"
                    }
            return format2.format(parse) + " " + weekDateString
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    companion object {
        private const val CIRCLE_OFFSET = 10f
        private const val ARROW_SIZE = 40
        private const val STOKE_WIDTH = 3f
    }
}
