/*
 * Implements CoursewareRepo on a CoursewareApi created from the injected IRetrofit, building each
 * protobuf-style request from the method arguments.
 */
package com.edu.classroom.courseware.repo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.courseware.api.provider.apiservice.CoursewareApi

import edu.drariza.page.GetRoomCoursewareRequest
import edu.drariza.page.GetRoomCoursewareResponse
import edu.drariza.page.MGetPageRequest
import edu.drariza.page.Page

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoursewareRepoImpl(private val retrofit: IRetrofit) : CoursewareRepo {

  /**
   * Created on the first request, so the service is built once per repo instance.
   */
  private val coursewareApi by lazy {
    retrofit.create(CoursewareApi::class.java)
  }

  /**
   * 耗时 - 远端获取
   */
  override fun getRoomCourseware(roomId: String): Observable<GetRoomCoursewareResponse> {
    val request = GetRoomCoursewareRequest.Builder()
        .room_id(roomId)
        .build()
    // Only room_id is set on the request, and the API's Observable is returned unchanged.
    return coursewareApi.getRoomCourseware(request)
  }

  /**
   * 耗时 - 远端获取
   */
  override suspend fun getTargetPage(roomId: String, courseware_id: String, page_id_list: List<String>): Map<String, Page?> {
    // Dispatchers.IO keeps the caller's thread free while the request is awaited. The result is
    // the response's page_map, whose values may be null.
    return withContext(Dispatchers.IO) {
      val request = MGetPageRequest.Builder()
          .room_id(roomId)
          .courseware_id(
              courseware_id
          )
          .page_id_list(page_id_list)
          .build()
      coursewareApi.getUploadPageAsync(request).await().page_map
    }
  }

}
