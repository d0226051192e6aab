// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of days, 7 to a row starting on Sunday. Subclasses draw each day through the hooks; a tap
 * on a day selects it in the owning CalendarView.
 */
public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    final List<Calendar> mItems = new ArrayList<>();
    CalendarView mCalendarView;
    private final int touchSlop;
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setColor(0xFF333333);
        mCurMonthTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarView calendarView, int itemHeight) {
        mCalendarView = calendarView;
        mItemHeight = itemHeight;
        onPreviewHook();
        requestLayout();
    }

    /**
     * Called once the view is set up, before any drawing: a place to adjust the paints.
     */
    protected void onPreviewHook() {
    }

    /**
     * Called for every day just before it is drawn.
     */
    protected void calculate(Calendar calendar) {
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    boolean isDayShown(Calendar calendar) {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null) return;
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        Calendar selected = mCalendarView.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (!isDayShown(calendar)) continue;
            // Columns always start on Sunday here, whereas the library lets the week start on
            // Sunday, Monday or Saturday.
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            drawDay(canvas, calendar, x, y, calendar.equals(selected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only short taps select a day in this stub; the library also reports long presses
                // to its long-click listener, which this stub never does.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    Calendar calendar = calendarAt(event.getX(), event.getY());
                    if (calendar != null && isDayShown(calendar)) {
                        performClick();
                        mCalendarView.select(calendar, true);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar calendarAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) return null;
        int column = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) (y / mItemHeight);
        if (column < 0 || column > 6 || row < 0) return null;
        int index = row * 7 + column;
        return index < mItems.size() ? mItems.get(index) : null;
    }

    static Calendar addDays(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 12, 0, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
