// Stand-in for the VideoShop player SDK's media view (com.ss.android.videoshop.mediaview): a view
// holding a player engine stand-in; records the entity, url constructor and mute flag it is given,
// plays, pauses, seeks, releases and zooms, telling its listener.
package com.ss.android.videoshop.mediaview;

import android.content.Context;
import android.widget.FrameLayout;

import com.ss.android.videoshop.api.PlayerListener;
import com.ss.android.videoshop.datasource.DefaultPlayUrlConstructor;
import com.ss.android.videoshop.engine.PlayerEngine;
import com.ss.android.videoshop.entity.VideoEntity;

public class SimpleMediaView extends FrameLayout {
    private final PlayerEngine engine = new PlayerEngine();
    private PlayerListener listener;
    private DefaultPlayUrlConstructor playUrlConstructor;
    private boolean fullScreen;

    public SimpleMediaView(Context context) { super(context); }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
        engine.setPlayerListener(listener);
    }

    public void setPlayUrlConstructor(DefaultPlayUrlConstructor constructor) { playUrlConstructor = constructor; }

    public void setPlayEntity(VideoEntity entity) { engine.setVideoEntity(entity); }

    public void setMute(boolean mute) { engine.setMute(mute); }

    public void play() { engine.play(); }

    public void pause() { engine.pause(); }

    public void seekTo(int position) { engine.seekTo(position); }

    public void release() { engine.release(); }

    public boolean isPlaying() { return engine.isPlaying(); }

    public boolean isPaused() { return engine.isPaused(); }

    public int getCurrentPosition() { return (int) engine.position; }

    /** No media is decoded here, so the length is not known. */
    public int getDuration() { return 0; }

    public boolean isFullScreen() { return fullScreen; }

    public void enterFullScreen() { setFullScreen(true); }

    public void exitFullScreen() { setFullScreen(false); }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        if (listener != null) listener.onFullScreen(engine, engine.getVideoEntity(), full, 0, true, false);
    }
}
