/*
 * Declares the two POST endpoints that upload camera and microphone permission state for a room.
 * Each endpoint carries a Retry annotation with a count of 2.
 */
package com.edu.classroom.base.permission.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.common.UpdateCameraAuthRequest
import edu.drariza.common.UpdateCameraAuthResponse
import edu.drariza.common.UpdateMicrophoneAuthRequest
import edu.drariza.common.UpdateMicrophoneAuthResponse
import io.reactivex.Observable

interface IPermissionApi {

    @POST("/classroom/media/equipment/v2/update_microphone_auth/")
    @Retry(count = 2)
    fun updateAudioAuth(@Body req: UpdateMicrophoneAuthRequest): Observable<UpdateMicrophoneAuthResponse>

    @POST("/classroom/media/equipment/v2/update_camera_auth/")
    @Retry(count = 2)
    fun updateCameraAuth(@Body req: UpdateCameraAuthRequest): Observable<UpdateCameraAuthResponse>

    companion object{

        // Calls create on the configured Retrofit each time; no instance is cached here.
        fun getInstance(): IPermissionApi {
            return ClassroomConfig.get().getRetrofit().create(IPermissionApi::class.java)
        }
    }
}
