// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One day of the calendar. month counts from 1, week from 0 (Sunday) to 6 (Saturday).
 */
public class Calendar implements Serializable {
    private static final String[] WEEK_TEXT = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] LUNAR_DAY_TEXT = {"初", "十", "廿", "三"};
    private static final String[] NUMBER_TEXT = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int year;
    private int month;
    private int day;
    private int week;
    private boolean currentDay;
    private String scheme;
    private Calendar lunarCalendar;

    /**
     * Server id of the record this day belongs to (the menses log of a period start or end).
     */
    public String id;

    public Calendar(long timeInMillis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
        week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        java.util.Calendar now = java.util.Calendar.getInstance();
        currentDay = year == now.get(java.util.Calendar.YEAR)
                && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    static Calendar of(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0, 0);
        return new Calendar(c.getTimeInMillis());
    }

    private Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public String getWeekText() {
        return WEEK_TEXT[week];
    }

    /**
     * Number of days in this day's month.
     */
    public int getMaxDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /**
     * The same day in the Chinese lunar calendar (year, month and day only).
     */
    public Calendar getLunarCalendar() {
        if (lunarCalendar == null) {
            android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar(new java.util.Date(getTimeInMillis()));
            lunarCalendar = new Calendar(cc.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637,
                    cc.get(android.icu.util.ChineseCalendar.MONTH) + 1,
                    cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH));
        }
        return lunarCalendar;
    }

    /**
     * Lunar day text: 初一 … 初十, 十一 … 二十, 廿一 … 三十.
     */
    public String getLunar() {
        int d = getLunarCalendar().day;
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        return LUNAR_DAY_TEXT[d / 10] + NUMBER_TEXT[d % 10];
    }

    /**
     * Days from the given day to this one: positive when this day is later.
     */
    public int differ(Calendar calendar) {
        return (int) (epochDay() - calendar.epochDay());
    }

    private long epochDay() {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * yyyy-MM-dd, the form the server and MensesCalculateUtil's maps use.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
