package com.edu.classroom.user.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.h
import com.bytedance.retrofit2.c.z
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.student.list.GetStudentListRequest
import edu.drariza.student.list.GetStudentListResponse
import io.reactivex.Observable

interface IStudentListApi {

    @Retry(a = 2)
    @h(a = "/classroom/tools/student_list/v1/get_student_list/")
    fun getStudentListInfo(@z(a = "room_id") roomId: String): Observable<GetStudentListResponse>

    /**
     * Same path as getStudentListInfo, but sends a whole GetStudentListRequest as the body instead
     * of only room_id.
     */
    @Retry(a = 2)
    @h(a = "/classroom/tools/student_list/v1/get_student_list/")
    fun queryStudentListInfo(@b_2 request: GetStudentListRequest): Observable<GetStudentListResponse>

    companion object
}
