/*
 * Plays one VideoEntity through a PlayerEngine that EngineFactory creates on the first play and
 * that is reused afterwards, and it relays the engine's callbacks to its own PlayerListeners. The
 * entity, settings and config are kept in fields so they can be given before the engine exists.
 * play copies them, plus mute and looping, onto the engine, and setPlaySettings and setConfig also
 * push their value to an existing engine. Because play registers this object as the engine's
 * listener, callbacks arrive here and go to each listener in registration order, except
 * onExecCommand and onFetchVideoModel.
 */
package com.ss.android.videoshop.music;

import com.ss.android.videoshop.api.PlayerConfig;
import com.ss.android.videoshop.api.PlayerListener;
import com.ss.android.videoshop.api.PlaySettings;
import com.ss.android.videoshop.api.VideoPlayer;
import com.ss.android.videoshop.command.Command;
import com.ss.android.videoshop.engine.EngineFactory;
import com.ss.android.videoshop.engine.PlayerEngine;
import com.ss.android.videoshop.context.VideoContext;
import com.ss.android.videoshop.entity.VideoEntity;
import com.ss.android.videoshop.log.VideoLogger;
import com.ss.android.videoshop.state.VideoState;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.utils.Error;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayer extends PlayerListener.PlayerListenerAdapter {
    private VideoEntity playEntity;
    private PlaySettings playSettings;
    private EngineFactory engineFactory = new EngineFactory();
    /**
     * Null until the first play. The query methods treat null as not playing, not paused and
     * released.
     */
    private PlayerEngine player;
    private PlayerConfig config;
    /**
     * Together with looping, applied to the engine on every play call and read nowhere else.
     */
    private boolean muted;
    private boolean looping;
    /**
     * Registration order is the order of delivery. Forwarding walks this ArrayList with for-each
     * loops, so a listener must not add or remove listeners from inside a callback.
     */
    private List<PlayerListener> listeners = new ArrayList<>();

    /**
     * 数据源播放配置
     */
    public void setPlaySettings(PlaySettings settings) {
        // Stored for the next play and applied to an existing engine at once. Null clears the
        // stored value but leaves the engine's current settings as they are.
        playSettings = settings;
        if (player != null) {
            if (playSettings != null) {
                player.setPlaySettings(playSettings);
            }
        }
    }

    public void setPlayEntity(VideoEntity playEntity) {
        this.playEntity = playEntity;
    }

    public void play() {
        // Without an entity, play does nothing beyond an error log, and no engine is created.
        if (playEntity == null) {
            VideoLogger.error("MusicPlayer", "playEntity can't be null when play");
            return;
        }
        // On reuse, an engine holding a different entity object is released first. One holding the
        // same object, or no entity, is kept as is without a release.
        if (player == null) {
            player = engineFactory.create();
        } else {
            VideoEntity lastEntity = player.getVideoEntity();
            if (lastEntity != null) {
                if (lastEntity != playEntity) {
                    player.release();
                }
            }
        }
        // Settings are applied only when non-null, so a reused engine keeps its earlier settings
        // if none are stored. Config, by contrast, is always set below, even to null.
        if (playSettings != null) {
            player.setPlaySettings(playSettings);
        }
        player.setLooping(looping);
        player.setMute(muted);
        // Registering this object routes every engine callback through the overrides below to the
        // listeners.
        player.setPlayerListener(this);
        player.setVideoEntity(playEntity);
        // nextLoopBack defaults to false when the entity has no VideoState.
        VideoState state = playEntity.getVideoState();
        boolean nextLoopBack = false;
        if (state != null) {
            nextLoopBack = state.isNextLoopBack();
        }
        player.setNextLoopBack(nextLoopBack);
        player.setPlayerConfig(config);
        player.play();
    }

    /**
     * Stored for the next play and pushed to an existing engine immediately, null included.
     */
    public void setConfig(PlayerConfig config) {
        this.config = config;
        if (player != null)
            player.setPlayerConfig(config);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPaused() {
        return player != null && player.isPaused();
    }

    /**
     * True before the first play as well as after the engine has been released.
     */
    public boolean isReleased() {
        return player == null || player.isReleased();
    }

    /**
     * Before the first play there is no engine, so only the log line is written.
     */
    public void pause() {
        VideoLogger.info("pause");
        if (player != null)
            player.pause();
    }

    /**
     * The engine object is kept, so a later play reuses it rather than creating a new one from the
     * factory.
     */
    public void release() {
        VideoLogger.info("release");
        if (player != null)
            player.release();
    }

    /**
     * Negative times are ignored, and seeking before the first play does nothing.
     */
    public void seekTo(long time) {
        if (time < 0) return;
        if (player != null)
            player.seekTo(time);
    }

    /**
     * contains compares with equals, so an equal listener is registered only once and the first
     * registration keeps its place in the order.
     */
    public void addListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry; a listener that was never added is ignored.
     */
    public void removeListener(PlayerListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * This and the callbacks after it pass their arguments unchanged to every listener in order. A
     * listener that throws stops delivery to the ones after it.
     */
    @Override
    public void onProgressUpdate(VideoPlayer player, VideoEntity entity, int position, int duration) {
        for (PlayerListener listener : listeners) {
            listener.onProgressUpdate(player, entity, position, duration);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer player, VideoEntity entity, int videoWidth, int videoHeight) {
        for (PlayerListener listener : listeners) {
            listener.onVideoSizeChanged(player, entity, videoWidth, videoHeight);
        }
    }

    @Override
    public void onEngineInitPlay(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onEngineInitPlay(player, entity);
        }
    }

    @Override
    public void onEnginePlayStart(VideoPlayer player, VideoEntity entity, int watchTime) {
        for (PlayerListener listener : listeners) {
            listener.onEnginePlayStart(player, entity, watchTime);
        }
    }

    @Override
    public void onPrepare(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onPrepare(player, entity);
        }
    }

    @Override
    public void onPrepared(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onPrepared(player, entity);
        }
    }

    @Override
    public void onRenderStart(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onRenderStart(player, entity);
        }
    }

    @Override
    public void onVideoPlay(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoPlay(player, entity);
        }
    }

    @Override
    public void onVideoPause(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoPause(player, entity);
        }
    }

    /**
     * Both state values are passed through as the engine gives them and are not checked here.
     */
    @Override
    public void onPlaybackStateChanged(VideoPlayer player, VideoEntity entity, int playbackState) {
        for (PlayerListener listener : listeners) {
            listener.onPlaybackStateChanged(player, entity, playbackState);
        }
    }

    @Override
    public void onLoadStateChanged(VideoPlayer player, VideoEntity entity, int loadState) {
        for (PlayerListener listener : listeners) {
            listener.onLoadStateChanged(player, entity, loadState);
        }
    }

    @Override
    public void onBufferStart(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onBufferStart(player, entity);
        }
    }

    @Override
    public void onBufferingUpdate(VideoPlayer player, VideoEntity entity, int percent) {
        for (PlayerListener listener : listeners) {
            listener.onBufferingUpdate(player, entity, percent);
        }
    }

    @Override
    public void onBufferEnd(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onBufferEnd(player, entity);
        }
    }

    @Override
    public void onStreamChanged(VideoPlayer player, VideoEntity entity, int type) {
        for (PlayerListener listener : listeners) {
            listener.onStreamChanged(player, entity, type);
        }
    }

    @Override
    public void onVideoPreCompleted(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoPreCompleted(player, entity);
        }
    }

    @Override
    public void onVideoCompleted(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoCompleted(player, entity);
        }
    }

    @Override
    public void onVideoPreRelease(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoPreRelease(player, entity);
        }
    }

    @Override
    public void onVideoReleased(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoReleased(player, entity);
        }
    }

    /**
     * Errors are only relayed; the engine is not released or reset here.
     */
    @Override
    public void onError(VideoPlayer player, VideoEntity entity, Error error) {
        for (PlayerListener listener : listeners) {
            listener.onError(player, entity, error);
        }
    }

    @Override
    public void onResolutionChanged(VideoPlayer player, VideoEntity entity, Resolution resolution, boolean loadPreview) {
        for (PlayerListener listener : listeners) {
            listener.onResolutionChanged(player, entity, resolution, loadPreview);
        }
    }

    /**
     * Commands are not offered to listeners, and returning false reports them as not handled by
     * this player.
     */
    @Override
    public boolean onExecCommand(VideoPlayer player, VideoEntity entity, Command command) {
        return false;
    }

    /**
     * The VideoContext and the full-screen flags are relayed as given, and this player keeps no
     * full-screen state.
     */
    @Override
    public void onPreFullScreen(VideoPlayer player, VideoEntity entity, VideoContext videoContext, boolean horizontal, int percent, boolean fromUser, boolean autoOnly) {
        for (PlayerListener listener : listeners) {
            listener.onPreFullScreen(player, entity, videoContext, horizontal, percent, fromUser, autoOnly);
        }
    }

    @Override
    public void onVideoStatusException(VideoPlayer player, VideoEntity entity, int status) {
        for (PlayerListener listener : listeners) {
            listener.onVideoStatusException(player, entity, status);
        }
    }

    @Override
    public void onVideoSeekStart(VideoPlayer player, VideoEntity entity, long seekPosition) {
        for (PlayerListener listener : listeners) {
            listener.onVideoSeekStart(player, entity, seekPosition);
        }
    }

    @Override
    public void onVideoSeekComplete(VideoPlayer player, VideoEntity entity, boolean cache) {
        for (PlayerListener listener : listeners) {
            listener.onVideoSeekComplete(player, entity, cache);
        }
    }

    /**
     * Not forwarded, so listeners of this player never receive this callback.
     */
    @Override
    public void onFetchVideoModel(VideoPlayer player, VideoEntity entity, boolean byCache) {
    }

    @Override
    public void onVideoReplay(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoReplay(player, entity);
        }
    }

    @Override
    public void onVideoRetry(VideoPlayer player, VideoEntity entity) {
        for (PlayerListener listener : listeners) {
            listener.onVideoRetry(player, entity);
        }
    }

    /**
     * Same forwarding as onPreFullScreen but without the VideoContext argument.
     */
    @Override
    public void onFullScreen(VideoPlayer player, VideoEntity entity, boolean horizontal, int percent, boolean fromUser, boolean autoOnly) {
        for (PlayerListener listener : listeners) {
            listener.onFullScreen(player, entity, horizontal, percent, fromUser, autoOnly);
        }
    }
}
