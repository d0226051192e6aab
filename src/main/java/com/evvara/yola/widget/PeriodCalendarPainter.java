/*
 * Draws each day cell of a period-tracking calendar from the phase flags carried on each
 * LocalDate. A cell can show a horizontal period band with rounded start and end caps, a selection
 * circle, the day number (or "今" for today) tinted by phase, and a marker for ovulation day and/or
 * love. Every helper draws with the one shared mTextPaint and first sets the color, alpha and
 * style it needs. The band and the circle are drawn before the text so the text stays on top.
 * Every element is lifted mOffset pixels above the cell center, which leaves the bottom of the
 * cell for the marker. Cells of adjacent months and disabled dates are left empty.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.necer.painter.CalendarPainter;
import com.evvara.yola.R;

import java.util.List;

import org.joda.time.LocalDate;

public class PeriodCalendarPainter implements CalendarPainter {

    private int mPrimaryColor; //主题色
    private int mPeriodColor; //生理期
    private int mPeriodPredictionColor; //预测生理期
    private int mSafeColor; //安全期
    private int mOvulationColor; //排卵期
    private int mOvulationDayColor; //排卵日

    /**
     * Size of the day-number text: 14dp, converted to pixels in the constructor.
     */
    private float mSolarTextSize;

    /**
     * Shared by all helpers, and settings left by one draw carry into the next, so each helper
     * sets color, alpha and style before drawing. Text size and fake bold are set only in
     * drawSolar.
     */
    private Paint mTextPaint;

    /**
     * Stroke width of the unfilled selection ring, 1dp.
     */
    private float mCheckCircleWidth;

    /**
     * Alpha of 255, fully opaque, passed to every helper; Paint.setAlpha after setColor replaces
     * the color's own alpha.
     */
    private int mNoAlphaColor = 255;

    /**
     * Decoded once here and scaled into an mBitMapWidth square each time it is drawn.
     */
    private Bitmap mOvulationBitmap; //排卵日bitmap

    private float mBitMapWidth; //排卵日bitmap尺寸

    /**
     * Raw pixels, not dp, subtracted from every y position, so the band, the circles and the text
     * sit above the cell center.
     */
    private int mOffset = 20;

    public PeriodCalendarPainter(Context context) {
        mPrimaryColor = context.getResources().getColor(R.color.colorPrimary);
        mPeriodColor = context.getResources().getColor(R.color.color_period);
        mPeriodPredictionColor = context.getResources().getColor(R.color.color_period_prediction);
        mSafeColor = context.getResources().getColor(R.color.color_period_safe);
        mOvulationColor = context.getResources().getColor(R.color.color_period_ovulation);
        mOvulationDayColor = context.getResources().getColor(R.color.color_period_ovulation_day);
        // dp values are converted once with system display metrics (see dp2px).
        mSolarTextSize = dp2px(14);
        mCheckCircleWidth = dp2px(1);
        mOvulationBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ovulation_day);
        mBitMapWidth = dp2px(10);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // Center alignment makes drawText's x the horizontal middle of the text, so
        // rectF.centerX() centers it.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate,List<LocalDate> pointList) {
        // Selection is membership in pointList, so it depends on LocalDate equality.
        boolean isCheck = pointList.contains(localDate);
        if (localDate.isPeriodStart) {
            drawPeriodBackground(canvas, rectF, true, false, mPeriodColor, mNoAlphaColor);
        } else if (localDate.isPeriodEnd) {
            drawPeriodBackground(canvas, rectF, false, true, mPeriodColor, mNoAlphaColor);
        } else if (localDate.isPeriod) {
            drawPeriodBackground(canvas, rectF, false, false, mPeriodColor, mNoAlphaColor);
        }
        // Drawn after the band so the white disc of a selected period day covers it.
        drawCheckBackground(canvas, rectF, isCheck, localDate.isPeriod);

        int solarColor;
        if(localDate.isPeriod){
            // On the band the text is white; a selected period day has a white disc under the
            // text, so the text uses the primary color instead.
            solarColor=isCheck?mPrimaryColor:Color.WHITE;
        } else {
            // Priority is ovulation, then forecast, then safe, so a day flagged both ovulation and
            // forecast gets the ovulation color.
            solarColor=localDate.isOvulation?mOvulationColor:localDate.isMenstrualForecast?mPeriodPredictionColor:mSafeColor;
        }
        drawSolar(canvas, rectF, "今", solarColor, mNoAlphaColor);
        // Unlike onDrawCurrentMonthOrWeek, the ovulation icon is not suppressed here on period or
        // forecast days.
        drawOvulationOrLove(canvas, rectF, localDate.isOvulationDay, localDate.isLove,mNoAlphaColor);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rect, LocalDate localDate, List<LocalDate> pointList) {
        boolean isCheck = pointList.contains(localDate);
        if (localDate.isPeriodStart) {
            drawPeriodBackground(canvas, rect, true, false, mPeriodColor, mNoAlphaColor);
            drawCheckBackground(canvas, rect, isCheck, true);
            // The text is drawn last so it stays on top of the band and the filled disc; a
            // selected period day shows period-colored text on the white disc.
            drawSolar(canvas, rect, String.valueOf(localDate.getDayOfMonth()), isCheck?mPeriodColor:Color.WHITE, mNoAlphaColor);
        } else if (localDate.isPeriodEnd) {
            drawPeriodBackground(canvas, rect, false, true, mPeriodColor, mNoAlphaColor);
            drawCheckBackground(canvas, rect, isCheck, true);
            drawSolar(canvas, rect, String.valueOf(localDate.getDayOfMonth()), isCheck?mPeriodColor:Color.WHITE, mNoAlphaColor);
        } else if (localDate.isPeriod) {
            drawPeriodBackground(canvas, rect, false, false, mPeriodColor, mNoAlphaColor);
            drawCheckBackground(canvas, rect, isCheck, true);
            drawSolar(canvas, rect, String.valueOf(localDate.getDayOfMonth()), isCheck?mPeriodColor:Color.WHITE, mNoAlphaColor);
        } else if(localDate.isMenstrualForecast){
            drawSolar(canvas, rect, String.valueOf(localDate.getDayOfMonth()), mPeriodPredictionColor, mNoAlphaColor);
            drawCheckBackground(canvas, rect, isCheck, false);
        } else if (localDate.isOvulation){
            drawSolar(canvas, rect, String.valueOf(localDate.getDayOfMonth()), mOvulationColor, mNoAlphaColor);
            drawCheckBackground(canvas, rect, isCheck, false);
        } else {
            drawSolar(canvas, rect, String.valueOf(localDate.getDayOfMonth()), mSafeColor, mNoAlphaColor);
            drawCheckBackground(canvas, rect, isCheck, false);
        }
        // The ovulation icon is hidden on forecast and period days, but the love dot still appears
        // there.
        drawOvulationOrLove(canvas, rect, localDate.isOvulationDay&&!localDate.isMenstrualForecast&&!localDate.isPeriod, localDate.isLove,mNoAlphaColor);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate,List<LocalDate> pointList) {

    }


    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {

    }

    /**
     * Draws nothing for an unselected day. A period day gets a filled white disc that stands out
     * on the colored band; any other day gets a primary-colored ring.
     */
    private void drawCheckBackground(Canvas canvas, RectF rectF, boolean isCheck, boolean isPeriod) {
        if (isCheck) {
            if(isPeriod){
                drawPeriodCheckedBackground(canvas, rectF, Color.WHITE, mNoAlphaColor);
            } else {
                drawNormalCheckedBackground(canvas, rectF, mPrimaryColor, mNoAlphaColor);
            }
        }
    }

    private void drawNormalCheckedBackground(Canvas canvas, RectF rectF, int color, int alpha) {
        mTextPaint.setColor(color);
        mTextPaint.setAlpha(alpha);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setStrokeWidth(mCheckCircleWidth);
        // Radius is 20% of the cell width, so a 100px cell gets a 20px radius. The center matches
        // the band's vertical middle.
        canvas.drawCircle(rectF.centerX(), rectF.centerY() - mOffset, rectF.width() * 0.2f, mTextPaint);
    }

    private void drawPeriodCheckedBackground(Canvas canvas, RectF rectF, int color, int alpha) {
        mTextPaint.setColor(color);
        mTextPaint.setAlpha(alpha);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(mCheckCircleWidth);
        canvas.drawCircle(rectF.centerX(), rectF.centerY() - mOffset, rectF.width() * 0.2f, mTextPaint);
    }

    /**
     * The band is half the cell height, centered vertically and then lifted by mOffset. A start
     * day runs from a left semicircle cap to the right edge, an end day is mirrored, and a middle
     * day fills the width. Example for a 100x80 cell at left 0, top 0 with mOffset 20: recH=40,
     * r=20, recT=0, so a start day draws a rect from x=20 to 100.5 and a circle of radius 20 at
     * (20, 20).
     */
    private void drawPeriodBackground(Canvas canvas, RectF rectF, boolean isPeriodStart, boolean isPeriodEnd, int color, int alpha) {
        mTextPaint.setColor(color);
        mTextPaint.setAlpha(alpha);
        mTextPaint.setStyle(Paint.Style.FILL);
        float ratio = 0.5f;
        float recH = rectF.height() * ratio;
        float recT = rectF.top + (rectF.height() - recH) * 0.5f- mOffset;

        float r = recH * 0.5f;
        if (isPeriodStart) {
            float cX = rectF.left + r;
            // The half pixel past the right edge lets neighboring cells' bands meet without a gap.
            canvas.drawRect(cX, recT, rectF.right + 0.5f, recT + recH, mTextPaint);
            // rectF.centerY() - mOffset equals recT + recH/2, so the cap lines up with the middle
            // of the band.
            canvas.drawCircle(cX, rectF.centerY() - mOffset, r, mTextPaint);
        } else if (isPeriodEnd) {
            float cx = rectF.left + rectF.width() - r;
            canvas.drawRect(rectF.left, recT, cx + 0.5f, recT + recH, mTextPaint);
            canvas.drawCircle(cx, rectF.centerY() - mOffset, r, mTextPaint);
        } else {
            canvas.drawRect(rectF.left, recT, rectF.right + 0.5f, recT + recH, mTextPaint);

        }
    }

    /**
     * Shapes use the fixed color 0xffe6564e, and the bitmap is drawn through the same paint with
     * alpha applied. With both flags, the icon sits just left of center and the dot just right,
     * each in an mBitMapWidth box 5px from the center line. With one flag, a single box is
     * centered. The dot's radius is a third of the box width.
     */
    private void drawOvulationOrLove(Canvas canvas, RectF rectF, boolean isOvulationDay, boolean isLove,int alpha) {
        mTextPaint.setAlpha(alpha);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(0xffe6564e);
        if (isOvulationDay && isLove) {
            float left = rectF.centerX() - mBitMapWidth-5;
            // "- + mOffset" reads as subtracting mOffset. For a cell with top 0 and height 80, a
            // 30px box and mOffset 20: top = 80 - 30 - 20 + 5 = 35.
            float top=rectF.top + rectF.height() - mBitMapWidth - + mOffset+5;
            RectF bitmapRect = new RectF(left,top, left + mBitMapWidth, top+mBitMapWidth);
            canvas.drawBitmap(mOvulationBitmap, null, bitmapRect, mTextPaint);
            float left1 = rectF.centerX() + 5;
            RectF circleRect= new RectF(left1,top, left1+mBitMapWidth, top+mBitMapWidth);
            canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), circleRect.width()/3, mTextPaint);
        } else if(isOvulationDay || isLove) {

            float left = rectF.centerX() - mBitMapWidth * 0.5f;
            float top=rectF.top + rectF.height() - mBitMapWidth - + mOffset+5;

            RectF bitmapRect = new RectF(left, top, left + mBitMapWidth, top+mBitMapWidth);
            if(isOvulationDay){
                canvas.drawBitmap(mOvulationBitmap, null, bitmapRect, mTextPaint);
            } else {
                canvas.drawCircle(bitmapRect.centerX(), bitmapRect.centerY(), bitmapRect.width()/3, mTextPaint);
            }
        }
    }

    /**
     * Text size is set before getTextBaseLineY runs, because that method reads font metrics from
     * the same paint.
     */
    private void drawSolar(Canvas canvas, RectF rectF, String solarValue, int solarColor, int alpha) {
        mTextPaint.setColor(solarColor);
        mTextPaint.setAlpha(alpha);
        mTextPaint.setTextSize(mSolarTextSize);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        // The baseline centers the text box on the cell center, then lifts it by mOffset like the
        // band and the circles.
        canvas.drawText(solarValue, rectF.centerX(), getTextBaseLineY(rectF.centerY())-mOffset, mTextPaint);
    }

    /**
     * Font metrics top is negative, so the result puts the middle of the top-to-bottom box at y.
     * Example with top=-40 and bottom=10: baseline = y - 25 + 40 = y + 15, and the text spans y-25
     * to y+25.
     */
    private float getTextBaseLineY(float y) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        return y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
    }

    private float dp2px(float dp) {
        // Uses the system display metrics rather than the Context's.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
