/*
 * Declares two POST endpoints under the classroom audit path: one fetches the violation
 * configuration and one requests an interrupt recovery. Each takes its request object as the body
 * and returns an RxJava Single, and both carry a Retry annotation with count 2. CQCRepo creates
 * the implementation and builds the requests.
 */
package com.edu.npy.cqc.ui.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import com.edu.npy.room.npyclassroom.bean.GetViolationConfigRequest
import com.edu.npy.room.npyclassroom.bean.GetViolationConfigResponse
import com.edu.npy.room.npyclassroom.bean.InterruptRecoverRequest
import com.edu.npy.room.npyclassroom.bean.InterruptRecoverResponse

import io.reactivex.Single

interface CQCService {

    @POST("/classroom/audit/v1/get_violation_config/")
    @Retry(count = 2)
    fun getViolationConfig(@Body request: GetViolationConfigRequest): Single<GetViolationConfigResponse>

    @POST("/classroom/audit/v1/interrupt_recover/")
    @Retry(count = 2)
    fun interruptRecover(@Body request: InterruptRecoverRequest): Single<InterruptRecoverResponse>
}
