/*
 * Drives the playback mask. User commands go to SyncPlayerController, and the player's status
 * callbacks come back through the inner listener proxy as LiveData for playing state, progress,
 * buffered position, time text, speed and duration. It also listens to keyed "fsm" messages to
 * track room status. Both listeners are registered in init and removed in onCleared. The duration
 * and its text are set only by onPrepared, so time text and buffered position computed before that
 * use a zero duration and empty text.
 */
package com.edu.npy.room.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageManager
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.playback.IPlayStatusListener
import com.edu.classroom.playback.SyncPlayerController
import com.edu.classroom.room.RoomManager
import com.edu.npy.room.base.utils.MediaUtils

import edu.drariza.common.Fsm

class PlaybackMaskViewModel(
    private val messageDispatcher: MessageDispatcher,
    roomManager: RoomManager,
    player: SyncPlayerController,
    appLog: IAppLog,
    messageManager: MessageManager
) : MaskViewModel(
    roomManager = roomManager
) {

    private val messageManager = messageManager

    /**
     * Total length in milliseconds, set by onPrepared; stays 0 until then.
     */
    private var duration: Int = 0
    /**
     * Formatted once in onPrepared and reused by every time text update.
     */
    private var durationText: String = ""
    val mutablePlaying = MutableLiveData<Boolean>(false)

    private val mutableRoomStatus = MutableLiveData<Fsm.RoomStatus>()
    private val roomStatus: LiveData<Fsm.RoomStatus> = mutableRoomStatus

    private var player = player
    private val appLog = appLog

    val mutableProgress = MutableLiveData<Int>(0)
    val mutableSeekPosition = MutableLiveData<Int>(0)
    val mutableTimeText = MutableLiveData<String>("")
    val mutableSpeed = MutableLiveData<Float>(1.0f)
    val mutableDuration = MutableLiveData(0)
    /**
     * Read from messageManager's readyState, separate from mutablePlaying, which only the player
     * callbacks change.
     */
    var playing = messageManager.readyState
        private set

    private val playStatusProxy = PlayStatusListenerProxy()
    /**
     * Set through setSeeking; while it is true, onProgress ignores player updates so a dragged
     * position is not overwritten.
     */
    private var seeking = false
    private var resumeAfterSeek = true
    private var lastSyncTime = 0L

    private val fsmObserver = object : MessageObserver<Fsm?> {
        override fun onMessage(message: Fsm?) {
            handleFsm(message)
        }
    }

    init {
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
        player.addPlayStatusListener(playStatusProxy)
        lastSyncTime = RealTime.currentTimeMillis()
    }

    private fun handleFsm(fsm: Fsm?) {
        fsm ?: return
        mutableRoomStatus.value = fsm.room_status
    }

    fun togglePlayPause() {
        // Only an explicit false resumes; this does not change mutablePlaying itself, which
        // follows the player's onPlaying and onNotPlaying callbacks.
        val status = if (mutablePlaying.value == false) {
            player.resume()
            "continue"
        } else {
            player.pause()
            "pause"
        }
        appLog.onEvent("sdkclass_playback_pause", bundleOf("status" to status))
    }

    fun seekTo(position: Int) {
        player.seekTo(position)
    }

    fun beginSeek() {
        // Remembers whether playback was running before the seek, treating an unset value as not
        // playing, and then pauses unconditionally.
        resumeAfterSeek = mutablePlaying.value ?: false
        player.pause()
    }

    /**
     * Progress is in milliseconds and truncated to whole seconds, so 65000 and 65999 both format
     * as 65 seconds.
     */
    fun updateTimeText(progress: Int) {
        mutableTimeText.value =
            "${MediaUtils.formatDuration(progress.toLong() / 1000)} / ${durationText}"
    }

    fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    fun isSeeking() = seeking

    fun onIdle() {
    }

    override fun onCleared() {
        super.onCleared()
        // Mirrors the registrations in init, so neither the dispatcher nor the player keeps
        // calling into a cleared view model.
        messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
        player.removePlayStatusListener(playStatusProxy)
    }

    inner class PlayStatusListenerProxy : IPlayStatusListener {

        override fun onBuffering(isLoading: Boolean) {}

        override fun onPrepared(teacherId: String, position: Int, time: Long) {
            // The prepared teacher video's length is taken as the total duration, and the time
            // text restarts at 00:00.
            duration = position
            durationText = MediaUtils.formatDuration(position.toLong() / 1000)
            mutableTimeText.value = "00:00 / ${durationText}"
            mutableDuration.value = position
        }

        override fun onProgress(progress: Int) {
            if (isSeeking()) return
            mutableProgress.value = progress
            mutableTimeText.value =
                "${MediaUtils.formatDuration(progress.toLong() / 1000)} / ${durationText}"
        }

        override fun onBufferProgress(progress: Int) {
            // Progress is treated as a percentage of duration: 40 with a duration of 300000 gives
            // 0.4 × 300000 = 120000; before onPrepared the duration is 0, so this is always 0.
            mutableSeekPosition.value = (progress / 100f * duration).toInt()
        }

        override fun onSeekStateChanged(isAccurateSeeking: Boolean, seekPos: Long) {
        }

        override fun onCompletion() {
            // The order matters: playing is cleared, onProgress(0) resets the bar and time text
            // (unless a seek is in progress), and only then is the player moved back to the start.
            mutablePlaying.value = false
            onProgress(0)
            seekTo(0)
            appLog.onEvent("sdkclass_playback_over")
        }

        override fun onSpeedChanged(speed: Float) {
            mutableSpeed.value = speed
        }

        override fun onNotPlaying() {
            mutablePlaying.value = false
        }

        override fun onPlaying() {
            mutablePlaying.value = true
        }

        override fun onError(error: PlayerException) {
        }
    }
}
