package com.edu.classroom.feedback.apiservice

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import edu.drariza.feedback.GetProblemTypeListRequest
import edu.drariza.feedback.GetProblemTypeListResponse
import edu.drariza.feedback.SubmitFeedbackRequest
import edu.drariza.feedback.SubmitFeedbackRequestV2
import edu.drariza.feedback.SubmitFeedbackResponse
import edu.drariza.feedback.SubmitFeedbackResponseV2
import io.reactivex.Single

/**
 * Retrofit service for the feedback endpoints.
 */
interface FeedbackApi {

    /**
     * The v1 and v2 submit paths take different request and response types and are not
     * interchangeable.
     */
    @t(a = "/classroom/tools/feedback/v1/submit_feedback/")
    fun submitProblem(@b_2 request: SubmitFeedbackRequest): Single<SubmitFeedbackResponse>

    /**
     * The only endpoint for fetching the preset problem types.
     */
    @t(a = "/classroom/tools/feedback/v1/problem_type_list/")
    fun getProblemListAsync(@b_2 request: GetProblemTypeListRequest): Single<GetProblemTypeListResponse>

    @t(a = "/classroom/tools/feedback/v2/submit_feedback/")
    fun submitProblemV2(@b_2 request: SubmitFeedbackRequestV2): Single<SubmitFeedbackResponseV2>
}
