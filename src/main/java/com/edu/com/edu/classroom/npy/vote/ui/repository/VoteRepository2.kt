/*
 * Builds vote requests and sends them through one NpyVoteApi service. The Singles are returned
 * unchanged, so callers choose the threads and handle errors. Any retry behaviour comes from the
 * annotations on NpyVoteApi.
 */
package com.edu.com.edu.classroom.npy.vote.ui.repository

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.com.edu.classroom.npy.vote.ui.api.NpyVoteApi
import edu.drariza.common.InteractiveScene
import edu.drariza.vote.GetUserVoteRecordRequest
import edu.drariza.vote.GetUserVoteRecordResponse
import edu.drariza.vote.SubmitVoteRequest
import edu.drariza.vote.SubmitVoteResponse
import io.reactivex.Single

/**
 * 投票相关接口请求
 */
object VoteRepository2 {

    /**
     * The service is created on first use, so the Retrofit instance from ClassroomConfig must be
     * ready before the first request; every later call reuses the same service.
     */
    private val service: NpyVoteApi by lazy { ClassroomConfig.get().retrofit.create(NpyVoteApi::class.java) }

    fun submitVote(roomId: String, voteId: String, selectList: List<Int>) : Single<SubmitVoteResponse> {
        return service.submitVote(
            SubmitVoteRequest.Builder().also {
                it.room_id = roomId
                it.vote_id = voteId
                it.select_options = selectList
                // Every submission is tagged as the live interactive scene, whatever room it comes
                // from.
                it.interactive_scene = InteractiveScene.InteractiveSceneLive
            }.build()
        )
    }

    /**
     * @param targetUid 会查询该用户的回答记录，为 null 时请求中不带该字段
     */
    fun getVoteRecord(roomId: String, voteId: String, targetUid: String? = null): Single<GetUserVoteRecordResponse> {
        return service.getVoteRecord(
            (targetUid?.let {
                    GetUserVoteRecordRequest.Builder().also {
                        it.room_id = roomId
                        it.vote_id = voteId
                        it.target_uid = targetUid
                    }
                } ?: GetUserVoteRecordRequest.Builder().also {
                    it.room_id = roomId
                    it.vote_id = voteId
                })
                .build()
        )
    }
}
