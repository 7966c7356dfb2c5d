/*
 * Builds text-answer requests from plain ids and sends them through one Retrofit TextAnswerApi
 * service. Each call comes back as an RxJava Single that only runs once the caller subscribes to
 * it. The service is created lazily from ClassroomConfig's Retrofit on first use, so that config
 * must be ready before the first request.
 */
package com.edu.npy.answer.ui.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.answer.ui.api.TextAnswerApi
import com.edu.npy.answer.ui.bean.ClickerAnswer
import com.edu.npy.answer.ui.bean.GetReviewTextClickerAnswerRequest
import com.edu.npy.answer.ui.bean.GetReviewTextClickerAnswerResponse
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListRequest
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListResponse
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerRequest
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerResponse
import com.edu.npy.answer.ui.bean.SubmitClickerType
import io.reactivex.Single

object TextAnswerRepo {

    /**
     * Created once, on first access through the service getter, and shared by all three requests.
     */
    private val serviceLazy by lazy {
        ClassroomConfig.getInstance().getRetrofit().create(
            TextAnswerApi::class.java
        )
    }

    fun submitAnswer(
        roomId: String,
        clickerId: String,
        clickerAnswer: ClickerAnswer,
        submitType: SubmitClickerType
    ): Single<SubmitClickerAnswerResponse> {
        val request = SubmitClickerAnswerRequest.Builder().apply {
            room_id = roomId
            clicker_id = clickerId
            answer = clickerAnswer
            // The ids, answer and submit type are passed through as given; the repo adds no checks
            // of its own.
            submit_type = submitType
        }.build()

        return service.submitClickerAnswer(request)
    }

    fun getUserAnswerList(
        roomId: String,
        clickerId: String,
        userId: String
    ): Single<GetUserClickerAnswerListResponse> {
        val request = GetUserClickerAnswerListRequest.Builder().apply {
            room_id = roomId
            clicker_id = clickerId
            target_uid = userId
        }.build()
        return service.getUserClickerAnswerList(request)
    }

    /**
     * Only the room id is sent, so review answers are fetched per room rather than per clicker.
     */
    fun getReviewAnswer(roomId: String): Single<GetReviewTextClickerAnswerResponse> {
        val request = GetReviewTextClickerAnswerRequest.Builder().apply {
            room_id = roomId
        }.build()
        return service.getReviewTextClickerAnswer(request)
    }

    private val service: TextAnswerApi
        get() = serviceLazy
}
