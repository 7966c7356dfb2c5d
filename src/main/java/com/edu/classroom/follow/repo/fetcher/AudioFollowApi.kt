package com.edu.classroom.follow.repo.fetcher

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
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

/**
 * Each method sends one request message and yields one response message, using the path in its
 * annotation.
 */
interface AudioFollowApi {
    @t(a = "/classroom/courseware/follow/v1/follow_list/")
    @Retry(count = 2)
    fun getFollowList(@b_2 request: GetRoomFollowListRequest): Single<GetRoomFollowListResponse>

    @t(a = "/classroom/courseware/follow/v1/user_record/")
    fun queryLastFollowRecord(@b_2 request: FollowUserRecordRequest): Single<FollowUserRecordResponse>

    @t(a = "/classroom/courseware/follow/v1/full_follow_record/")
    fun queryFullFollowRecord(@b_2 request: GetFullFollowRecordRequest): Single<GetFullFollowRecordResponse>

    /**
     * pushStream has a retry count of 1, lower than the 2 on the other retrying calls. The two
     * record queries carry no Retry annotation at all.
     */
    @t(a = "/classroom/courseware/follow/v1/push_stream/")
    @Retry(count = 1)
    fun pushStream(@b_2 request: FollowPushStreamRequest): Single<FollowPushStreamResponse>

    @t(a = "/classroom/courseware/follow/v1/init_stream/")
    @Retry(count = 2)
    fun initPushStream(@b_2 request: FollowInitStreamRequest): Single<FollowInitStreamResponse>

    @t(a = "/classroom/courseware/follow/v1/submit/")
    @Retry(count = 2)
    fun getFollowSubmitResult(@b_2 request: FollowSubmitRequest): Single<FollowSubmitResponse>
}
