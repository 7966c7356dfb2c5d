/*
 * Declares three POST endpoints for raising a hand, putting it down and reading the user's hand-up
 * state. Each takes a request body and returns an RxJava type, and each carries the same
 * Retry(count = 2) annotation.
 */
package com.edu.classroom.tools.handup.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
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

    @POST("/classroom/tools/handup/v1/handup")
    @Retry(count = 2)
    fun handUp(@Body request: HandupRequest): Observable<HandupResponse>

    @POST("/classroom/tools/handup/v1/put_down")
    @Retry(count = 2)
    fun putDown(@Body request: PutDownRequest): Single<PutDownResponse>

    @POST("/classroom/tools/handup/v1/get_user_handup")
    @Retry(count = 2)
    fun getHandUpStatus(@Body request: GetUserHandupRequest): Single<GetUserHandupResponse>
}
