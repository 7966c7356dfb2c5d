package com.edu.classroom.envelope.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.envelope.EnvelopeBarrageListRequest
import edu.drariza.envelope.EnvelopeBarrageListResponse
import edu.drariza.envelope.EnvelopeGetConfigRequest
import edu.drariza.envelope.EnvelopeGetConfigResponse
import edu.drariza.envelope.EnvelopeReceiveRequest
import edu.drariza.envelope.EnvelopeReceiveResponse
import edu.drariza.envelope.EnvelopeUserRecordRequest
import edu.drariza.envelope.EnvelopeUserRecordResponse
import io.reactivex.Single

interface IEnvelopeApi {

    /**
     * All four endpoints share the same path prefix and Retry(2) setting.
     */
    @POST("/classroom/envelope/v1/config/")
    @Retry(count = 2)
    fun getEnvelopeConfig(@Body request: EnvelopeGetConfigRequest): Single<EnvelopeGetConfigResponse>

    @POST("/classroom/envelope/v1/receive/")
    @Retry(count = 2)
    fun receiveEnvelope(@Body request: EnvelopeReceiveRequest): Single<EnvelopeReceiveResponse>

    @POST("/classroom/envelope/v1/barrage_list/")
    @Retry(count = 2)
    fun getEnvelopeBarrageList(@Body request: EnvelopeBarrageListRequest): Single<EnvelopeBarrageListResponse>

    @POST("/classroom/envelope/v1/user_record/")
    @Retry(count = 2)
    fun getEnvelopeUserRecord(@Body request: EnvelopeUserRecordRequest): Single<EnvelopeUserRecordResponse>

    companion object {
        // This one has no JvmField, unlike the other patchRedirect fields, so Java sees accessors.
        var patchRedirect: ChangeQuickRedirect? = null

        // Without JvmStatic, Java callers reach this through IEnvelopeApi.Companion.
        @JvmName(name = "getApi")
        fun getApi(): IEnvelopeApi? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6486)
            if (result.isSupported) {
                return result.result as IEnvelopeApi
            }
            // Built from the current ClassroomConfig's api factory on every call. Nothing is
            // stored in the companion.
            return ClassroomConfig.get().getApiFactory().create(IEnvelopeApi::class.java)
        }
    }
}
