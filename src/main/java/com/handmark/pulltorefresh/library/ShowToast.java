package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.Toast;

/** The old version's toast helper (kept in the pull-to-refresh package its callers import). */
public class ShowToast {
    public static void ShowShorttoast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void ShowLongtoast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
