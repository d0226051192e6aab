// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages of months (or, in week mode, of weeks) from 1971 to 2055, drawn by the MonthView and
 * WeekView classes the app sets. Today is selected at first; a tap selects a day.
 */
public class CalendarView extends LinearLayout {
    /**
     * These years are fixed in this stub; the library uses the same years by default but lets
     * layout attributes or setRange change them.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final ViewPager monthPager;
    private final ViewPager weekPager;
    /**
     * Week pages count from the Sunday on or before 1 January 1971, because this stub always
     * starts weeks on Sunday, unlike the library, which follows its week-start setting.
     */
    private final Calendar firstSunday = BaseView.addDays(Calendar.of(MIN_YEAR, 1, 1), -Calendar.of(MIN_YEAR, 1, 1).getWeek());
    private Class<?> monthViewClass;
    private Class<?> weekViewClass;
    private int itemHeight;
    private boolean onlyCurrentMode;
    private boolean weekMode;
    private Calendar selectedCalendar = new Calendar(System.currentTimeMillis());
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = (int) (46 * context.getResources().getDisplayMetrics().density);
        monthPager = new ViewPager(context);
        weekPager = new ViewPager(context);
        weekPager.setVisibility(GONE);
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * 6));
        addView(weekPager, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        monthPager.setAdapter(new CalendarPagerAdapter(true));
        weekPager.setAdapter(new CalendarPagerAdapter(false));
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null && !weekMode) {
                    monthChangeListener.onMonthChange(MIN_YEAR + position / 12, position % 12 + 1);
                }
            }
        });
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar sunday = BaseView.addDays(firstSunday, position * 7);
                if (monthChangeListener != null && weekMode) {
                    monthChangeListener.onMonthChange(sunday.getYear(), sunday.getMonth());
                }
            }
        });
        showSelected();
    }

    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        monthPager.setAdapter(new CalendarPagerAdapter(true));
        showSelected();
    }

    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
        weekPager.setAdapter(new CalendarPagerAdapter(false));
        showSelected();
    }

    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        update();
    }

    boolean isOnlyCurrentMode() {
        return onlyCurrentMode;
    }

    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        monthPager.getLayoutParams().height = height * 6;
        weekPager.getLayoutParams().height = height;
        for (ViewPager pager : new ViewPager[]{monthPager, weekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ((BaseView) pager.getChildAt(i)).setup(this, height);
            }
        }
        requestLayout();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * The listener hears at once of the day selected now.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selectedCalendar, false);
        }
    }

    /**
     * Today.
     */
    public Calendar getCurCalendar() {
        return new Calendar(System.currentTimeMillis());
    }

    public int getCurYear() {
        return getCurCalendar().getYear();
    }

    public int getCurMonth() {
        return getCurCalendar().getMonth();
    }

    Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    /**
     * Selects today and shows its month (or week).
     */
    public void scrollToCurrent() {
        select(getCurCalendar(), false);
    }

    /**
     * Redraws every day, so the hooks run again.
     */
    public void update() {
        for (ViewPager pager : new ViewPager[]{monthPager, weekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        }
    }

    void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (calendarSelectListener != null) calendarSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        selectedCalendar = calendar;
        showSelected();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, isClick);
        }
        update();
    }

    boolean isWeekMode() {
        return weekMode;
    }

    /**
     * Week mode shows only the week of the selected day; CalendarLayout switches it.
     */
    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        monthPager.setVisibility(weekMode ? GONE : VISIBLE);
        weekPager.setVisibility(weekMode ? VISIBLE : GONE);
        showSelected();
    }

    private void showSelected() {
        monthPager.setCurrentItem((selectedCalendar.getYear() - MIN_YEAR) * 12 + selectedCalendar.getMonth() - 1, false);
        weekPager.setCurrentItem(selectedCalendar.differ(firstSunday) / 7, false);
    }

    private class CalendarPagerAdapter extends PagerAdapter {
        private final boolean month;

        CalendarPagerAdapter(boolean month) {
            this.month = month;
        }

        @Override
        public int getCount() {
            Class<?> cls = month ? monthViewClass : weekViewClass;
            if (cls == null) return 0;
            return month ? (MAX_YEAR - MIN_YEAR + 1) * 12 : Calendar.of(MAX_YEAR, 12, 31).differ(firstSunday) / 7 + 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseView view;
            try {
                view = (BaseView) (month ? monthViewClass : weekViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            view.setup(CalendarView.this, itemHeight);
            if (month) {
                ((MonthView) view).setMonth(MIN_YEAR + position / 12, position % 12 + 1);
            } else {
                ((WeekView) view).setWeek(BaseView.addDays(firstSunday, position * 7));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
