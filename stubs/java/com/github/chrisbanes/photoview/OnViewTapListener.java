// Stand-in for PhotoView com.github.chrisbanes.photoview (not served by any registry): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    /** A single tap at (x, y) in the view's coordinates. */
    void onViewTap(View view, float x, float y);
}
