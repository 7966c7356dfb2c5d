/*
 * Declares the Retrofit endpoint that posts a user-list request for the student list and returns
 * the response as an RxJava Single.
 */
package com.edu.classroom.user.repo.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.student.list.GetUserListRequest
import edu.drariza.student.list.GetUserListResponse
import io.reactivex.Single

interface UserApi {
    @POST("/classroom/tools/student_list/v2/get_user_list/")
    @Retry(count = 2)
    fun getUserList(@Body request: GetUserListRequest): Single<GetUserListResponse>
}
