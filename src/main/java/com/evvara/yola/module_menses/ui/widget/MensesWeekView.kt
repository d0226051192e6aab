/*
 * Week-row cell renderer for the calendar library that mirrors the month view but passes week-mode
 * edge rules to MensesDrawManger. calculate tags each day with a scheme string and fills
 * MensesCalculateUtil.calendarMap once per calendar.toString() key. The drawing callbacks then
 * read that map. Because these callbacks receive no row offset, the vertical position comes from
 * the view's own y property, truncated to Int.
 */
package com.evvara.yola.module_menses.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MensesCalculateUtil
import com.haibin.calendarview.MensesInfo
import com.haibin.calendarview.WeekView
import com.alvorio.lib_base.util.dp2px

class MensesWeekView(context: Context) : WeekView(context) {

    private val drawManager = MensesDrawManger(context)

    override fun onPreviewHook() {
        // Sets 16dp day text and the fill style that the bands and the dot rely on.
        mCurMonthTextPaint.textSize = dp2px(context, 16f)
        mSchemePaint.style = Paint.Style.FILL
    }

    override fun calculate(calendar: Calendar?) {
        calendar?.apply {
            setScheme("calculate")
        }

        // A day already in calendarMap is not recalculated; the key is calendar.toString().
        if (MensesCalculateUtil.calendarMap.containsKey(calendar.toString())) {
            return
        }
        MensesCalculateUtil.calculate(calendar)
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        if (canvas == null || calendar == null) {
            return
        }
        // A missing key gives null, and then nothing is drawn for the scheme.
        val mensesInfo: MensesInfo? =
            if (MensesCalculateUtil.calendarMap.containsKey(calendar.toString())) {
                MensesCalculateUtil.calendarMap[calendar.toString()]
            } else {
                null
            }

        mensesInfo?.apply {
            // true selects the week edge rules, where only week 0 and 6 end a band.
            drawManager.drawScheme(
                true,
                this,
                canvas,
                calendar,
                x,
                y.toInt(),
                mSchemePaint,
                mItemWidth,
                mItemHeight
            )
        }
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        if (canvas == null || calendar == null) {
            // Returns true in every case, including when nothing was drawn.
            return true
        }
        drawManager.drawSelected(canvas, x, y.toInt(), mSelectedPaint, mItemWidth, mItemHeight)
        return true
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        if (canvas == null || calendar == null) {
            return
        }
        val mensesInfo: MensesInfo? =
            if (MensesCalculateUtil.calendarMap.containsKey(calendar.toString())) {
                MensesCalculateUtil.calendarMap[calendar.toString()]
            } else {
                null
            }

        // The current-month text paint is used for every cell, so the colour comes only from
        // drawText's state rules.
        drawManager.drawText(
            mensesInfo,
            canvas,
            calendar,
            x,
            y.toInt(),
            mCurMonthTextPaint,
            mItemWidth,
            mTextBaseLine
        )
    }
}
