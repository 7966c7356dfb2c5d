/*
 * Fans player callbacks out to any number of registered PlayStatusWrapper objects through one
 * shared listener. onPlayStatusStart attaches that listener to the player the first time it is
 * needed. onPlayStatusStop detaches it once the last wrapper leaves. On a seek, the teacher video
 * is first realigned to the progress manager's elapsed time when the gap exceeds SEEK_DELTA, and
 * then the wrappers are notified.
 */
package com.edu.classroom.airecord.handler

import com.edu.classroom.airecord.util.ProgressManager
import com.edu.classroom.airecord.utils.AIRecordLog
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.playback.IPlayStatusListener
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.playback.SyncPlayerController
import kotlin.math.abs

class AIRecordPlayStatusHandler (
    private val player: SyncPlayerController,
    private val progressManager: ProgressManager
) : PlayStatusHandler {

    private val wrappers: MutableList<PlayStatusWrapper> = mutableListOf()
    /**
     * Holds the teacher id from the most recent onTeacherStart callback.
     */
    private var teacherId: String? = null

    // Forwards player callbacks to every registered wrapper; on seek, the teacher video is
    // realigned with the progress manager's elapsed time first.
    private val listener = object : IPlayStatusListener {
        override fun onTeacherStart(teacherId: String, seatIndex: Int, time: Long) {
            this@AIRecordPlayStatusHandler.teacherId = teacherId
            wrappers.forEach { it.onTeacherStart(teacherId, seatIndex, time) }
        }

        override fun onPlayChanged(playing: Boolean, time: Long) {
            wrappers.forEach { it.onPlayChanged(playing, time) }
        }

        override fun onSeek(position: Int) {
            seekTeacherVideoIfNeed(position)
            wrappers.forEach { it.onSeek(position) }
        }

        // The uid, duration and startTime are dropped; wrappers receive only a bare onPrepared.
        override fun onPrepared(uid: String, duration: Int, startTime: Long) {
            wrappers.forEach { it.onPrepared() }
        }

        override fun onSpeedChanged(speed: Float) {
            wrappers.forEach { it.onSpeedChanged(speed) }
        }

        override fun onMuteChanged(mute: Boolean) {
            wrappers.forEach { it.onMuteChanged(mute) }
        }

        override fun onNotPlaying() {
            wrappers.forEach { it.onPause() }
        }

        override fun onPlaying() {
            wrappers.forEach { it.onResume() }
        }

        override fun onError(error: PlayerException) {
            wrappers.forEach { it.onError(error) }
        }
    }

    /**
     * Skips the seek when elapsed time is negative. Otherwise it seeks only when elapsed time and
     * the reported position differ by more than SEEK_DELTA. For example, an elapsed time of 10,000
     * and a position of 7,500 differ by 2,500, which exceeds 2,000, so the player seeks to 10,000.
     * A position of 9,000 differs by only 1,000 and is left alone.
     */
    private fun seekTeacherVideoIfNeed(position: Int) {
        val time = progressManager.getElapsedTime()
        if (time < 0) return
        if (abs(time - position) > SEEK_DELTA) {
            AIRecordLog.info("seekTeacherVideoIfNeed $time")
            player.seekTo(time.toInt())
        }
    }

    override fun onPlayStatusStart(wrapper: PlayStatusWrapper) {
        // The listener is attached even for an already-registered wrapper; the flag prevents a
        // second addListener, and the contains check keeps each wrapper in the list only once.
        attachListener()
        if (wrappers.contains(wrapper)) return
        wrappers.add(wrapper)
    }

    override fun onPlayStatusStop(wrapper: PlayStatusWrapper) {
        // Removing an unregistered wrapper changes nothing, and the listener is detached only when
        // the list ends up empty.
        wrappers.remove(wrapper)
        detachListenerIfIdle()
    }

    /**
     * Tracks registration so that each attach/detach cycle calls addListener and removeListener
     * only once.
     */
    private var listenerAttached = false

    private fun attachListener() {
        if (listenerAttached) return
        player.addListener(listener)
        listenerAttached = true
    }

    private fun detachListenerIfIdle() {
        if (!listenerAttached) return
        if (wrappers.isEmpty()) {
            player.removeListener(listener)
            listenerAttached = false
        }
    }

    companion object {
        private const val SEEK_DELTA: Int = 2_000
    }
}
