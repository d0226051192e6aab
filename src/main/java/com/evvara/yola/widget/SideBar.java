/*
 * Draws 27 index labels, A to Z and then "#", in equal-height rows down the view, and maps the y
 * of a touch to the row under it. Every touch event except ACTION_UP reports that row's label, so
 * a drag reports again on each move, even within the same row. The view consumes all touches.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The A-Z index strip beside a list: touching a letter tells the listener which one. */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each row is height/27 high. A 540 px view gives 20 px rows.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline is the bottom of row i, and the text is centred on the x passed here
            // because of the paint's CENTER alignment.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y=45 in a 540 px view gives 45/540*27=2.25, truncated to 2, which is "C". A y
        // just above the top truncates to 0, which is "A". Indexes further out fail the range
        // check and are skipped.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (listener != null && i >= 0 && i < LETTERS.length && event.getAction() != MotionEvent.ACTION_UP) {
            listener.onTouchingLetterChanged(LETTERS[i]);
        }
        // Returns true even for ACTION_UP, so the strip keeps getting the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
