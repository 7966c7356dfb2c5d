package com.edu.classroom.message.repo.fetcher.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import edu.drariza.message.GetLatestFsmRequest
import edu.drariza.message.GetLatestFsmResponse
import edu.drariza.message.GetLatestUserStateRequest
import edu.drariza.message.GetLatestUserStateResponse
import io.reactivex.Single

/**
 * Fetches the room's latest fsm and the user's latest state from the server, for a live room
 * that has to catch up with what its channel missed.
 */
interface LiveMessageApi {
    @POST("/classroom/message/v1/get_latest_fsm/")
    fun getLatestFsm(@Body request: GetLatestFsmRequest): Single<GetLatestFsmResponse>

    @POST("/classroom/message/v1/get_latest_user_state/")
    fun getLatestUserState(@Body request: GetLatestUserStateRequest): Single<GetLatestUserStateResponse>
}
