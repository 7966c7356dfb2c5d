/*
 * Implements the envelope repository by building a request object from each method's arguments,
 * sending it through the API returned by IEnvelopeApi.getApi(), and wrapping the call with
 * rxSingle into an RxJava Single. Every method first hands its arguments to PatchProxy.proxy along
 * with the shared patchRedirect. When that result reports isSupported, its value is cast to the
 * expected Single and returned, and the API call is skipped. The class holds no state besides that
 * static field.
 */
package com.edu.classroom.envelope.repository

import com.edu.classroom.base.rxjava.rxSingle
import com.edu.classroom.envelope.api.EnvelopeRepository
import com.edu.classroom.envelope.api.IEnvelopeApi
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

class EnvelopeRepoImpl : EnvelopeRepository {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getEnvelopeUserRecord(roomId: String, envelopeId: String): Single<EnvelopeUserRecordResponse> {
        // Each method passes its arguments in declaration order plus its own distinct constant id.
        val result = PatchProxy.proxy(arrayOf(roomId, envelopeId), this, patchRedirect, false, 6552)
        return if (result.isSupported) {
            (result.result as Single<EnvelopeUserRecordResponse>)
        } else {
            // The !! on getApi() throws NullPointerException right away if no API is available,
            // before any Single exists.
            rxSingle(IEnvelopeApi.getApi()!!.getEnvelopeUserRecord(EnvelopeUserRecordRequest(roomId, envelopeId)))
        }
    }

    override fun receiveEnvelope(roomId: String, envelopeId: String, receiveType: Int): Single<EnvelopeReceiveResponse> {
        // receiveType is boxed with Integer.valueOf because the argument array holds objects.
        val result = PatchProxy.proxy(arrayOf(roomId, envelopeId, Integer.valueOf(receiveType)), this, patchRedirect, false, 6553)
        return if (result.isSupported) {
            (result.result as Single<EnvelopeReceiveResponse>)
        } else {
            rxSingle(IEnvelopeApi.getApi()!!.receiveEnvelope(EnvelopeReceiveRequest(roomId, envelopeId, receiveType)))
        }
    }

    override fun getEnvelopeConfig(roomId: String): Single<EnvelopeGetConfigResponse> {
        val result = PatchProxy.proxy(arrayOf(roomId), this, patchRedirect, false, 6554)
        return if (result.isSupported) {
            (result.result as Single<EnvelopeGetConfigResponse>)
        } else {
            rxSingle(IEnvelopeApi.getApi()!!.getEnvelopeConfig(EnvelopeGetConfigRequest(roomId)))
        }
    }

    override fun getEnvelopeBarrageList(roomId: String, envelopeId: String, startIndex: Int, count: Int): Single<EnvelopeBarrageListResponse> {
        // startIndex and count go into the request unchanged, and no range check happens here.
        val result = PatchProxy.proxy(arrayOf(roomId, envelopeId, Integer.valueOf(startIndex), Integer.valueOf(count)), this, patchRedirect, false, 6555)
        return if (result.isSupported) {
            (result.result as Single<EnvelopeBarrageListResponse>)
        } else {
            rxSingle(IEnvelopeApi.getApi()!!.getEnvelopeBarrageList(EnvelopeBarrageListRequest(roomId, envelopeId, startIndex, count)))
        }
    }
}
