package com.edu.classroom.room.statistics

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry

import edu.drariza.room.RoomDataUploadRequest
import edu.drariza.room.RoomDataUploadResponse

import io.reactivex.Single

interface IUpdateRoomDataApi {

    // 上报课堂通用的环境数据
    @POST("/classroom/tools/room_data/v1/upload/")
    @Retry(count = 2)
    fun uploadRoomData(@Body request: RoomDataUploadRequest): Single<RoomDataUploadResponse>

    companion object {
        // Builds the API through the factory from ClassroomConfig, so baseConfig must be set up
        // before the first call.
        fun getApi(): IUpdateRoomDataApi {
            return ClassroomConfig.baseConfig().getApiFactory().create(IUpdateRoomDataApi::class.java)
        }
    }
}
