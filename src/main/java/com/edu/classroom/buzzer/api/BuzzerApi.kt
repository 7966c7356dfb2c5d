package com.edu.classroom.buzzer.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.buzzer.AnswerBuzzerRequest
import edu.drariza.buzzer.AnswerBuzzerResponse
import io.reactivex.Single

interface BuzzerApi {

    /**
     * Submits one AnswerBuzzerRequest to the answer_buzzer path; Retry is set with times = 1.
     */
    @Retry(times = 1)
    @t(a = "/classroom/tools/buzzer/v1/answer_buzzer/")
    fun submitBuzzer(@b_2 submitBuzzerRequest: AnswerBuzzerRequest): Single<AnswerBuzzerResponse>

}
