/*
 * Declares the service for entering and leaving classroom playback. Each method POSTs its request
 * object as the body and returns an RxJava Single that emits one response or an error. Both
 * methods carry @Retry(count = 2).
 */
package com.edu.classroom.room.repo.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry

import edu.drariza.playback.EnterPlaybackRequest
import edu.drariza.playback.EnterPlaybackResponse
import edu.drariza.playback.LeavePlaybackRequest
import edu.drariza.playback.LeavePlaybackResponse

import io.reactivex.Single

interface PlaybackRoomApi {
    @POST("/classroom/playback/v1/enter_playback/")
    @Retry(count = 2)
    fun enterPlayback(@Body request: EnterPlaybackRequest): Single<EnterPlaybackResponse>


    /**
     * Named exitPlayback, yet it posts to the leave_playback path and takes a
     * LeavePlaybackRequest.
     */
    @POST("/classroom/playback/v1/leave_playback/")
    @Retry(count = 2)
    fun exitPlayback(@Body request: LeavePlaybackRequest): Single<LeavePlaybackResponse>
}
