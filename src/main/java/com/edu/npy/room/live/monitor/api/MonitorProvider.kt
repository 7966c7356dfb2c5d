/*
 * Gives callers one entry point to MonitorApi. The Retrofit service is built from ClassroomConfig
 * on first use, and each method passes its request straight to the matching endpoint and returns
 * that endpoint's Single unchanged.
 */
package com.edu.npy.room.live.monitor.api

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticRequest
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticResponse
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoRequest
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoResponse
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserRequest
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserResponse
import edu.drariza.student.list.GetUserListRequest
import edu.drariza.student.list.GetUserListResponse
import io.reactivex.Single

class MonitorProvider {
    /**
     * Created lazily, so ClassroomConfig's Retrofit instance is read only on the first request and
     * the service is reused afterwards. Kotlin's default lazy synchronizes that first creation.
     */
    private val service: MonitorApi by lazy {
        ClassroomConfig.instance.retrofit.create(MonitorApi::class.java)
    }

    fun getUserLocalInfo(request: GetUserLocalInfoRequest): Single<GetUserLocalInfoResponse> {
        return service.getUserLocalInfo(request);
    }

    fun getUserStatistic(request: GetStudentStatisticRequest): Single<GetStudentStatisticResponse> {
        return service.getUserStatistic(request);
    }

    fun getUserList(request: GetUserListRequest): Single<GetUserListResponse> {
        return service.getUserList(request);
    }

    fun setSuperviceUser(request: SetSuperviseUserRequest): Single<SetSuperviseUserResponse> {
        return service.setSuperviceUser(request);
    }
}
