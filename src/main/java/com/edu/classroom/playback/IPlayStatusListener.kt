package com.edu.classroom.playback

import androidx.lifecycle.LiveData
import com.edu.classroom.base.player.PlayerException

/**
 * Hears the playback player's status: preparation, playing/paused/ended, progress, buffering,
 * seeks, speed, volume and mute, errors and the teacher video's state. Every callback does nothing
 * by default; a listener overrides the ones it follows. Registered on a [SyncPlayerController]
 * (or an [ISyncPlayStatusManager]).
 */
interface IPlayStatusListener {

    fun onPrepared() {}

    fun onPrepared(uid: String, duration: Int, startTime: Long) {}

    fun onTeacherStart(teacherId: String, seatIndex: Int, time: Long) {}

    fun onTeacherStatusChanged(teacherId: String, status: Int, time: Long) {}

    fun onSyncPosition(teacherId: String, position: Int, time: Long) {}

    fun onPlaying() {}

    fun onNotPlaying() {}

    fun onPlayStarted() {}

    fun onPlayChanged(playing: Boolean, time: Long) {}

    fun onPlayingChanged(isPlaying: Boolean) {}

    fun onPause() {}

    fun onResume() {}

    fun onPlayPaused() {}

    fun onPlaybackPaused() {}

    fun onPlaybackResumed() {}

    fun onCompletion() {}

    fun onPlayCompleted() {}

    fun onPlaybackEnded() {}

    fun onPlayEnd() {}

    fun onPlayStop() {}

    fun onProgress(progress: Int) {}

    fun onProgressUpdate(progress: Int) {}

    fun onBufferProgress(progress: Int) {}

    fun onBuffering(buffering: Boolean) {}

    fun onLoadingChanged(isLoading: Boolean) {}

    fun onSeek(position: Int) {}

    fun onSeekFinished(position: Int) {}

    fun onSeekStateChanged(seeking: Boolean, position: Long) {}

    fun onSeekCompleted(isAccurateSeeking: Boolean, seekPos: Long) {}

    fun onSpeedChanged(speed: Float) {}

    fun onVolumeChanged(volume: Float) {}

    fun onMuteChanged(mute: Boolean) {}

    fun onPeriodicChanged(periodic: Boolean) {}

    fun onRedefinitionChanged(isRedefinition: Boolean, playableIndex: Long) {}

    fun onVideoIndexChanged(videoIndex: Int) {}

    fun onVideoIndexUpdated(videoIndex: Int) {}

    fun onError(error: PlayerException) {}

    fun onPlayError(error: PlayerException) {}

    fun onPlayerError(error: PlayerException) {}

    /**
     * Playback synchronisation resumes (or not) from [fromTs].
     */
    fun resumeSync(isResume: Boolean, fromTs: Long) {}

    fun reset() {}

    /**
     * Whether the listener is ready to follow the playback; null when it has no such state.
     */
    fun getReadyState(): LiveData<Boolean>? = null
}
