/*
 * Enters a playback room by calling the enter API, then finding the start position, and packs both
 * into a PlaybackRoomInfo. Leaving calls the exit API and keeps only whether it completed. The API
 * object is created from retrofit on its first use.
 */
package com.edu.classroom.room.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao
import com.edu.classroom.room.RoomLog
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.PlaybackRoomInfo
import com.edu.classroom.room.repo.api.PlaybackRoomApi
import edu.drariza.common.ClientType
import edu.drariza.playback.EnterPlaybackRequest
import edu.drariza.playback.EnterPlaybackResponse
import edu.drariza.playback.LeavePlaybackRequest
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Enters and leaves a playback room. The play position starts at [timestamp] when the playback
 * was opened at one (> 0), else where this user stopped last time (0 if never watched).
 */
@ClassroomScope
class PlaybackRoomRepository(
    private val retrofit: IRetrofit,
    private val playbackInfoDao: PlaybackInfoDao,
    private val timestamp: Long
) : RoomRepository {

    private val roomApi: PlaybackRoomApi by lazy { retrofit.create(PlaybackRoomApi::class.java) }

    override fun enterRoom(roomId: String, type: ClientType?): Single<EnterRoomInfo> {
        RoomLog.info("playback_enter_api_begin")
        // The user id is read when enterRoom is called, before anything is subscribed.
        val userId = ClassroomConfig.get().accountInfo.userIdProvider.invoke()
        // The position lookup runs only after the enter response arrives. A failed enter call
        // fails the returned Single without touching the database.
        return roomApi.enterPlayback(EnterPlaybackRequest(roomId))
            .flatMap { response ->
                lastPlayPosition(roomId, userId).map { toEnterRoomInfo(response, it) }
            }
    }

    private fun lastPlayPosition(roomId: String, userId: String): Single<Int> {
        if (timestamp > 0) {
            // A given timestamp wins over any stored position and skips the database.
            return Single.just(timestamp.toInt())
        }
        // An empty lookup becomes 0, and so does a failing one, so a database problem never fails
        // the room entry.
        return playbackInfoDao.getLastPlayPosition(roomId, userId)
            .toSingle(0)
            .onErrorReturnItem(0)
    }

    private fun toEnterRoomInfo(response: EnterPlaybackResponse, lastPlayPosition: Int): EnterRoomInfo {
        // Everything except the play position is taken unchanged from the enter response.
        return PlaybackRoomInfo(
            response.room_info,
            response.teacher_video_info,
            response.student_video_info_list,
            response.teacher_ext_video_info_list,
            response.room_message_url,
            response.self_message_url,
            response.chat_info,
            lastPlayPosition,
            response.mark_list,
            response.user_info
        )
    }

    override fun exitRoom(roomId: String, type: ClientType?): Completable {
        // ignoreElement drops the response body, so callers see only completion or the error.
        return roomApi.exitPlayback(LeavePlaybackRequest(roomId, 0)).ignoreElement()
    }
}
