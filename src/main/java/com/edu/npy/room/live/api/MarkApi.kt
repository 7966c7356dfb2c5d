/*
 * Declares the POST endpoint that uploads a screenshot request for marking and emits the
 * UploadScreenshotResponse as a Single.
 */
package com.edu.npy.room.live.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.mark.UploadScreenshotRequest
import edu.drariza.mark.UploadScreenshotResponse
import io.reactivex.Single

interface MarkApi {

  /**
   * This endpoint carries the same three-count Retry annotation as the fluent-mode endpoint.
   */
  @POST("/classroom/mark/v1/upload_screenshot/")
  @Retry(count = 3)
  fun uploadMarkResponse(
      @Body request: UploadScreenshotRequest
  ): Single<UploadScreenshotResponse>
}
