package com.edu.npy.room.feedback.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.npy.room.feedback.bean.GetConfigEvaluationRequest
import com.edu.npy.room.feedback.bean.GetConfigEvaluationResponse
import com.edu.npy.room.feedback.bean.SubmitEvaluationRequest
import com.edu.npy.room.feedback.bean.SubmitEvaluationResponse
import io.reactivex.w

/**
 * Both endpoints sit under the v1 classroom evaluation path. FeedbackProvider fills in the room id
 * and evaluation type.
 */
interface IFeedbackApi {
    @t(a = "/classroom/evaluation/v1/get_config_evaluation/")
    fun getQuestionListAsync(@b_2 request: GetConfigEvaluationRequest): w<GetConfigEvaluationResponse>

    @t(a = "/classroom/evaluation/v1/submit_evaluation/")
    fun submitQuestion(@b_2 request: SubmitEvaluationRequest): w<SubmitEvaluationResponse>
}
