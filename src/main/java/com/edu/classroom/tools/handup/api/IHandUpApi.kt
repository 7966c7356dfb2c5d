package com.edu.classroom.tools.handup.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.handup.GetUserHandupRequest
import edu.drariza.handup.GetUserHandupResponse
import edu.drariza.handup.HandupRequest
import edu.drariza.handup.HandupResponse
import edu.drariza.handup.PutDownRequest
import edu.drariza.handup.PutDownResponse
import io.reactivex.Observable
import io.reactivex.Single

interface IHandUpApi {

    companion object

    @t(a = "/classroom/tools/handup/v1/handup")
    @Retry(2)
    fun handUp(@b_2 request: HandupRequest): Observable<HandupResponse>

    @t(a = "/classroom/tools/handup/v1/put_down")
    @Retry(2)
    fun putDown(@b_2 request: PutDownRequest): Single<PutDownResponse>

    @t(a = "/classroom/tools/handup/v1/get_user_handup")
    @Retry(2)
    fun getHandUpStatus(@b_2 request: GetUserHandupRequest): Single<GetUserHandupResponse>
}
