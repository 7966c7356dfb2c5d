package com.edu.classroom.user.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.common.UpdateDeviceExistRequest
import edu.drariza.common.UpdateDeviceExistResponse
import edu.drariza.user.CloseOneCameraRequest
import edu.drariza.user.CloseOneCameraResponse
import edu.drariza.user.CloseOneMicrophoneRequest
import edu.drariza.user.CloseOneMicrophoneResponse
import edu.drariza.user.GetUserEquipmentRequest
import edu.drariza.user.GetUserEquipmentResponse
import edu.drariza.user.OpenOneCameraRequest
import edu.drariza.user.OpenOneCameraResponse
import edu.drariza.user.OpenOneMicrophoneRequest
import edu.drariza.user.OpenOneMicrophoneResponse
import edu.drariza.user.UpdateBeautyModeRequest
import edu.drariza.user.UpdateBeautyModeResponse
import io.reactivex.Observable

/**
 * Every call returns an Observable and carries Retry(a = 2); all paths sit under
 * /classroom/media/equipment/v2/.
 */
interface IUserApi {

    /**
     * Opening and closing the microphone are separate endpoints with their own request and
     * response types, not one toggle.
     */
    @POST("/classroom/media/equipment/v2/open_one_microphone/")
    @Retry(count = 2)
    fun openAudio(@Body request: OpenOneMicrophoneRequest): Observable<OpenOneMicrophoneResponse>

    /**
     * Mirrors openAudio; the camera pair below follows the same open/close split.
     */
    @POST("/classroom/media/equipment/v2/close_one_microphone/")
    @Retry(count = 2)
    fun closeAudio(@Body request: CloseOneMicrophoneRequest): Observable<CloseOneMicrophoneResponse>

    /**
     * 打开摄像头
     */
    @POST("/classroom/media/equipment/v2/open_one_camera/")
    @Retry(count = 2)
    fun openVideo(@Body request: OpenOneCameraRequest): Observable<OpenOneCameraResponse>

    /**
     * 关闭摄像头
     */
    @POST("/classroom/media/equipment/v2/close_one_camera/")
    @Retry(count = 2)
    fun closeVideo(@Body request: CloseOneCameraRequest): Observable<CloseOneCameraResponse>

    /**
     * 获取直播间内音视频设备的状态
     */
    @POST("/classroom/media/equipment/v2/get_user_equipment/")
    @Retry(count = 2)
    fun queryEquipmentInfo(@Body request: GetUserEquipmentRequest): Observable<GetUserEquipmentResponse>

    /**
     * 设置美颜
     */
    @POST("/classroom/media/equipment/v2/update_beauty_mode/")
    @Retry(count = 2)
    fun updateBeautyMode(@Body request: UpdateBeautyModeRequest): Observable<UpdateBeautyModeResponse>

    /**
     * 设置音视频设备状态
     */
    @POST("/classroom/media/equipment/v2/update_device_exist/")
    @Retry(count = 2)
    fun updateDeviceExist(@Body request: UpdateDeviceExistRequest): Observable<UpdateDeviceExistResponse>

    companion object {
        // Looks the service up through ClassroomConfig.instance on every call and caches nothing
        // here, so ClassroomConfig must be set up before the first call.
        fun getUserApi(): IUserApi = ClassroomConfig.instance.serviceProvider.getService(IUserApi::class.java)
    }
}
