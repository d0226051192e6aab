// Stand-in for NCalendar's com.necer.calendar.BaseCalendar as the app's modified copy had it (not served): a month
// of six week rows (Sunday first) drawn day by day through the app's CalendarPainter, one day always checked. Each
// day it draws or checks is a new LocalDate carrying the period marks worked out from CalendarUtil's state, the way
// the app's twin (com.haibin.calendarview.MensesCalculateUtil) works them out for the main version.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.Collections;

public class BaseCalendar extends View {

    private static final long DAY = 24 * 3600 * 1000L;

    private CalendarPainter mPainter;
    private OnCalendarChangedListener mListener;
    private LocalDate mChecked = LocalDate.now();
    private final float mRowHeight;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setCheckMode(CheckModel checkModel) {
    }

    public void setCalendarState(CalendarState calendarState) {
    }

    public void setCalendarPainter(CalendarPainter painter) {
        mPainter = painter;
        invalidate();
    }

    /** The checked day (today at first) is reported at once. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        check(mChecked, DateChangeBehavior.INITIALIZE);
    }

    public void notifyCalendar() {
        invalidate();
    }

    public void toToday() {
        check(LocalDate.now(), DateChangeBehavior.API);
    }

    public void toLastPager() {
        toPager(-1);
    }

    public void toNextPager() {
        toPager(1);
    }

    /** A new page checks its first day, or today on today's month. */
    private void toPager(int months) {
        LocalDate day = firstOfMonth().plusMonths(months);
        LocalDate today = LocalDate.now();
        if (day.getYear() == today.getYear() && day.getMonthOfYear() == today.getMonthOfYear()) day = today;
        check(day, DateChangeBehavior.PAGE);
    }

    private void check(LocalDate day, DateChangeBehavior behavior) {
        mChecked = marked(day);
        invalidate();
        if (mListener != null) {
            mListener.onCalendarChange(this, mChecked.getYear(), mChecked.getMonthOfYear(), mChecked, behavior);
        }
    }

    private LocalDate firstOfMonth() {
        return new LocalDate(mChecked.getYear(), mChecked.getMonthOfYear(), 1);
    }

    /** The first day of the grid: the Sunday on or before the month's first day. */
    private LocalDate gridStart() {
        LocalDate first = firstOfMonth();
        return first.plusDays(-(first.getDayOfWeek() % 7));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (mRowHeight * 6);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPainter == null) return;
        float w = getWidth() / 7f;
        float h = getHeight() / 6f;
        LocalDate start = gridStart();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 42; i++) {
            LocalDate day = marked(start.plusDays(i));
            RectF rect = new RectF(i % 7 * w, i / 7 * h, (i % 7 + 1) * w, (i / 7 + 1) * h);
            if (day.getMonthOfYear() != mChecked.getMonthOfYear()) {
                mPainter.onDrawLastOrNextMonth(canvas, rect, day, Collections.singletonList(mChecked));
            } else if (day.equals(today)) {
                mPainter.onDrawToday(canvas, rect, day, Collections.singletonList(mChecked));
            } else {
                mPainter.onDrawCurrentMonthOrWeek(canvas, rect, day, Collections.singletonList(mChecked));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(5, (int) (event.getY() * 6 / getHeight()));
            check(gridStart().plusDays(row * 7 + col), DateChangeBehavior.CLICK);
            performClick();
        }
        return true;
    }

    /**
     * A new copy of the day with its marks: inside a recorded period (its start, end, record id); in the
     * ovulation window, 19 to 10 days before a recorded start (the ovulation day 14 before); and, counting
     * cycles from the latest start once the next cycle's window can begin, in a forecast period
     * (period_duration days from each cycle's start) or its ovulation window. A day in map gets the dot.
     */
    private static LocalDate marked(LocalDate date) {
        LocalDate day = LocalDate.parse(date.toString());
        long t = day.getTimestamp();
        long latest = Long.MIN_VALUE;
        for (LocalDate[] period : CalendarUtil.period_calendar_list) {
            long start = period[0].getTimestamp();
            long end = period[1].getTimestamp();
            latest = Math.max(latest, start);
            if (t >= start && t <= end) {
                day.isPeriod = true;
                day.isPeriodStart = t == start;
                day.isPeriodEnd = t == end && t != start;
                day.periodStartTime = start;
                day.periodEndTime = end;
                day.menses_log_id = period[0].menses_log_id;
            }
            long before = Math.round((start - t) / (double) DAY);
            if (before >= 10 && before <= 19) {
                day.isOvulation = true;
                day.isOvulationDay |= before == 14;
            }
        }
        int cycle = CalendarUtil.period_cycle;
        if (latest != Long.MIN_VALUE && cycle > 0) {
            long after = Math.round((t - latest) / (double) DAY);
            if (after >= cycle - 19) {
                long a = after % cycle;
                if (a < CalendarUtil.period_duration) day.isMenstrualForecast = true;
                if (a >= cycle - 19 && a <= cycle - 10) {
                    day.isOvulation = true;
                    day.isOvulationDay |= a == cycle - 14;
                }
            }
        }
        day.isLove = CalendarUtil.map.containsKey(day.toString());
        return day;
    }
}
