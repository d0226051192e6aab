// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.exoplayer;

import android.content.Context;

/** The ExoPlayer decoder. No decoder is built into this stand-in, so none is registered. */
public final class ExoMediaPlayer {

    private ExoMediaPlayer() {
    }

    public static void init(Context context) {
    }
}
