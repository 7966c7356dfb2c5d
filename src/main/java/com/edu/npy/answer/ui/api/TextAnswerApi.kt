/*
 * Declares three POST calls for clicker text answers. Each takes a request bean as the body and
 * returns an RxJava Single of the matching response, which emits one response or an error. Each
 * call is marked @Retry(count = 2).
 */
package com.edu.npy.answer.ui.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import com.edu.npy.answer.ui.bean.GetReviewTextClickerAnswerRequest
import com.edu.npy.answer.ui.bean.GetReviewTextClickerAnswerResponse
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListRequest
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListResponse
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerRequest
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerResponse
import io.reactivex.Single

/**
 * The classroom's text answer (clicker) RPCs: submit an answer, read a user's answers to a
 * clicker, read the answers shown in the review.
 */
interface TextAnswerApi {

    @POST("/classroom/tools/clicker/v1/submit_answer/")
    @Retry(count = 2)
    fun submitClickerAnswer(@Body request: SubmitClickerAnswerRequest): Single<SubmitClickerAnswerResponse>

    @POST("/classroom/tools/clicker/v1/get_user_answer_list/")
    @Retry(count = 2)
    fun getUserClickerAnswerList(@Body request: GetUserClickerAnswerListRequest): Single<GetUserClickerAnswerListResponse>

    @POST("/classroom/tools/clicker/v1/get_review_text_answer/")
    @Retry(count = 2)
    fun getReviewTextClickerAnswer(@Body request: GetReviewTextClickerAnswerRequest): Single<GetReviewTextClickerAnswerResponse>
}
