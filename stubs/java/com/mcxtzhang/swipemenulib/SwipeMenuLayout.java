// Stand-in for SwipeDelMenuLayout com.mcxtzhang.swipemenulib (not served by any registry): only the members this app calls.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row laid out left to right: its first child is the content, the others are the menu that a
 * swipe would reveal. This stand-in does not slide: the row stays in place.
 */
public class SwipeMenuLayout extends LinearLayout {

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes an open menu at once, without animation. */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
