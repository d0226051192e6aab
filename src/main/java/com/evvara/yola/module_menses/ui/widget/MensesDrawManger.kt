/*
 * Paints the menstrual-cycle decorations of one calendar cell onto a Canvas: a period, forecast or
 * ovulation background band, icons for period days, the ovulation day and love days, a mark dot,
 * the selection border and the day number. Callers pass the cell's top-left corner and size, and
 * drawScheme and drawSelected first compute a square that is centred vertically in the cell and
 * store it in the shared rectF. drawRectBackground, drawMenses and drawOvulationDay read that
 * rectF, so they are only valid after this setup. Colours, sizes and bitmaps are loaded once in
 * the constructor, and the caller's Paint is changed and left in its new state.
 */
package com.evvara.yola.module_menses.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import androidx.core.app.ActivityCompat
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MensesInfo
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.util.getColorWithAlpha
import com.evvara.yola.module_menses.R

class MensesDrawManger(context: Context) {
    /**
     * Square cell area rebuilt by drawScheme and drawSelected and read by the private helpers; it
     * is scratch state shared across calls.
     */
    private val rectF = RectF()
    /**
     * Scratch rect for the partly rounded band ends in drawRectBackground.
     */
    private val halfRectF = RectF()
    /**
     * Inset copy of rectF for the icons, so the band area in rectF is not shrunk.
     */
    private val tempRectF = RectF()
    private var invalidColor = ActivityCompat.getColor(context, R.color.color_calendar_invalid)
    private var mensesColor = ActivityCompat.getColor(context, R.color.color_calendar_menses)
    private var safeColor = ActivityCompat.getColor(context, R.color.color_calendar_safe)
    private var ovulationColor = ActivityCompat.getColor(context, R.color.color_calendar_ovulation)
    private var mensesBgColor = ActivityCompat.getColor(context, R.color.color_calendar_menses_bg)
    private var ovulationBgColor = ActivityCompat.getColor(context, R.color.color_calendar_ovulation_bg)
    private var markColor = ActivityCompat.getColor(context, R.color.colorPrimary)
    /**
     * 1dp in pixels, used both as the selection stroke width and as the inset that keeps that
     * stroke inside the cell.
     */
    private var checkedBorderWidth = dp2px(context, 1f)
    private var rectCornerRadius = dp2px(context, 10f)

