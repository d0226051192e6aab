// Stand-in for Joda-Time's org.joda.time.LocalDate as the app's modified copy had it (no published joda has the
// period members): the joda members the old screens call, plus the day's period marks that the period calendar
// (com.necer stand-in) sets on each day it draws and that the screens read and change.
package org.joda.time;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

public final class LocalDate {

    private final java.time.LocalDate date;

    public boolean isPeriod;
    public boolean isPeriodStart;
    public boolean isPeriodEnd;
    public boolean isOvulation;
    public boolean isOvulationDay;
    public boolean isMenstrualForecast;
    public boolean isLove;
    /** Start and end of the recorded period the day lies in (getTimestamp of those days). */
    public long periodStartTime;
    public long periodEndTime;
    /** The record id of the period the day starts, ends or lies in. */
    public String menses_log_id;

    public LocalDate(int year, int monthOfYear, int dayOfMonth) {
        this(java.time.LocalDate.of(year, monthOfYear, dayOfMonth));
    }

    private LocalDate(java.time.LocalDate date) {
        this.date = date;
    }

    public static LocalDate now() {
        return new LocalDate(java.time.LocalDate.now());
    }

    /** "yyyy-MM-dd". */
    public static LocalDate parse(String str) {
        return new LocalDate(java.time.LocalDate.parse(str));
    }

    public static LocalDate fromDateFields(Date date) {
        return new LocalDate(Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /** Local midnight of the day, in milliseconds. */
    public long getTimestamp() {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonthOfYear() {
        return date.getMonthValue();
    }

    public int getDayOfMonth() {
        return date.getDayOfMonth();
    }

    /** 1 Monday … 7 Sunday, as joda counts. */
    public int getDayOfWeek() {
        return date.getDayOfWeek().getValue();
    }

    public LocalDate plusDays(int days) {
        return new LocalDate(date.plusDays(days));
    }

    public LocalDate plusMonths(int months) {
        return new LocalDate(date.plusMonths(months));
    }

    /** Drops every period mark, keeping the date. */
    public void clearScheme() {
        isPeriod = false;
        isPeriodStart = false;
        isPeriodEnd = false;
        isOvulation = false;
        isOvulationDay = false;
        isMenstrualForecast = false;
        isLove = false;
        periodStartTime = 0;
        periodEndTime = 0;
        menses_log_id = null;
    }

    public String toString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(getTimestamp()));
    }

    @Override
    public String toString() {
        return date.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalDate && ((LocalDate) o).date.equals(date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
