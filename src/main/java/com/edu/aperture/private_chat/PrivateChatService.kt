/*
 * Retrofit interface for the private chat endpoint. act posts a PrivateChatRequest and emits the
 * reply as a Single. It carries a Retry annotation with count 2, which the project's RxJava2 retry
 * adapter reads.
 */
package com.edu.aperture.private_chat

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.stage.PrivateChatRequest
import edu.drariza.stage.PrivateChatResponse
import io.reactivex.Single

interface PrivateChatService {
    @POST("/classroom/media/private_chat/v1/private_chat/")
    @Retry(count = 2)
    fun act(@Body request: PrivateChatRequest): Single<PrivateChatResponse>

    companion object {

        // Built from ClassroomConfig's shared Retrofit on first access and reused after that.
        val privateChatApi: PrivateChatService by lazy {
            ClassroomConfig.getInstance().getRetrofit().create(PrivateChatService::class.java)
        }

    }
}
