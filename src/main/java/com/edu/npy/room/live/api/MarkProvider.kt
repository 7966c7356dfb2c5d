/*
 * Passes screenshot upload requests to a MarkApi service made lazily from ClassroomConfig's
 * Retrofit on first call, and returns its Single unchanged.
 */
package com.edu.npy.room.live.api

import com.edu.classroom.base.config.ClassroomConfig
import edu.drariza.mark.UploadScreenshotRequest
import edu.drariza.mark.UploadScreenshotResponse
import io.reactivex.Single

class MarkProvider {

  private val service by lazy {
    ClassroomConfig.get().retrofit.create(MarkApi::class.java)
  }

  fun uploadMakrResponse(request: UploadScreenshotRequest): Single<UploadScreenshotResponse> {

    return service.uploadMarkResponse(request);
  }
}
