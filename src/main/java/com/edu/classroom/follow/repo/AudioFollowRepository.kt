package com.edu.classroom.follow.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.follow.repo.fetcher.AudioFollowApi
import edu.drariza.common.InteractiveScene
import edu.drariza.follow.FollowPushStreamRequest
import edu.drariza.follow.FollowPushStreamResponse
import edu.drariza.follow.FollowSubmitRequest
import edu.drariza.follow.FollowSubmitResponse
import edu.drariza.follow.GetFullFollowRecordRequest
import edu.drariza.follow.GetFullFollowRecordResponse
import io.reactivex.Single
import okio.ByteString

/**
 * The follow-along requests of a room: the full record of the room's follows (content and the
 * user's last result per content), the recording pushed piece by piece, and the submit that
 * asks for the follow's result.
 */
class AudioFollowRepository {

    private val api: AudioFollowApi by lazy {
        ClassroomConfig.get().retrofit.create(AudioFollowApi::class.java)
    }

    fun queryFullFollowRecord(roomId: String): Single<GetFullFollowRecordResponse> =
        api.queryFullFollowRecord(GetFullFollowRecordRequest.Builder().room_id(roomId).build())

    fun pushFollowStream(
        audioId: String,
        roomId: String,
        seq: Int,
        followId: String,
        data: ByteArray,
        scene: InteractiveScene
    ): Single<FollowPushStreamResponse> = api.pushStream(
        FollowPushStreamRequest.Builder().audio_id(audioId).room_id(roomId).seq(seq)
            .follow_id(followId).data(ByteString.of(*data)).scene(scene).build()
    )

    fun submitFollow(
        followId: String,
        roomId: String,
        audioId: String,
        scene: InteractiveScene
    ): Single<FollowSubmitResponse> = api.getFollowSubmitResult(
        FollowSubmitRequest.Builder().follow_id(followId).room_id(roomId).audio_id(audioId)
            .scene(scene).build()
    )
}
