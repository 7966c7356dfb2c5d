package com.edu.classroom.playback

import com.edu.classroom.base.player.PlayerException

/**
 * Receives the events of the playback (or live) clock that a PlayStatusHandler passes on to each
 * registered wrapper: player set-up, play/pause, progress, seeks, speed, volume, errors and the
 * teacher video's state. Every callback does nothing by default; a module overrides the ones it
 * follows.
 */
abstract class PlayStatusWrapper {

    open fun onPlayerInit(teacherId: String, state: Int, time: Long) {}

    open fun onPrepared() {}

    open fun onPlay() {}

    open fun onPlayStarted() {}

    open fun onPlayStart(teacherId: String, index: Int, time: Long) {}

    open fun onTeacherStart(teacherId: String, index: Int, time: Long) {}

    open fun onTeacherStatusChanged(teacherId: String, status: Int, time: Long) {}

    open fun onPlayChanged(playing: Boolean, time: Long) {}

    open fun onPlayStatusChanged(playing: Boolean, position: Long) {}

    open fun onPause() {}

    open fun onPlayPaused() {}

    open fun onResume() {}

    open fun onComplete() {}

    open fun onPlayCompleted() {}

    open fun onPlayEnded() {}

    open fun onPlayReset() {}

    open fun onPlayStatusReset() {}

    open fun onStatusReset() {}

    open fun onProgress(position: Int) {}

    open fun onPlayProgress(index: Int) {}

    open fun onBufferingUpdate(percent: Int) {}

    open fun onLoadingChanged(loading: Boolean) {}

    open fun onSeek(position: Int) {}

    open fun onSeek(seek: Boolean, time: Long) {}

    open fun onSeek(teacherId: String, type: Int, time: Long) {}

    open fun onSeekRequest(teacherId: String, index: Int, seekTime: Long) {}

    open fun onSeekStart(flag: Boolean) {}

    open fun onPlaySeek(flag: Boolean, time: Long) {}

    open fun onSeekEnd(flag: Boolean, time: Long) {}

    open fun onSeekDone(success: Boolean, seekTime: Long) {}

    open fun onSeekFinished(seekWithOutVideo: Boolean, finishSeekTime: Long) {}

    open fun onSpeedChanged(speed: Float) {}

    open fun onVolumeChanged(volume: Float) {}

    open fun onMuteChanged(mute: Boolean) {}

    open fun onPeriodicChanged(periodic: Boolean) {}

    open fun onRedefinitionChanged(isRedefinition: Boolean, playableIndex: Long) {}

    open fun onVideoIndexChanged(videoIndex: Int) {}

    open fun onError(error: PlayerException) {}

    open fun onPlayError(error: PlayerException) {}
}
