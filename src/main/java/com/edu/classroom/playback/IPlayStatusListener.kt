package com.edu.classroom.playback

import com.edu.classroom.base.player.PlayerException

/**
 * Hears the playback player's status. One callback per event, named as the sync player
 * ([SyncPlayerVideoManager]) sends them: prepared, playing / not playing, buffering, seek state,
 * completion, error, progress, buffer progress and speed; beside them the events of the teacher's
 * timeline and of the message sync (seek, resume, reset). Every callback does nothing by default; a
 * listener overrides the ones it follows. Registered on a [SyncPlayerController] (or an
 * [ISyncPlayStatusManager]).
 */
interface IPlayStatusListener {

    /** The teacher's video [uid] is prepared: its [duration] (ms) and its start on the timeline. */
    fun onPrepared(uid: String, duration: Int, startTime: Long) {}

    fun onTeacherStart(teacherId: String, seatIndex: Int, time: Long) {}

    fun onTeacherStatusChanged(teacherId: String, status: Int, time: Long) {}

    fun onSyncPosition(teacherId: String, position: Int, time: Long) {}

    /** The teacher's video plays. */
    fun onPlaying() {}

    /** The teacher's video stopped playing (paused, stopped or failed). */
    fun onNotPlaying() {}

    fun onPlayChanged(playing: Boolean, time: Long) {}

    /** The teacher's video reached its end. */
    fun onCompletion() {}

    fun onProgress(progress: Int) {}

    fun onBufferProgress(progress: Int) {}

    /** The teacher's video stalls (true) or goes on (false). */
    fun onBuffering(buffering: Boolean) {}

    /** The playback is moved to [position] (ms). */
    fun onSeek(position: Int) {}

    /** The player's seek started (true) or landed (false) at [position]. */
    fun onSeekStateChanged(seeking: Boolean, position: Long) {}

    fun onSpeedChanged(speed: Float) {}

    fun onVolumeChanged(volume: Float) {}

    fun onMuteChanged(mute: Boolean) {}

    fun onPeriodicChanged(periodic: Boolean) {}

    fun onRedefinitionChanged(isRedefinition: Boolean, playableIndex: Long) {}

    fun onVideoIndexChanged(videoIndex: Int) {}

    fun onVideoIndexUpdated(videoIndex: Int) {}

    fun onError(error: PlayerException) {}

    /**
     * Playback synchronisation resumes (or not) from [fromTs].
     */
    fun resumeSync(isResume: Boolean, fromTs: Long) {}

    fun reset() {}
}
