// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The layer of a video view that holds the picture and the player gestures. */
public class SuperContainer extends FrameLayout {

    private boolean gestureEnable = true;

    public SuperContainer(Context context) {
        super(context);
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }
}
