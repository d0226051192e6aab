/*
 * Pager for the emoji panel's pages; it adds no behavior to ViewPager.
 */
package com.evvara.jg_chat.keybord.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the emoji panel's pages.
 */
public class EmojiViewPager extends ViewPager {

    /**
     * Constructor used when the view is inflated from a layout.
     */
    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
