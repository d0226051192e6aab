// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds a CalendarView above its content. Dragging up folds the calendar to the selected week;
 * dragging down, while the content is scrolled to its top, unfolds the month again.
 */
public class CalendarLayout extends LinearLayout {

    /**
     * The content below the calendar tells whether it is scrolled to its top.
     */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    private final int touchSlop;
    private float downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                CalendarView calendarView = find(this, CalendarView.class);
                if (calendarView == null) break;
                float dy = ev.getY() - downY;
                if (dy < -touchSlop * 3 && !calendarView.isWeekMode()) {
                    calendarView.setWeekMode(true);
                    downY = ev.getY();
                } else if (dy > touchSlop * 3 && calendarView.isWeekMode()) {
                    CalendarScrollView content = find(this, CalendarScrollView.class);
                    if (content == null || content.isScrollToTop()) {
                        calendarView.setWeekMode(false);
                        downY = ev.getY();
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && !(view instanceof CalendarLayout)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
