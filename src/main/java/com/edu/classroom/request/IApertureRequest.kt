/*
 * Declares the POST endpoints for link-mic calls (apply, query position, cancel, report push
 * success) and for audio data-collection upload. It also exposes a factory that builds the
 * implementation through the classroom config's API service factory. Each call sends its request
 * object as the body and is annotated to retry twice.
 */
package com.edu.classroom.request

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.stage.ApplyLinkMicRequest
import edu.drariza.stage.ApplyLinkMicResponse
import edu.drariza.stage.CreateUploadParamsRequest
import edu.drariza.stage.CreateUploadParamsResponse
import edu.drariza.stage.GetApplicantMicInfoRequest
import edu.drariza.stage.GetApplicantMicInfoResponse
import edu.drariza.stage.SetCsAudioUploadInfoRequest
import edu.drariza.stage.SetCsAudioUploadInfoResponse
import edu.drariza.stage.UnapplyLinkMicRequest
import edu.drariza.stage.UnapplyLinkMicResponse
import edu.drariza.stage.UpdateUpMicStateRequest
import edu.drariza.stage.UpdateUpMicStateResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The two link-mic query calls return Observable while the other four return Single, so callers
 * must subscribe with the matching RxJava type.
 */
interface IApertureRequest {
    // 申请连麦
    @POST("/classroom/media/link_mic/v1/apply/")
    @Retry(count = 2)
    fun requestMic(@Body request: ApplyLinkMicRequest): Observable<ApplyLinkMicResponse>

    // 申请连麦顺位查询
    @POST("/classroom/media/link_mic/v1/get_applicant_mic_info/")
    @Retry(count = 2)
    fun requestMicOrder(
        @Body request: GetApplicantMicInfoRequest
    ): Observable<GetApplicantMicInfoResponse>

    // 客户端推流成功回调
    @POST("/classroom/media/link_mic/v1/update_up_mic_state/")
    @Retry(count = 2)
    fun onRtcPushSuccess(
        @Body request: UpdateUpMicStateRequest
    ): Single<UpdateUpMicStateResponse>

    // 取消连麦申请
    @POST("/classroom/media/link_mic/v1/unapply/")
    @Retry(count = 2)
    fun unRequestMic(
        @Body request: UnapplyLinkMicRequest
    ): Single<UnapplyLinkMicResponse>

    // 创建上传参数
    @POST("/classroom/media/data_collection/v1/create_upload_params/")
    @Retry(count = 2)
    fun requestUploadParams(
        @Body request: CreateUploadParamsRequest
    ): Single<CreateUploadParamsResponse>

    // cs音频rtc上传结果反馈
    @POST("/classroom/media/data_collection/v1/set_cs_upload_info/")
    @Retry(count = 2)
    fun uploadCsAudioInfo(
        @Body request: SetCsAudioUploadInfoRequest
    ): Single<SetCsAudioUploadInfoResponse>

    companion object {
        // Only delegates to getApi(), so every call goes through the factory's create; whether an
        // instance is reused depends on that factory.
        fun get(): IApertureRequest = getApi()

        fun getApi(): IApertureRequest {
            // ClassroomConfig must already hold an apiServiceFactory when this is first called.
            return ClassroomConfig.get().apiServiceFactory.create(IApertureRequest::class.java)
        }
    }
}
