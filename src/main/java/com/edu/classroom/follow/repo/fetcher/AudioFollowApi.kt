/*
 * Declares the follow-reading HTTP endpoints, each a POST whose request object is sent as the body
 * and whose reply arrives as an RxJava Single emitting one response. The calls list a room's
 * follow items, query a user's last or full follow record, initialize and push an audio stream,
 * and fetch a submit result. The Retry annotation sets a per-call count, and some calls have none.
 */
package com.edu.classroom.follow.repo.fetcher

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.follow.FollowInitStreamRequest
import edu.drariza.follow.FollowInitStreamResponse
import edu.drariza.follow.FollowPushStreamRequest
import edu.drariza.follow.FollowPushStreamResponse
import edu.drariza.follow.FollowSubmitRequest
import edu.drariza.follow.FollowSubmitResponse
import edu.drariza.follow.FollowUserRecordRequest
import edu.drariza.follow.FollowUserRecordResponse
import edu.drariza.follow.GetFullFollowRecordRequest
import edu.drariza.follow.GetFullFollowRecordResponse
import edu.drariza.follow.GetRoomFollowListRequest
import edu.drariza.follow.GetRoomFollowListResponse
import io.reactivex.Single

interface AudioFollowApi {
    @POST("/classroom/courseware/follow/v1/follow_list/")
    @Retry(count = 2)
    fun getFollowList(@Body request: GetRoomFollowListRequest): Single<GetRoomFollowListResponse>

    /**
     * Unlike the list, init and submit calls, the last-record and full-record queries carry no
     * Retry annotation.
     */
    @POST("/classroom/courseware/follow/v1/user_record/")
    fun queryLastFollowRecord(@Body request: FollowUserRecordRequest): Single<FollowUserRecordResponse>

    @POST("/classroom/courseware/follow/v1/full_follow_record/")
    fun queryFullFollowRecord(@Body request: GetFullFollowRecordRequest): Single<GetFullFollowRecordResponse>

    /**
     * Push has a Retry count of 1, lower than the count of 2 on the other annotated calls.
     */
    @POST("/classroom/courseware/follow/v1/push_stream/")
    @Retry(count = 1)
    fun pushStream(@Body request: FollowPushStreamRequest): Single<FollowPushStreamResponse>

    @POST("/classroom/courseware/follow/v1/init_stream/")
    @Retry(count = 2)
    fun initPushStream(@Body request: FollowInitStreamRequest): Single<FollowInitStreamResponse>

    @POST("/classroom/courseware/follow/v1/submit/")
    @Retry(count = 2)
    fun getFollowSubmitResult(@Body request: FollowSubmitRequest): Single<FollowSubmitResponse>
}
