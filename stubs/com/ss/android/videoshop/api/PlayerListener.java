// Stand-in for the VideoShop player SDK's player callbacks (com.ss.android.videoshop.api), with
// the adapter whose callbacks do nothing.
package com.ss.android.videoshop.api;

import com.ss.android.videoshop.command.Command;
import com.ss.android.videoshop.context.VideoContext;
import com.ss.android.videoshop.entity.VideoEntity;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.utils.Error;

public interface PlayerListener {
    void onProgressUpdate(VideoPlayer player, VideoEntity entity, int position, int duration);
    void onVideoSizeChanged(VideoPlayer player, VideoEntity entity, int videoWidth, int videoHeight);
    void onEngineInitPlay(VideoPlayer player, VideoEntity entity);
    void onEnginePlayStart(VideoPlayer player, VideoEntity entity, int watchTime);
    void onPrepare(VideoPlayer player, VideoEntity entity);
    void onPrepared(VideoPlayer player, VideoEntity entity);
    void onRenderStart(VideoPlayer player, VideoEntity entity);
    void onVideoPlay(VideoPlayer player, VideoEntity entity);
    void onVideoPause(VideoPlayer player, VideoEntity entity);
    void onPlaybackStateChanged(VideoPlayer player, VideoEntity entity, int playbackState);
    void onLoadStateChanged(VideoPlayer player, VideoEntity entity, int loadState);
    void onBufferStart(VideoPlayer player, VideoEntity entity);
    void onBufferingUpdate(VideoPlayer player, VideoEntity entity, int percent);
    void onBufferEnd(VideoPlayer player, VideoEntity entity);
    void onStreamChanged(VideoPlayer player, VideoEntity entity, int type);
    void onVideoPreCompleted(VideoPlayer player, VideoEntity entity);
    void onVideoCompleted(VideoPlayer player, VideoEntity entity);
    void onVideoPreRelease(VideoPlayer player, VideoEntity entity);
    void onVideoReleased(VideoPlayer player, VideoEntity entity);
    void onError(VideoPlayer player, VideoEntity entity, Error error);
    void onResolutionChanged(VideoPlayer player, VideoEntity entity, Resolution resolution, boolean loadPreview);
    boolean onExecCommand(VideoPlayer player, VideoEntity entity, Command command);
    void onPreFullScreen(VideoPlayer player, VideoEntity entity, VideoContext videoContext, boolean horizontal, int percent, boolean fromUser, boolean autoOnly);
    void onVideoStatusException(VideoPlayer player, VideoEntity entity, int status);
    void onVideoSeekStart(VideoPlayer player, VideoEntity entity, long seekPosition);
    void onVideoSeekComplete(VideoPlayer player, VideoEntity entity, boolean cache);
    void onFetchVideoModel(VideoPlayer player, VideoEntity entity, boolean byCache);
    void onVideoReplay(VideoPlayer player, VideoEntity entity);
    void onVideoRetry(VideoPlayer player, VideoEntity entity);
    void onFullScreen(VideoPlayer player, VideoEntity entity, boolean horizontal, int percent, boolean fromUser, boolean autoOnly);

    class PlayerListenerAdapter implements PlayerListener {
        public void onProgressUpdate(VideoPlayer player, VideoEntity entity, int position, int duration) {}
        public void onVideoSizeChanged(VideoPlayer player, VideoEntity entity, int videoWidth, int videoHeight) {}
        public void onEngineInitPlay(VideoPlayer player, VideoEntity entity) {}
        public void onEnginePlayStart(VideoPlayer player, VideoEntity entity, int watchTime) {}
        public void onPrepare(VideoPlayer player, VideoEntity entity) {}
        public void onPrepared(VideoPlayer player, VideoEntity entity) {}
        public void onRenderStart(VideoPlayer player, VideoEntity entity) {}
        public void onVideoPlay(VideoPlayer player, VideoEntity entity) {}
        public void onVideoPause(VideoPlayer player, VideoEntity entity) {}
        public void onPlaybackStateChanged(VideoPlayer player, VideoEntity entity, int playbackState) {}
        public void onLoadStateChanged(VideoPlayer player, VideoEntity entity, int loadState) {}
        public void onBufferStart(VideoPlayer player, VideoEntity entity) {}
        public void onBufferingUpdate(VideoPlayer player, VideoEntity entity, int percent) {}
        public void onBufferEnd(VideoPlayer player, VideoEntity entity) {}
        public void onStreamChanged(VideoPlayer player, VideoEntity entity, int type) {}
        public void onVideoPreCompleted(VideoPlayer player, VideoEntity entity) {}
        public void onVideoCompleted(VideoPlayer player, VideoEntity entity) {}
        public void onVideoPreRelease(VideoPlayer player, VideoEntity entity) {}
        public void onVideoReleased(VideoPlayer player, VideoEntity entity) {}
        public void onError(VideoPlayer player, VideoEntity entity, Error error) {}
        public void onResolutionChanged(VideoPlayer player, VideoEntity entity, Resolution resolution, boolean loadPreview) {}
        public boolean onExecCommand(VideoPlayer player, VideoEntity entity, Command command) { return false; }
        public void onPreFullScreen(VideoPlayer player, VideoEntity entity, VideoContext videoContext, boolean horizontal, int percent, boolean fromUser, boolean autoOnly) {}
        public void onVideoStatusException(VideoPlayer player, VideoEntity entity, int status) {}
        public void onVideoSeekStart(VideoPlayer player, VideoEntity entity, long seekPosition) {}
        public void onVideoSeekComplete(VideoPlayer player, VideoEntity entity, boolean cache) {}
        public void onFetchVideoModel(VideoPlayer player, VideoEntity entity, boolean byCache) {}
        public void onVideoReplay(VideoPlayer player, VideoEntity entity) {}
        public void onVideoRetry(VideoPlayer player, VideoEntity entity) {}
        public void onFullScreen(VideoPlayer player, VideoEntity entity, boolean horizontal, int percent, boolean fromUser, boolean autoOnly) {}
    }
}
