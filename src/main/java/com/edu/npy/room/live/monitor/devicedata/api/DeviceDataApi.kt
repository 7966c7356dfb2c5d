package com.edu.npy.room.live.monitor.devicedata.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.npy.room.live.monitor.bean.UploadUserLocalInfoRequest
import com.edu.npy.room.live.monitor.bean.UploadUserLocalInfoResponse
import io.reactivex.w

/**
 * Single upload endpoint. DeviceDataProvider fills it with the room id and a UserLocalInfo.
 */
interface DeviceDataApi {
    @t(a = "/classroom/room/v1/upload_user_local_info/")
    fun submitUserLocalInfo(@b_2 req: UploadUserLocalInfoRequest): w<UploadUserLocalInfoResponse>
}
