// Stand-in for the Tencent LiteAV live SDK com.tencent.rtmp (an outside live-video service): only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** A pusher with no camera or live service behind it: it logs the stream it is asked to push to. */
public class TXLivePusher {

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    /** Returns -1: nothing can be pushed here. */
    public int startPusher(String url) {
        Log.w("TXLivePusher", "push " + url + ": no live service");
        return -1;
    }

    public void stopPusher() {
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
    }
}
