/*
 * Declares the one class video request: posting a GetRoomPlayerDataRequest to the room player data
 * path yields a Deferred that completes with the GetRoomPlayerDataResponse.
 */
package com.edu.classroom.classvideo.api.repo.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import edu.drariza.classvideo.GetRoomPlayerDataRequest
import edu.drariza.classvideo.GetRoomPlayerDataResponse
import kotlinx.coroutines.Deferred

/**
 * The class video requests.
 */
interface ClassVideoApi {
    @POST("/classroom/tools/player/v1/get_room_player_data/")
    fun getRoomVideoAsync(@Body request: GetRoomPlayerDataRequest): Deferred<GetRoomPlayerDataResponse>
}
