package com.edu.classroom.request

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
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
 * Link-mic and data-collection endpoints. Each call is retried up to 2 times through the Retry
 * annotation, so a request may reach the server more than once.
 */
interface IApertureRequest {
    // 申请连麦
    @t(a = "/classroom/media/link_mic/v1/apply/")
    @Retry(count = 2)
    fun requestMic(@b_2 request: ApplyLinkMicRequest): Observable<ApplyLinkMicResponse>

    // 申请连麦顺位查询
    @t(a = "/classroom/media/link_mic/v1/get_applicant_mic_info/")
    @Retry(count = 2)
    fun requestMicOrder(
        @b_2 request: GetApplicantMicInfoRequest
    ): Observable<GetApplicantMicInfoResponse>

    // 客户端推流成功回调
    @t(a = "/classroom/media/link_mic/v1/update_up_mic_state/")
    @Retry(count = 2)
    fun onRtcPushSuccess(
        @b_2 request: UpdateUpMicStateRequest
    ): Single<UpdateUpMicStateResponse>

    // 取消连麦申请
    @t(a = "/classroom/media/link_mic/v1/unapply/")
    @Retry(count = 2)
    fun unRequestMic(
        @b_2 request: UnapplyLinkMicRequest
    ): Single<UnapplyLinkMicResponse>

    // 创建上传参数
    @t(a = "/classroom/media/data_collection/v1/create_upload_params/")
    @Retry(count = 2)
    fun requestUploadParams(
        @b_2 request: CreateUploadParamsRequest
    ): Single<CreateUploadParamsResponse>

    // cs音频rtc上传结果反馈
    @t(a = "/classroom/media/data_collection/v1/set_cs_upload_info/")
    @Retry(count = 2)
    fun uploadCsAudioInfo(
        @b_2 request: SetCsAudioUploadInfoRequest
    ): Single<SetCsAudioUploadInfoResponse>

    /**
     * Implementations come from the shared ClassroomConfig request builder. Callers hold no
     * instance of this interface themselves.
     */
    companion object {
        fun getApi(): IApertureRequest {
            return ClassroomConfig.instance().requestBuilder.build(IApertureRequest::class.java)
        }
    }
}
