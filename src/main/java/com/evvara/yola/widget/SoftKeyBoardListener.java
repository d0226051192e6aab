/*
 * Detects the soft keyboard opening and closing by listening to global layouts of the decor view
 * and comparing the visible frame's height with the last one recorded. The first layout only
 * records the height. After that, a drop of more than 200 px calls keyBoardShow and a rise of more
 * than 200 px calls keyBoardHide, each with the difference, and only then is the new height
 * stored.
 */
package com.evvara.yola.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from the height the activity's visible frame loses.
 */
public class SoftKeyBoardListener {
    private final View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // Zero means not yet measured.
            if (mVisibleHeight == 0) {
                mVisibleHeight = visibleHeight;
                return;
            }
            // Changes under 200 px are bars, not the keyboard.
            if (mVisibleHeight - visibleHeight > 200) {
                if (mListener != null) mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                // Smaller changes leave the stored height alone, so drops add up. Example: 1920,
                // then 1800 (no report), then 1600 reports a show of 320.
                mVisibleHeight = visibleHeight;
            } else if (visibleHeight - mVisibleHeight > 200) {
                if (mListener != null) mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                mVisibleHeight = visibleHeight;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The layout listener keeps this instance reachable. Each call adds another listener, so
        // calling twice reports each change twice.
        new SoftKeyBoardListener(activity).mListener = listener;
    }
}
