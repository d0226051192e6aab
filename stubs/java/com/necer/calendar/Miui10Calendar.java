// Stand-in for NCalendar's com.necer.calendar.Miui10Calendar (not served): the month calendar view the app puts in
// its layout; here it is the BaseCalendar month itself (no week folding).
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class Miui10Calendar extends BaseCalendar {

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
