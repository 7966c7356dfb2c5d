package com.edu.npy.cqc.ui.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import com.edu.npy.room.npyclassroom.bean.GetViolationConfigRequest
import com.edu.npy.room.npyclassroom.bean.GetViolationConfigResponse
import com.edu.npy.room.npyclassroom.bean.InterruptRecoverRequest
import com.edu.npy.room.npyclassroom.bean.InterruptRecoverResponse

import io.reactivex.w

/**
 * CQCRepo builds this through the API Retrofit instance; both calls carry the same retry setting.
 */
interface CQCService {

    @t(a = "/classroom/audit/v1/get_violation_config/")
    @Retry(2)
    fun getViolationConfig(@b_2 request: GetViolationConfigRequest): w<GetViolationConfigResponse>

    /**
     * Takes room_id and recover_type as set in CQCRepo.interruptRecover.
     */
    @t(a = "/classroom/audit/v1/interrupt_recover/")
    @Retry(2)
    fun interruptRecover(@b_2 request: InterruptRecoverRequest): w<InterruptRecoverResponse>
}
