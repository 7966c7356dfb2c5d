/*
 * Forwards each fluent-mode update request to a lazily created FluentModeApi service and hands
 * back its Single as is.
 */
package com.edu.npy.room.live.api

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.bean.UpdatePerformanceModeRequest
import com.edu.npy.room.bean.UpdatePerformanceModeResponse
import io.reactivex.Single

class FluentModeProvider {

  /**
   * The service is built on first use, so ClassroomConfig must be set up by then.
   */
  private val service by lazy {
    ClassroomConfig.get().retrofit.create(FluentModeApi::class.java)
  }

  fun updateFluentModeState(request: UpdatePerformanceModeRequest): Single<UpdatePerformanceModeResponse> {

    return service.updateFluentMode(request);
  }
}
