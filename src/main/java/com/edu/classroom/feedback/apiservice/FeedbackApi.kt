/*
 * Declares the Retrofit endpoints for feedback: submitting a problem in v1 or v2 form, and
 * fetching the preset problem type list. Each one is a POST whose body is the request object, and
 * its response arrives as an RxJava Single.
 */
package com.edu.classroom.feedback.apiservice

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import edu.drariza.feedback.GetProblemTypeListRequest
import edu.drariza.feedback.GetProblemTypeListResponse
import edu.drariza.feedback.SubmitFeedbackRequest
import edu.drariza.feedback.SubmitFeedbackRequestV2
import edu.drariza.feedback.SubmitFeedbackResponse
import edu.drariza.feedback.SubmitFeedbackResponseV2
import io.reactivex.Single

interface FeedbackApi {

    @POST("/classroom/tools/feedback/v1/submit_feedback/")
    fun submitProblem(@Body request: SubmitFeedbackRequest): Single<SubmitFeedbackResponse>

    @POST("/classroom/tools/feedback/v1/problem_type_list/")
    fun getProblemListAsync(@Body request: GetProblemTypeListRequest): Single<GetProblemTypeListResponse>

    /**
     * The v2 submit takes its own request and response types, separate from the v1 submit above.
     */
    @POST("/classroom/tools/feedback/v2/submit_feedback/")
    fun submitProblemV2(@Body request: SubmitFeedbackRequestV2): Single<SubmitFeedbackResponseV2>
}
