// Stand-in for the Tencent LiteAV live SDK com.tencent.rtmp (an outside live-video service): only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** A player with no live service behind it: it logs the stream it is asked for and plays nothing. */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /** Returns -1: the stream can't be played here. */
    public int startPlay(String url, int type) {
        Log.w("TXLivePlayer", "play " + url + ": no live service");
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
