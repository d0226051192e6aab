// Stand-in for NCalendar's com.necer.calendar.BaseCalendar as the app's modified copy had it (not served): a month
// of six week rows (Sunday first) drawn day by day through the app's CalendarPainter, one day always checked. Each
// day it draws or checks is a new LocalDate carrying the period marks that the app's own period rules
// (com.haibin.calendarview.MensesCalculateUtil) work out from CalendarUtil's state.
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

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MensesCalculateUtil;
import com.haibin.calendarview.MensesInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCalendar extends View {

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
        mChecked = marked(Collections.singletonList(day)).get(0);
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
        List<LocalDate> grid = new ArrayList<>();
        for (int i = 0; i < 42; i++) grid.add(start.plusDays(i));
        grid = marked(grid);
        for (int i = 0; i < 42; i++) {
            LocalDate day = grid.get(i);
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
     * New copies of the days with their marks, worked out by the app's period rules (MensesCalculateUtil, the
     * main version's calendar uses the same) from CalendarUtil's periods, cycle and duration; a day in map gets
     * the dot. MensesCalculateUtil keeps its state in statics of the main version: they are lent out for the
     * calculation of all the days and put back.
     */
    private static List<LocalDate> marked(List<LocalDate> dates) {
        List<LocalDate> days = new ArrayList<>();
        List<MensesInfo> infos = new ArrayList<>();
        int cycle = MensesCalculateUtil.menses_cycle;
        int duration = MensesCalculateUtil.menses_duration;
        List<Calendar[]> periods = MensesCalculateUtil.menses_calendar_list;
        Map<String, MensesInfo> cache = MensesCalculateUtil.calendarMap;
        try {
            MensesCalculateUtil.menses_cycle = CalendarUtil.period_cycle;
            MensesCalculateUtil.menses_duration = CalendarUtil.period_duration;
            MensesCalculateUtil.menses_calendar_list = new ArrayList<>();
            for (LocalDate[] period : CalendarUtil.period_calendar_list) {
                Calendar start = new Calendar(period[0].getTimestamp());
                Calendar end = new Calendar(period[1].getTimestamp());
                start.id = period[0].menses_log_id;
                end.id = period[1].menses_log_id;
                MensesCalculateUtil.menses_calendar_list.add(new Calendar[]{start, end});
            }
            MensesCalculateUtil.calendarMap = new HashMap<>();
            for (LocalDate date : dates) {
                LocalDate day = LocalDate.parse(date.toString());
                days.add(day);
                infos.add(MensesCalculateUtil.calculate(new Calendar(day.getTimestamp())));
            }
        } finally {
            MensesCalculateUtil.menses_cycle = cycle;
            MensesCalculateUtil.menses_duration = duration;
            MensesCalculateUtil.menses_calendar_list = periods;
            MensesCalculateUtil.calendarMap = cache;
        }
        for (int i = 0; i < days.size(); i++) {
            LocalDate day = days.get(i);
            MensesInfo info = infos.get(i);
            day.isPeriod = info.isMenses;
            day.isPeriodStart = info.isMensesStart;
            day.isPeriodEnd = info.isMensesEnd;
            if (info.isMenses) {
                day.periodStartTime = info.mensesStartTime;
                day.periodEndTime = info.mensesEndTime;
                day.menses_log_id = info.menses_log_id;
            }
            day.isOvulation = info.isOvulation;
            day.isOvulationDay = info.isOvulationDay;
            day.isMenstrualForecast = info.isMenstrualForecast;
            day.isLove = CalendarUtil.map.containsKey(day.toString());
        }
        return days;
    }
}
