/*
 * Declares the two POST endpoints for loading the evaluation config and submitting an evaluation;
 * each call sends its request object as the body and delivers the response, or an error, through a
 * Single.
 */
package com.edu.npy.room.feedback.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.npy.room.feedback.bean.GetConfigEvaluationRequest
import com.edu.npy.room.feedback.bean.GetConfigEvaluationResponse
import com.edu.npy.room.feedback.bean.SubmitEvaluationRequest
import com.edu.npy.room.feedback.bean.SubmitEvaluationResponse
import io.reactivex.Single

interface IFeedbackApi {
    @POST("/classroom/evaluation/v1/get_config_evaluation/")
    fun getQuestionListAsync(@Body request: GetConfigEvaluationRequest): Single<GetConfigEvaluationResponse>

    @POST("/classroom/evaluation/v1/submit_evaluation/")
    fun submitQuestion(@Body request: SubmitEvaluationRequest): Single<SubmitEvaluationResponse>
}
