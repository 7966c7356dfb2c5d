/*
 * Single entry point for the two audit endpoints. It builds the request objects and passes them to
 * a CQCService created from the Retrofit instance in ClassroomConfig.
 */
package com.edu.npy.cqc.ui.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.cqc.ui.api.CQCService
import com.edu.npy.room.npyclassroom.bean.GetViolationConfigRequest
import com.edu.npy.room.npyclassroom.bean.GetViolationConfigResponse
import com.edu.npy.room.npyclassroom.bean.InterruptRecoverRequest
import com.edu.npy.room.npyclassroom.bean.InterruptRecoverResponse
import com.edu.npy.room.npyclassroom.bean.RecoverType

import io.reactivex.Single

object CQCRepo {

    /**
     * The service is created on first use, so ClassroomConfig must be ready before either method
     * is called.
     */
    private val service: CQCService by lazy {
        ClassroomConfig.get().retrofit.create(CQCService::class.java)
    }

    fun fetchViolationConfig(): Single<GetViolationConfigResponse> {
        // The violation-config request is built with no fields set.
        val request = GetViolationConfigRequest.Builder().build()
        return service.getViolationConfig(request)
    }

    fun interruptRecover(roomId: String, type: RecoverType): Single<InterruptRecoverResponse> {
        val request = InterruptRecoverRequest.Builder().let {
            it.room_id = roomId
            it.recover_type = type
            it.build()
        }
        return service.interruptRecover(request)
    }

}
