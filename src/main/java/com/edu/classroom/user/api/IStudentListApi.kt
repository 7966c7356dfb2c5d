/*
 * Declares two calls to the same student list path. One is a GET that takes the room id as the
 * room_id query parameter. The other is a POST that sends a full GetStudentListRequest body. Both
 * return GetStudentListResponse through an RxJava Observable and carry @Retry(count = 2).
 */
package com.edu.classroom.user.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.student.list.GetStudentListRequest
import edu.drariza.student.list.GetStudentListResponse
import io.reactivex.Observable

interface IStudentListApi {

    @Retry(count = 2)
    @GET("/classroom/tools/student_list/v1/get_student_list/")
    fun getStudentListInfo(@Query("room_id") roomId: String): Observable<GetStudentListResponse>

    @Retry(count = 2)
    @POST("/classroom/tools/student_list/v1/get_student_list/")
    fun queryStudentListInfo(@Body request: GetStudentListRequest): Observable<GetStudentListResponse>

    /**
     * The empty companion object lets callers declare extension functions on
     * IStudentListApi.Companion.
     */
    companion object
}
