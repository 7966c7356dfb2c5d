/*
 * Declares the one POST endpoint that uploads a student's local device and network info for a
 * room, returning an RxJava Single with the server's reply.
 */
package com.edu.npy.room.live.monitor.devicedata.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.npy.room.live.monitor.bean.UploadUserLocalInfoRequest
import com.edu.npy.room.live.monitor.bean.UploadUserLocalInfoResponse
import io.reactivex.Single

interface DeviceDataApi {
    @POST("/classroom/room/v1/upload_user_local_info/")
    fun submitUserLocalInfo(@Body req: UploadUserLocalInfoRequest): Single<UploadUserLocalInfoResponse>
}
