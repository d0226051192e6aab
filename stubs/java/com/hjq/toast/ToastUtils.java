// Stand-in for ToastUtils com.hjq.toast (not served by any registry): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;
    private static IToastStyle style;
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle style) {
        ToastUtils.application = application;
        ToastUtils.style = style;
    }

    public static void show(CharSequence text) {
        // Without init, this stub drops the text silently, where the library throws an
        // IllegalStateException because it has not been initialized.
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        runOnMain(() -> showNow(text));
    }

    public static void cancel() {
        runOnMain(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static void showNow(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        toast = Toast.makeText(application, text, duration);
        if (style != null) {
            TextView view = new TextView(application);
            view.setText(text);
            view.setTextColor(style.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
            view.setPadding(style.getPaddingHorizontal(), style.getPaddingVertical(),
                    style.getPaddingHorizontal(), style.getPaddingVertical());
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius());
            view.setBackground(background);
            toast.setView(view);
            toast.setGravity(style.getGravity(), 0, 0);
        }
        toast.show();
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
