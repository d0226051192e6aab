/*
 * Builds a borderless, undimmed dialog holding one centred white-on-dark TextView, and schedules
 * its own cancel on the main looper each time it is shown.
 */
package com.evvara.yola.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A toast drawn as a dialog: shows its text, then closes itself after its duration
 * (0 short, else long, as Toast's LENGTH_SHORT/LENGTH_LONG).
 */
public class AlarmDailog extends Dialog {
    private final TextView mText;
    /**
     * Starts at 1, so a dialog shown without setDuration stays up 3500 ms.
     */
    private int mDuration = 1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AlarmDailog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mText = new TextView(context);
        // 12 dp in pixels; at density 2.0 this is 24 px above and below and 48 px at the sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mText.setPadding(pad * 2, pad, pad * 2, pad);
        mText.setTextColor(Color.WHITE);
        // Black at alpha 0xCC, about 80% opaque.
        mText.setBackgroundColor(0xCC000000);
        mText.setGravity(Gravity.CENTER);
        setContentView(mText);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background with no dimming means only the text box is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setShowText(String text) {
        mText.setText(text);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void show() {
        super.show();
        // Drops any cancel still pending from an earlier show, so re-showing restarts the timer
        // instead of closing early.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(this::cancel, mDuration == 0 ? 2000 : 3500);
    }
}
