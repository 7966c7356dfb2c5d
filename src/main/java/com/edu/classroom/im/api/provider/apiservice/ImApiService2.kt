/*
 * Declares two POST endpoints for classroom chat, each sending its request as the body. Posting a
 * message returns an RxJava Observable, while the ban-status query returns a Single.
 */
package com.edu.classroom.im.api.provider.apiservice

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import edu.drariza.chat.GetUserBanStatusRequest
import edu.drariza.chat.GetUserBanStatusResponse
import edu.drariza.chat.PostMessageRequest
import edu.drariza.chat.PostMessageResponse
import io.reactivex.Observable
import io.reactivex.Single

interface ImApiService2 {

    @POST("/classroom/chat/v1/post_message/")
    fun sendMessage(@Body sendMessageRequest: PostMessageRequest): Observable<PostMessageResponse>

    @POST("/classroom/chat/v1/get_user_ban_status/")
    fun getUserBanStatus(@Body getUserBanStatusRequest: GetUserBanStatusRequest): Single<GetUserBanStatusResponse>
}
