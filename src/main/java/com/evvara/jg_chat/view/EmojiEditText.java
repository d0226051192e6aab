package com.evvara.jg_chat.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evvara.jg_chat.util.EmojiFilter;

import java.util.Arrays;

/**
 * Text field that takes emoji; the delete key removes a whole emoji at a time.
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoticonFilter(EmojiFilter filter) {
        InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
        filters[filters.length - 1] = filter;
        setFilters(filters);
    }
}
