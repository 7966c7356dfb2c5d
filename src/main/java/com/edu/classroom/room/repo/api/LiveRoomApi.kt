/*
 * Declares the service for entering and leaving a live classroom. Each method POSTs its request
 * object as the body and returns an RxJava Single that emits one response or an error. Both
 * methods carry @Retry(count = 2).
 */
package com.edu.classroom.room.repo.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry

import edu.drariza.room.EnterRoomRequest
import edu.drariza.room.EnterRoomResponse
import edu.drariza.room.ExitRoomRequest
import edu.drariza.room.ExitRoomResponse

import io.reactivex.Single

interface LiveRoomApi {
    @POST("/classroom/room/v1/enter_room/")
    @Retry(count = 2)
    fun enterClassroom(@Body request: EnterRoomRequest): Single<EnterRoomResponse>


    @POST("/classroom/room/v1/exit_room/")
    @Retry(count = 2)
    fun exitClassroom(@Body request: ExitRoomRequest): Single<ExitRoomResponse>
}