    private var mensesBitmap: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_calendar_menses_bg)
    private var ovulationDayBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_calendar_ovulation_day_bg)
    private var loveBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_calendar_love_bg)

    fun drawScheme(
        isWeek: Boolean,
        mensesInfo: MensesInfo,
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        paint: Paint,
        itemWidth: Int,
        itemHeight: Int
    ) {
        val left = x.toFloat()
        // The square's side equals itemWidth and it is centred vertically: with itemHeight 120,
        // itemWidth 100 and y 0, top is 10 and bottom is 110.
        val top = y + (itemHeight - itemWidth) * 0.5f
        val right = left + itemWidth
        val bottom = top + itemWidth
        // Operator form of rectF.set(left, top, right, bottom).
        rectF[left, top, right] = bottom
        paint.apply {
            // Forces full opacity before any fill, whatever alpha the paint arrived with.
            alpha = 255
        }

        when {
            mensesInfo.isMenses -> {
                paint.color = mensesBgColor
                drawRectBackground(
                    isWeek,
                    canvas,
                    calendar,
                    mensesInfo.isMensesStart,
                    mensesInfo.isMensesEnd,
                    paint
                )
                drawMenses(canvas, paint)
            }

            mensesInfo.isMenstrualForecast -> {
                paint.color = mensesBgColor
                drawRectBackground(
                    isWeek, canvas, calendar,
                    mensesInfo.isMenstrualForecastStart,
                    mensesInfo.isMenstrualForecastEnd,
                    paint
                )
            }

            mensesInfo.isOvulation -> {
                paint.color = ovulationBgColor
                drawRectBackground(
                    isWeek, canvas, calendar,
                    mensesInfo.isOvulationStart,
                    mensesInfo.isOvulationEnd,
                    paint
                )
                if (mensesInfo.isOvulationDay) {
                    drawOvulationDay(canvas, paint)
                }
            }
        }

        // Love icon is a square of side itemWidth/5, inset 15px from the square's top-right
        // corner; with itemWidth 100, right 100 and top 10 it spans x 65..85 and y 25..45. This
        // overwrites rectF.
        if (mensesInfo.isLove) {
            val loveWidth = itemWidth / 5
            val loveMargin = 15f
            rectF[right-loveMargin - loveWidth, top+loveMargin, right-loveMargin] =  loveWidth + top+loveMargin
            canvas.drawBitmap(loveBitmap, null, rectF, paint)
        }

        // Dot of radius 6px, centred horizontally, with its centre 12px above the square's bottom.
        if (mensesInfo.isMark) {
            paint.color = markColor
            canvas.drawCircle(
                left + itemWidth * 0.5f,
                bottom - 2 * 6f,
                6f, paint
            )
        }
    }

    private fun drawMenses(
        canvas: Canvas,
        mSchemePaint: Paint,
    ) {
        // 20px on every side, so a 100px square becomes a 60px icon.
        val margin = 20f
        tempRectF.set(rectF)
        tempRectF.inset(margin, margin)
        canvas.drawBitmap(mensesBitmap, null, tempRectF, mSchemePaint)
    }

    private fun drawOvulationDay(
        canvas: Canvas,
        mSchemePaint: Paint
    ) {
        val margin = 25f
        tempRectF.set(rectF)
        tempRectF.inset(margin, margin)
        // SRC_IN tints the bitmap's opaque pixels with getColorWithAlpha(0.3f, ovulationColor);
        // the filter is cleared afterwards so later draws with this paint are not tinted.
        mSchemePaint.colorFilter =
            PorterDuffColorFilter(getColorWithAlpha(0.3f, ovulationColor), PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(ovulationDayBitmap, null, tempRectF, mSchemePaint)
        mSchemePaint.colorFilter = null
    }

    private fun drawRectBackground(
        isWeek: Boolean,
        canvas: Canvas,
        calendar: Calendar,
        isStart: Boolean,
        isEnd: Boolean,
        mSchemePaint: Paint
    ) {
        // A cell is at a row edge when its week is 0 or 6; in month view, day 1 and the month's
        // last day also count as edges, so the band breaks there too.
        val isFirst: Boolean
        val isLast: Boolean
        if (isWeek) {
            isFirst = calendar.week == 0
            isLast = calendar.week == 6
        } else {
            isFirst = calendar.week == 0 || calendar.day == 1
            isLast = calendar.week == 6 || calendar.day == calendar.maxDay
        }
        when {
            // Both ends are rounded for a single-cell row, or where a row edge meets the band's
            // start or end.
            isFirst && isLast || isFirst && isEnd || isStart && isLast -> {
                //绘制两端圆角效果
                canvas.drawRoundRect(rectF, rectCornerRadius, rectCornerRadius, mSchemePaint)
            }

            // A rounded rect over the left half is overlapped by a plain rect from 30% to the
            // right edge, so only the left corners stay round; a 100px cell at left 0 gets a round
            // part at 0..50 and a square part at 30..100.
            isFirst || isStart -> {
                // rounded left end, square right part
                halfRectF[rectF.left, rectF.top, rectF.left + rectF.width() * 0.5f] = rectF.bottom
                canvas.drawRoundRect(halfRectF, rectCornerRadius, rectCornerRadius, mSchemePaint)
                halfRectF[rectF.left + rectF.width() * 0.3f, rectF.top, rectF.right] = rectF.bottom
                canvas.drawRect(halfRectF, mSchemePaint)
            }

            // Mirror of the start case: for a 100px cell, the round part is at 50..100 and the
            // square part at 0..70.
            isLast || isEnd -> {
                halfRectF[rectF.right - rectF.width() * 0.5f, rectF.top, rectF.right] = rectF.bottom
                canvas.drawRoundRect(halfRectF, rectCornerRadius, rectCornerRadius, mSchemePaint)
                halfRectF[rectF.left, rectF.top, rectF.right - rectF.width() * 0.3f] = rectF.bottom
                canvas.drawRect(halfRectF, mSchemePaint)
            }
            else -> {
                //绘制一个方形效果
                canvas.drawRect(rectF, mSchemePaint)
            }
        }
    }

    /**
     * Strokes a rounded mensesColor border around the same square that drawScheme uses, inset by
     * the stroke width so the line stays inside; it changes the paint's style, stroke width and
     * colour.
     */
    fun drawSelected(
        canvas: Canvas,
        x: Int, y: Int,
        paint: Paint,
        itemWidth: Int,
        itemHeight: Int
    ) {
        val left = x.toFloat()
        val top = y + (itemHeight - itemWidth) * 0.5f
        val right = left + itemWidth
        val bottom = top + itemWidth
        rectF[left, top, right] = bottom
        rectF.inset(checkedBorderWidth, checkedBorderWidth)
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = checkedBorderWidth
            color = mensesColor
        }
        canvas.drawRoundRect(rectF, rectCornerRadius, rectCornerRadius, paint)
    }

    /**
     * Draws at the cell's horizontal midpoint, on baseline y + textBaseLine.
     */
    fun drawText(
        mensesInfo: MensesInfo?,
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        paint: Paint,
        itemWidth: Int,
        textBaseLine: Float
    ) {
        // Today's cell shows a fixed label instead of its day number.
        val text = if (calendar.isCurrentDay) "今" else calendar.day.toString()
        // safeColor stays when mensesInfo is null or no case matches; otherwise the priority is
        // period (white on the band), forecast, ovulation, invalid.
        paint.color = safeColor
        mensesInfo?.apply {
            when {
                isMenses -> paint.color = Color.WHITE
                isMenstrualForecast -> paint.color = mensesColor
                isOvulation -> paint.color = ovulationColor
                isInvalid -> paint.color = invalidColor
            }
        }
        canvas.drawText(
            text,
            x + itemWidth / 2f,
            y + textBaseLine, paint
        )

    }
}
