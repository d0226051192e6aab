package com.evvara.jg_chat.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of an EmojiEditText. The emoji are Unicode characters that the field shows as they
 * are typed, so every input is kept unchanged.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
