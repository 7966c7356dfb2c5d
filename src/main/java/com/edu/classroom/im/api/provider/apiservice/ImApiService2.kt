package com.edu.classroom.im.api.provider.apiservice

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import edu.drariza.chat.GetUserBanStatusRequest
import edu.drariza.chat.GetUserBanStatusResponse
import edu.drariza.chat.PostMessageRequest
import edu.drariza.chat.PostMessageResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * sendMessage returns an Observable while getUserBanStatus returns w, so callers consume the two
 * results differently.
 */
interface ImApiService2 {

    @t(a = "/classroom/chat/v1/post_message/")
    fun sendMessage(@b_2 sendMessageRequest: PostMessageRequest): Observable<PostMessageResponse>

    @t(a = "/classroom/chat/v1/get_user_ban_status/")
    fun getUserBanStatus(@b_2 getUserBanStatusRequest: GetUserBanStatusRequest): Single<GetUserBanStatusResponse>
}
