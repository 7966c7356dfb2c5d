package com.edu.npy.room.live.monitor.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticRequest
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticResponse
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoRequest
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoResponse
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserRequest
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserResponse
import edu.drariza.student.list.GetUserListRequest
import edu.drariza.student.list.GetUserListResponse
import io.reactivex.w

/**
 * Endpoints for the live-room monitor. Each method takes the matching request bean, and the path
 * in its annotation selects the endpoint.
 */
interface MonitorApi {
    @t(a = "/classroom/room/v1/get_user_local_info/")
    fun getUserLocalInfo(@b_2 req: GetUserLocalInfoRequest): w<GetUserLocalInfoResponse>;

    @t(a = "/classroom/tools/student_list/v1/student_statistic/")
    fun getUserStatistic(@b_2 req: GetStudentStatisticRequest): w<GetStudentStatisticResponse>;

    /**
     * This is the v2 path, while the student statistic call above uses v1 of the same student_list
     * group.
     */
    @t(a = "/classroom/tools/student_list/v2/get_user_list/")
    fun getUserList(@b_2 req: GetUserListRequest): w<GetUserListResponse>;

    /**
     * Callers must use the spelling setSuperviceUser, even though the bean types are spelled
     * SetSupervise.
     */
    @t(a = "/classroom/room/v1/set_supervise_user/")
    fun setSuperviceUser(@b_2 req: SetSuperviseUserRequest): w<SetSuperviseUserResponse>;
}
