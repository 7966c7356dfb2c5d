// Stand-in for the video engine (com.ss.ttvideoengine): no decoder. It records the source, options,
// surface and commands it is given and moves through its playback states, telling the listener as
// the real engine does (prepare, prepared, render start, state changes, seek completion).
// Nothing is decoded: the position runs on the clock while playing, and the duration stays 0.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.SystemClock;
import android.view.Surface;
import com.ss.ttm.player.PlaybackParams;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the real engine, this stub decodes nothing. It logs each command in the public list and
 * calls the listener synchronously from prepare, play and state changes. Its position runs on
 * uptime from the last position change.
 */
public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;
    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;

    private static int mainDnsType;
    private static int backupDnsType;

    private final Context context;
    private final int type;
    private final Map<Integer, Integer> intOptions = new LinkedHashMap<>();
    /** Every command, in order, e.g. "play", "seekTo 1000". */
    public final List<String> commands = new ArrayList<>();
    private VideoEngineListener listener;
    private DataSource dataSource;
    private String videoId;
    private String directUrl;
    private String localUrl;
    private Surface surface;
    private Resolution resolution = Resolution.Standard;
    private PlaybackParams playbackParams;
    private boolean looping;
    private boolean muted;
    private boolean prepared;
    private boolean released;
    private int startTime;
    private int position;
    /** When the position was last set (ms of uptime); while playing it runs on from there. */
    private long positionSetAt;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private int loadState = LOAD_STATE_UNKNOWN;

    public TTVideoEngine(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /** The video data loader's settings (cache dir, cache size ...), by key, and whether it runs. */
    public static final java.util.Map<Integer, Object> dataLoaderValues = new java.util.HashMap<>();
    public static boolean dataLoaderStarted;

    public static void setIntValue(int key, int value) { dataLoaderValues.put(key, value); }

    public static void setStringValue(int key, String value) { dataLoaderValues.put(key, value); }

    /**
     * Here this only sets a flag; the real engine starts its data loader with the stored settings.
     */
    public static void startDataLoader(Context context) { dataLoaderStarted = true; }

    public static void setDNSType(int main, int backup) {
        mainDnsType = main;
        backupDnsType = backup;
    }

    public void setIntOption(int key, int value) { intOptions.put(key, value); }

    public int getIntOption(int key) {
        Integer v = intOptions.get(key);
        return v == null ? 0 : v;
    }

    public void setListener(VideoEngineListener listener) { this.listener = listener; }

    public void setDataSource(DataSource dataSource) { this.dataSource = dataSource; }

    public DataSource getDataSource() { return dataSource; }

    public void setVideoID(String videoId) {
        this.videoId = videoId;
        prepared = false;
    }

    public String getVideoID() { return videoId; }

    private String playAuthToken;

    /** The token that authorises playing the video id. */
    public void setPlayAuthToken(String token) {
        commands.add("playAuthToken");
        playAuthToken = token;
    }

    public String getPlayAuthToken() { return playAuthToken; }

    public void setDirectURL(String url) {
        directUrl = url;
        prepared = false;
    }

    public void setLocalURL(String url) {
        localUrl = url;
        prepared = false;
    }

    public void setSurface(Surface surface) { this.surface = surface; }

    public Surface getSurface() { return surface; }

    public void setLooping(boolean looping) { this.looping = looping; }

    public boolean isLooping() { return looping; }

    public void setIsMute(boolean muted) { this.muted = muted; }

    public boolean isMute() { return muted; }

    public void setStartTime(int startTime) { this.startTime = startTime; }

    public void setPlaybackParams(PlaybackParams params) { this.playbackParams = params; }

    public PlaybackParams getPlaybackParams() { return playbackParams; }

    public void configResolution(Resolution resolution) { this.resolution = resolution; }

    public Resolution getCurrentResolution() { return resolution; }

    public boolean isDashSource() { return false; }

    /**
     * The real engine reports the media's length; this stub has no media and always gives 0.
     */
    public int getDuration() { return 0; }

    public int getCurrentPlaybackTime() {
        return position + (playbackState == PLAYBACK_STATE_PLAYING ? (int) (SystemClock.uptimeMillis() - positionSetAt) : 0);
    }

    public int getPlaybackState() { return playbackState; }

    public int getLoadState() { return loadState; }

    public boolean isReleased() { return released; }

    public void prepare() {
        commands.add("prepare");
        if (released || prepared) return;
        if (listener != null) listener.onPrepare(this);
        prepared = true;
        loadState = LOAD_STATE_PLAYABLE;
        position = startTime;
        if (listener != null) {
            listener.onLoadStateChanged(this, loadState);
            listener.onPrepared(this);
        }
    }

    public void play() {
        commands.add("play");
        if (released) return;
        boolean first = !prepared;
        prepare();
        if (first && listener != null) listener.onRenderStart(this);
        setState(PLAYBACK_STATE_PLAYING);
    }

    public void pause() {
        commands.add("pause");
        if (playbackState == PLAYBACK_STATE_PLAYING) setState(PLAYBACK_STATE_PAUSED);
    }

    public void stop() {
        commands.add("stop");
        setState(PLAYBACK_STATE_STOPPED);
        prepared = false;
    }

    public void seekTo(int msec, SeekCompletionListener callback) {
        commands.add("seekTo " + msec);
        position = msec;
        positionSetAt = SystemClock.uptimeMillis();
        // The callback runs at once, with true unless the engine is released; the real engine
        // calls it once the seek has finished.
        if (callback != null) callback.onCompletion(!released);
    }

    public void release() {
        commands.add("release");
        stop();
        released = true;
    }

    public void releaseAsync() {
        release();
    }

    private void setState(int state) {
        if (playbackState == state) return;
        position = getCurrentPlaybackTime();
        positionSetAt = SystemClock.uptimeMillis();
        playbackState = state;
        if (listener != null) listener.onPlaybackStateChanged(this, state);
    }

    /** The preload tasks queued with the data loader, in order (nothing is fetched). */
    public static final List<PreloaderItem> preloadTasks = new ArrayList<>();

    /**
     * Tasks are only queued here; the real data loader fetches and caches them and reports back
     * through their callbacks.
     */
    public static void addTask(PreloaderItem item) { preloadTasks.add(item); }
}
