/*
 * A GridView that measures to the full height of all its rows instead of scrolling, and can report
 * taps that land outside every cell to a listener. Without a listener, touches go straight to
 * GridView. With one, the down point and the accumulated movement decide on ACTION_UP whether the
 * touch is reported as a tap on an empty spot.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动的GridView
 */
public class NoScrollGridView extends GridView {

    /**
     * Touch state carried from ACTION_DOWN through ACTION_MOVE to ACTION_UP.
     */
    float DownX;
    float DownY;
    float moveX;
    float moveY;

    OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid grow to fit every row; the shift keeps the
        // size inside the bits that MeasureSpec leaves beside the mode.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * Receives the masked action code, which is ACTION_UP on the only path that calls it.
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public void setOnTouchInvalidPositionListener(
            OnTouchInvalidPositionListener listener) {
        this.mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(ev);
        }
        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.  
            // 当view禁用的时候，如果可点击，则touch事件消耗，但是view不响应任何事件  
            return isClickable() || isLongClickable();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                DownX = ev.getX();
                DownY = ev.getY();
                moveX = 0;
                moveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the distance from the down point on every move event, so the totals grow
                // with the number of events; for example, three moves each 5 px from the start
                // give 15.
                moveX += Math.abs(ev.getX() - DownX);
                moveY += Math.abs(ev.getY() - DownY);
                break;
            case MotionEvent.ACTION_UP:
                // 横竖方向都移动过，按普通手势处理
                if (moveX > 10 && moveY > 10) {
                    return super.onTouchEvent(ev);
                }
                // A touch that moved 10 or less on at least one axis is tested for the cell under
                // the finger.
                final int motionPosition = pointToPosition((int) ev.getX(),
                        (int) ev.getY());
                if (motionPosition == INVALID_POSITION) {
                    // The grid still handles the UP to finish its own gesture, but the listener's
                    // result becomes the return value.
                    super.onTouchEvent(ev);
                    return mTouchInvalidPosListener.onTouchInvalidPosition(ev
                            .getActionMasked());
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
