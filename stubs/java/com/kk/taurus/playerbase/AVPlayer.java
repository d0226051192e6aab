// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.playerbase;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * A player without a view. No media decoder is built into this stand-in: it keeps its state and
 * data source, but playback never starts, so no player event is reported.
 */
public class AVPlayer {

    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_END = 6;

    private int state = STATE_IDLE;
    private DataSource dataSource;
    private int position;
    private OnPlayerEventListener onPlayerEventListener;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        this.position = 0;
        this.state = STATE_IDLE;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void start() {
        state = STATE_STARTED;
    }

    public void pause() {
        if (state == STATE_STARTED) {
            state = STATE_PAUSED;
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_STARTED;
        }
    }

    public void seekTo(int msc) {
        position = msc;
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    public void destroy() {
        state = STATE_END;
        dataSource = null;
        onPlayerEventListener = null;
    }
}
