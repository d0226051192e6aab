/*
 * Two static helpers that ask the InputMethodManager to show or hide the soft keyboard for one
 * EditText.
 */
package com.evvara.jg_chat.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for one field.
 */
public class EmoticonsKeyboardUtils {

    public static void openSoftKeyboard(EditText et) {
        // Focusability is enabled first, so requestFocus can succeed and showSoftInput acts on a
        // focused field.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public static void closeSoftKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard by the field's window token; 0 means no extra hide flags.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
