/*
 * Declares three vote endpoints: submitting a vote, and fetching a user's own vote record or full
 * vote record. Each posts a protobuf request body and returns the response as a single-value
 * RxJava stream.
 */
package com.edu.classroom.vote.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.vote.GetUserFullVoteRecordRequest
import edu.drariza.vote.GetUserFullVoteRecordResponse
import edu.drariza.vote.GetUserVoteRecordRequest
import edu.drariza.vote.GetUserVoteRecordResponse
import edu.drariza.vote.SubmitVoteRequest
import edu.drariza.vote.SubmitVoteResponse
import io.reactivex.Single

interface VoteApi {
    /**
     * Submitting carries a Retry count of 3, while both record reads use 1.
     */
    @POST("/classroom/tools/vote/v1/submit_vote")
    @Retry(count = 3)
    fun submitVote(@Body request: SubmitVoteRequest): Single<SubmitVoteResponse>

    @POST("/classroom/tools/vote/v1/user_vote_record")
    @Retry(count = 1)
    fun getVoteRecord(@Body request: GetUserVoteRecordRequest): Single<GetUserVoteRecordResponse>

    @POST("/classroom/tools/vote/v1/user_full_vote_record")
    @Retry(count = 1)
    fun getFullVoteRecord(@Body request: GetUserFullVoteRecordRequest): Single<GetUserFullVoteRecordResponse>
}
