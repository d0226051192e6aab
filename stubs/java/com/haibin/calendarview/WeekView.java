// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One week, Sunday to Saturday, in a single row.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    void setWeek(Calendar sunday) {
        mItems.clear();
        // Always Sunday to Saturday in this stub; the library starts the row on its configured
        // first day of the week.
        for (int i = 0; i < 7; i++) {
            mItems.add(addDays(sunday, i));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        calculate(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        if (isSelected) {
            onDrawSelected(canvas, calendar, x, hasScheme);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
