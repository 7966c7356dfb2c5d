/*
 * Declares the device detection server calls: upload a detection result, submit a problem feedback
 * with its item keys and image URLs, and fetch a feedback status. Each call sends its request
 * object as a POST body and returns a Single that emits the response once.
 */
package com.edu.classroom.devicedetect.api.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.devicedetect.GetFeedbackStatusRequest
import edu.drariza.devicedetect.GetFeedbackStatusResponse
import edu.drariza.devicedetect.SubmitFeedbackRequestV2
import edu.drariza.devicedetect.SubmitFeedbackResponseV2
import edu.drariza.devicedetect.UploadRequest
import edu.drariza.devicedetect.UploadResponse
import io.reactivex.Single

interface DeviceDetectApi {
    /**
     * The upload has a Retry count of 3, higher than the count of 2 on both feedback calls.
     */
    @POST("/classroom/media/detect/v1/upload/")
    @Retry(count = 3)
    fun uploadDeviceDetectData(@Body uploadRequest : UploadRequest): Single<UploadResponse>

    @POST("/classroom/tools/feedback/v2/submit_feedback/")
    @Retry(count = 2)
    fun submitProblemV2(@Body request: SubmitFeedbackRequestV2): Single<SubmitFeedbackResponseV2>

    @POST("/classroom/tools/feedback/v1/get_feedback_status/")
    @Retry(count = 2)
    fun getDetectFeedBackStatus(@Body request: GetFeedbackStatusRequest): Single<GetFeedbackStatusResponse>
}
