package com.edu.npy.room.live.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.mark.UploadScreenshotRequest
import edu.drariza.mark.UploadScreenshotResponse
import io.reactivex.w

interface MarkApi {

  /**
   * Sends the screenshot upload request to the mark endpoint; the Retry annotation is set to 3.
   */
  @t(a = "/classroom/mark/v1/upload_screenshot/")
  @Retry(a = 3)
  fun uploadMarkResponse(
      @b_2 request: UploadScreenshotRequest
  ): w<UploadScreenshotResponse>
}
