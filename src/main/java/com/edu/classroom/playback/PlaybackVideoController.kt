/*
 * Prepares the playback player when a playback room is entered. The room info's teacher, student
 * and equipment videos are mapped to EduVideoInfo and handed to the sync player together with the
 * last play position. The returned Completable logs completion, sends the load duration to the
 * monitor and logs failures. Other room infos complete at once. syncPlayerController must be set
 * before onEnterRoom runs.
 */
package com.edu.classroom.playback

import android.content.Context
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.rxjava.measureLoadDuration
import com.edu.classroom.playback.utils.PlaybackLog
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.PlaybackRoomInfo
import edu.drariza.playback.EquipVideoInfo
import edu.drariza.playback.VideoInfo
import io.reactivex.Completable
import org.json.JSONObject

/**
 * The playback room's video side: on entering the room it hands the teacher's, the students'
 * (stage) and the equipment (teacher-source) videos of the [PlaybackRoomInfo] to the sync player,
 * prepared from the last play position; the room entry waits until the teacher's video is prepared.
 */
class PlaybackVideoController(private val context: Context) : RoomLifecycleListener {

    /** Set by the component right after construction (field injection). */
    lateinit var syncPlayerController: SyncPlayerController

    /**
     * Only a PlaybackRoomInfo prepares the player. A null from prepare is treated as nothing to
     * wait for.
     */
    override fun onEnterRoom(info: EnterRoomInfo): Completable {
        return when (info) {
            is PlaybackRoomInfo -> preparePlayer(info) ?: Completable.complete()
            else -> Completable.complete()
        }
    }

    /**
     * Nothing is released here; exiting only logs.
     */
    override fun onExitRoom(): Completable {
        PlaybackLog.info("VideoController ExitRoom")
        return Completable.complete()
    }

    /**
     * The result is nullable because syncPlayerController.prepare may return null. Each step is
     * chained with ?., so a null passes through to the caller.
     */
    private fun preparePlayer(info: PlaybackRoomInfo): Completable? {
        return syncPlayerController
            .prepare(
                teacherVideoInfo = info.teacherVideoInfo.toEduVideoInfo(null),
                studentVideoInfos = info.studentVideoInfos.map { it.toEduVideoInfo(IPlaybackVideoProvider.VideoTag.VidSourceTagStage) },
                extVideoInfos = info.teacherExtVideoInfos.map { it.toEduVideoInfo() },
                startPlayTime = info.lastPlayPosition
            )
            ?.doOnComplete {
                // The measured duration is sent as playback_video_load_duration under
                // classroom_playback_service.
                PlaybackLog.info("player prepared")
            }?.measureLoadDuration { duration ->
                ESDKMonitor.sendEvent(
                    "classroom_playback_service",
                    null,
                    JSONObject().put("playback_video_load_duration", duration)
                )
            }?.doOnError { e ->
                PlaybackLog.error("player prepare failed", e)
            }
    }

    /**
     * Null fields become '' or 0, so a video without start_time is placed at 0 on the timeline.
     * The teacher's video gets no tag and student videos get the stage tag.
     */
    private fun VideoInfo.toEduVideoInfo(tag: IPlaybackVideoProvider.VideoTag?) = EduVideoInfo(
        userId = uid ?: "",
        videoId = vid ?: "",
        startTimeMillis = start_time ?: 0L,
        durationMillis = duration ?: 0L,
        playToken = play_auth_token ?: "",
        tag = tag
    )

    /**
     * Equipment videos always get the teacher-source tag.
     */
    private fun EquipVideoInfo.toEduVideoInfo() = EduVideoInfo(
        userId = uid ?: "",
        videoId = vid ?: "",
        startTimeMillis = start_time ?: 0L,
        durationMillis = duration ?: 0L,
        playToken = play_auth_token ?: "",
        tag = IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher
    )
}
