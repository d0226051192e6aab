// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One month as a grid of weeks. Days of the neighbouring months fill the first and last row unless
 * the CalendarView is in only-current mode.
 */
public abstract class MonthView extends BaseView {
    private int mMonth;

    public MonthView(Context context) {
        super(context);
    }

    void setMonth(int year, int month) {
        mMonth = month;
        mItems.clear();
        Calendar first = Calendar.of(year, month, 1);
        int rows = (first.getWeek() + first.getMaxDay() + 6) / 7;
        Calendar start = addDays(first, -first.getWeek());
        for (int i = 0; i < rows * 7; i++) {
            mItems.add(addDays(start, i));
        }
        invalidate();
    }

    @Override
    boolean isDayShown(Calendar calendar) {
        return !mCalendarView.isOnlyCurrentMode() || calendar.getMonth() == mMonth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        calculate(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, hasScheme);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
