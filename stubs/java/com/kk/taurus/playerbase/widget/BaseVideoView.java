// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.render.AspectRatio;

/**
 * A video view. No video decoder is built into this stand-in, so start() reports an error event
 * and the caller goes on as it would after any playback error.
 */
public class BaseVideoView extends FrameLayout {

    private static final int ERROR_EVENT_COMMON = -88011;

    private final SuperContainer superContainer;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private DataSource dataSource;
    private AspectRatio aspectRatio;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public BaseVideoView(Context context) {
        super(context);
        superContainer = new SuperContainer(context);
        addView(superContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SuperContainer getSuperContainer() {
        return superContainer;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    public void start() {
        if (onErrorEventListener != null) {
            onErrorEventListener.onErrorEvent(ERROR_EVENT_COMMON, null);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stopPlayback() {
        dataSource = null;
    }
}
