/*
 * Shows short text messages through AlarmDailog, and all three methods share one static field that
 * holds the latest dialog. showShortToast and showLongToast always build a new dialog.
 * showMomentToast runs on the UI thread, reuses the stored dialog when there is one, and schedules
 * its cancel 2 seconds later.
 */
package com.evvara.yola.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Cause: 显示Toast
 */

public class ToastUtils {

    private static AlarmDailog alarmDialog = null;

    public static void showShortToast(final Context context, String showMsg) {
        // Dropping the reference does not cancel a dialog that is already showing; the field only
        // tracks the newest one.
        if (alarmDialog != null) {
            alarmDialog = null;
        }
        alarmDialog = new AlarmDailog(context);
        alarmDialog.setShowText(showMsg);
        alarmDialog.setDuration(0);
        alarmDialog.show();
    }

    /**
     * Unlike showShortToast, setDuration is not called, so AlarmDailog's own default duration
     * applies.
     */
    public static void showLongToast(final Context context, String showMsg) {
        if (alarmDialog != null) {
            alarmDialog = null;
        }
        alarmDialog = new AlarmDailog(context);
        alarmDialog.setShowText(showMsg);
        alarmDialog.show();
    }

    public static void showMomentToast(Activity activity, final Context context, final String showMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When an earlier call left a dialog in the field, only its text is replaced and
                // show() is called again, and the context argument goes unused.
                if (alarmDialog == null) {
                    alarmDialog = new AlarmDailog(context);
                    alarmDialog.setShowText(showMsg);
                    alarmDialog.setDuration(0);
                    alarmDialog.show();
                } else {
                    alarmDialog.setShowText(showMsg);
                    alarmDialog.show();
                }

                //2s之后消失
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cancel acts on whatever dialog the field holds after 2 s, which may
                        // be one created by a later call.
                        if (alarmDialog != null)
                            alarmDialog.cancel();
                    }
                }, 2000);
            }
        });
    }
}
