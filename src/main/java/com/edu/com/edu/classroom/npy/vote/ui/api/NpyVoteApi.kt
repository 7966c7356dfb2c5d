package com.edu.com.edu.classroom.npy.vote.ui.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.vote.GetUserVoteRecordRequest
import edu.drariza.vote.GetUserVoteRecordResponse
import edu.drariza.vote.SubmitVoteRequest
import edu.drariza.vote.SubmitVoteResponse
import io.reactivex.Single

/**
 * 互动问答api
 */
interface NpyVoteApi {
    /**
     * 提交答案
     */
    @POST("/classroom/tools/vote/v1/submit_vote")
    @Retry(count = 3)
    fun submitVote(@Body request: SubmitVoteRequest): Single<SubmitVoteResponse>

    /**
     * 查询互动问答记录
     */
    @POST("/classroom/tools/vote/v1/user_vote_record")
    @Retry(count = 1)
    fun getVoteRecord(@Body request: GetUserVoteRecordRequest): Single<GetUserVoteRecordResponse>

}
