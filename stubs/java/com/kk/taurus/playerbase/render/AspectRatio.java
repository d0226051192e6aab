// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    /** Scaled to the view's height, keeping the video's proportions. */
    AspectRatio_FILL_HEIGHT
}
