/*
 * Declares the classroom service's monitoring endpoints as a Retrofit interface. Each method POSTs
 * its request object as the body and returns an RxJava Single that either emits the decoded
 * response or fails, and MonitorProvider turns the interface into a working service.
 */
package com.edu.npy.room.live.monitor.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticRequest
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticResponse
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoRequest
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoResponse
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserRequest
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserResponse
import edu.drariza.student.list.GetUserListRequest
import edu.drariza.student.list.GetUserListResponse
import io.reactivex.Single

interface MonitorApi {
    @POST("/classroom/room/v1/get_user_local_info/")
    fun getUserLocalInfo(@Body req: GetUserLocalInfoRequest): Single<GetUserLocalInfoResponse>;

    /**
     * Statistic and user-list calls use the student-list tools path, while local-info and
     * supervise calls use the room path.
     */
    @POST("/classroom/tools/student_list/v1/student_statistic/")
    fun getUserStatistic(@Body req: GetStudentStatisticRequest): Single<GetStudentStatisticResponse>;

    @POST("/classroom/tools/student_list/v2/get_user_list/")
    fun getUserList(@Body req: GetUserListRequest): Single<GetUserListResponse>;

    @POST("/classroom/room/v1/set_supervise_user/")
    fun setSuperviceUser(@Body req: SetSuperviseUserRequest): Single<SetSuperviseUserResponse>;
}
