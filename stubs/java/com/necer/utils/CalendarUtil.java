// Stand-in for NCalendar's com.necer.utils.CalendarUtil as the app's modified copy had it (not served): only the
// period state the app added there, which the period calendar reads to mark each day it draws.
package com.necer.utils;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarUtil {
    /** Recorded periods, each {start, end}. */
    public static List<LocalDate[]> period_calendar_list = new ArrayList<>();
    public static int period_cycle = 28;
    public static int period_duration = 5;
    /** Days that carry records ("yyyy-MM-dd"), drawn with a dot. */
    public static Map<String, LocalDate> map = new HashMap<>();
}
