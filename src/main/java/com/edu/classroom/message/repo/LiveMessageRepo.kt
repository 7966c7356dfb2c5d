/*
 * Turns a room id and two sequence ids into requests for the latest Fsm data and the latest user
 * state, and returns each response as an RxJava Single. Both public methods reach the
 * Retrofit-built LiveMessageApi through getLiveMessageApi2. A Robust patch can replace the result
 * of any of the three methods.
 */
package com.edu.classroom.message.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.message.repo.fetcher.api.LiveMessageApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.message.GetLatestFsmRequest
import edu.drariza.message.GetLatestFsmResponse
import edu.drariza.message.GetLatestUserStateRequest
import edu.drariza.message.GetLatestUserStateResponse
import io.reactivex.Single

internal class LiveMessageRepo constructor() {
    /**
     * Created on first use, so ClassroomConfig must hold a Retrofit instance before the first
     * request is made.
     */
    private val liveMessageApi: LiveMessageApi by lazy {
        ClassroomConfig.get().retrofit.create(LiveMessageApi::class.java)
    }

    fun getLatestFsm2(roomId: String, seqId1: Long, seqId2: Long): Single<GetLatestFsmResponse> = PatchProxy.proxy(arrayOf(roomId, seqId1, seqId2), this, changeQuickRedirect, false, 7411).run {
        if (this.isSupported) return@run this.result as Single<GetLatestFsmResponse>
        // Passes seqId1 and seqId2 into the request in that order, unchanged. The Retrofit Single
        // does no network work until something subscribes to it.
        return@run getLiveMessageApi2().getLatestFsm(GetLatestFsmRequest(roomId, seqId1, seqId2))
    }

    fun getLatestUserState2(roomId: String, seqId1: Long, seqId2: Long): Single<GetLatestUserStateResponse> = PatchProxy.proxy(arrayOf(roomId, seqId1, seqId2), this, changeQuickRedirect, false, 7412).run {
        if (this.isSupported) return@run this.result as Single<GetLatestUserStateResponse>
        return@run getLiveMessageApi2().getLatestUserState(GetLatestUserStateRequest(roomId, seqId1, seqId2))
    }

    /**
     * Both public methods get the service only through this getter, so a patched result here
     * changes the API used by both.
     */
    private fun getLiveMessageApi2(): LiveMessageApi = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7410).run {
        if (this.isSupported) return@run this.result as LiveMessageApi
        return@run liveMessageApi
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
