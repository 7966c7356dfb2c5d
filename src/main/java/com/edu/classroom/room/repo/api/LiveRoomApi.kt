package com.edu.classroom.room.repo.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry

import edu.drariza.room.EnterRoomRequest
import edu.drariza.room.EnterRoomResponse
import edu.drariza.room.ExitRoomRequest
import edu.drariza.room.ExitRoomResponse

import io.reactivex.Single

/**
 * Live classroom enter and exit endpoints. Both carry the same Retry(2) setting, so change them
 * together if retry behaviour should match.
 */
interface LiveRoomApi {
    @t(a = "/classroom/room/v1/enter_room/")
    @Retry(2)
    fun enterClassroom(@b_2 request: EnterRoomRequest): Single<EnterRoomResponse>


    @t(a = "/classroom/room/v1/exit_room/")
    @Retry(2)
    fun exitClassroom(@b_2 request: ExitRoomRequest): Single<ExitRoomResponse>
}
