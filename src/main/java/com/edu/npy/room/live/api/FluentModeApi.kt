/*
 * Declares the POST endpoint that sends an UpdatePerformanceModeRequest and emits the server's
 * UpdatePerformanceModeResponse as an RxJava Single.
 */
package com.edu.npy.room.live.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import com.edu.npy.room.bean.UpdatePerformanceModeRequest
import com.edu.npy.room.bean.UpdatePerformanceModeResponse
import io.reactivex.Single

interface FluentModeApi {

  /**
   * The Retry annotation gives the classroom's RxJava2 retry adapter a count of three for this
   * call.
   */
  @POST("/classroom/media/equipment/v2/update_performance_mode/")
  @Retry(count = 3)
  fun updateFluentMode(
      @Body request: UpdatePerformanceModeRequest
  ): Single<UpdatePerformanceModeResponse>
}
