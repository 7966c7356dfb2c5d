package com.edu.npy.room.live.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import com.edu.npy.room.bean.UpdatePerformanceModeRequest
import com.edu.npy.room.bean.UpdatePerformanceModeResponse
import io.reactivex.w

interface FluentModeApi {

  /**
   * Returns the server's answer to a performance mode change; the Retry annotation is set to 3.
   */
  @t(a = "/classroom/media/equipment/v2/update_performance_mode/")
  @Retry(a = 3)
  fun updateFluentMode(
      @b_2 request: UpdatePerformanceModeRequest
  ): w<UpdatePerformanceModeResponse>
}
