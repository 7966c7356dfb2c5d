/*
 * Declares the buzzer answer call, a POST that sends an AnswerBuzzerRequest body and emits its
 * response once as an RxJava Single.
 */
package com.edu.classroom.buzzer.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.buzzer.AnswerBuzzerRequest
import edu.drariza.buzzer.AnswerBuzzerResponse
import io.reactivex.Single

interface BuzzerApi {

    @Retry(count = 1)
    @POST("/classroom/tools/buzzer/v1/answer_buzzer/")
    fun submitBuzzer(@Body submitBuzzerRequest: AnswerBuzzerRequest): Single<AnswerBuzzerResponse>

}
