/*
 * Prepares synchronized playback of an AI-record class when the room is entered with
 * AIRecordRoomInfo. On entry it sets the progress manager's start time, gives an
 * AIRecordPlayStatusLogger a fresh session id and start time, and then asks syncVideoManager to
 * prepare the teacher and student videos from the last play position. The returned Completable
 * logs success, reports the load duration to monitoring and logs any failure. syncVideoManager
 * must be assigned before onEnterRoom runs.
 */
package com.edu.classroom.airecord

import android.content.Context
import com.edu.classroom.airecord.util.AIRecordPlayStatusLogger
import com.edu.classroom.airecord.util.ProgressManager
import com.edu.classroom.airecord.utils.AIRecordLog
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.measureLoadDuration
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.playback.EduVideoInfo
import com.edu.classroom.playback.SyncPlayerController
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.AIRecordRoomInfo
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.util.IPlayStatusLog
import edu.drariza.common.UserVideoInfo
import io.reactivex.Completable
import java.util.UUID
import org.json.JSONObject

class AIRecordVideoController(
    private val context: Context,
    private val progressManager: ProgressManager,
    private val playStatusLogger: IPlayStatusLog
) : RoomLifecycleListener {

    /**
     * This is late-initialized, so preparePlayer throws UninitializedPropertyAccessException if it
     * runs before this is assigned.
     */
    lateinit var syncVideoManager: com.edu.classroom.playback.SyncPlayerController

    override fun onAppForeground() {
        super.onAppForeground()
    }

    override fun onAppBackground() {
        super.onAppBackground()
    }

    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        return when (result) {
            is AIRecordRoomInfo -> {
                // A null from preparePlayer becomes an already-complete Completable, so room entry
                // still completes when no prepare work is returned.
                preparePlayer(result) ?: Completable.complete()
            }
            else -> Completable.complete()
        }
    }

    override fun onExitRoom(): Completable {
        AIRecordLog.info("VideoController ExitRoom")
        return Completable.complete()
    }

    private fun preparePlayer(info: AIRecordRoomInfo): Completable? {
        // Converting to Long before multiplying by 1000 keeps the seconds-to-milliseconds scaling
        // from overflowing Int, e.g. 3,000,000 becomes 3,000,000,000.
        progressManager.setStartTime(info.roomInfo.real_begin_ts.toLong() * 1000)
        (playStatusLogger as? AIRecordPlayStatusLogger)?.run {
            this.sessionId = UUID.randomUUID().toString()
            this.startTimeMs = RealTime.now()
        }

        // Each later step uses a safe call because prepare's result is nullable; the empty list
        // fills prepare's third parameter.
        return syncVideoManager
            .prepare(
                teacherVideoInfo = info.teacherVideoInfo.toEduVideoInfo(),
                studentVideoInfos = info.studentVideoInfos.map { it.toEduVideoInfo() },
                emptyList(),
                startPlayTime = info.lastPlayPosition
            )
            ?.doOnComplete {
                AIRecordLog.info("player prepared")
            }?.measureLoadDuration { duration ->
                reportLoadDuration(duration)
            }?.doOnError { e ->
                logPrepareFailure(e)
            }
    }

    private fun reportLoadDuration(duration: Long) {
        ESDKMonitor.sendEvent(
            "classroom_playback_service",
            null,
            JSONObject()
                .put("playback_video_load_duration", duration)
        )
    }

    private fun logPrepareFailure(e: Throwable) {
        AIRecordLog.error("player prepare failed", e)
    }

    /**
     * A missing start time or duration defaults to 0L, and a missing play token defaults to an
     * empty string.
     */
    private fun UserVideoInfo.toEduVideoInfo() = EduVideoInfo(
        userId = user_id,
        videoId = vid,
        startTimeMillis = video_start_ts_ms ?: 0L,
        durationMillis = video_duration_ms ?: 0L,
        playToken = play_auth_token ?: "",
    )
}
