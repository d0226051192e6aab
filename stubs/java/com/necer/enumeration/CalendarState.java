// Stand-in for NCalendar's com.necer.enumeration.CalendarState (not served): the month state the app sets.
package com.necer.enumeration;

public enum CalendarState {
    MONTH
}
