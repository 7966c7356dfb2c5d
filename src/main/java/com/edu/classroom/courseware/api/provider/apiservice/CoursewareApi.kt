/*
 * Declares the courseware HTTP endpoints as a Retrofit-style interface. Every method is a POST
 * that sends its request object as the body and carries @Retry(count = 1). Callers choose a style
 * through the return type: Observable or Single for RxJava 2 streams, or Deferred for coroutine
 * callers who await one response.
 */
package com.edu.classroom.courseware.api.provider.apiservice

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.ExtraInfo
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry

import edu.drariza.courseware.GetRoomPreloadInfoRequest
import edu.drariza.courseware.GetRoomPreloadInfoResponse
import edu.drariza.page.GetCommonResourceRequest
import edu.drariza.page.GetCommonResourceResponse
import edu.drariza.page.GetCoursewareResourceRequest
import edu.drariza.page.GetCoursewareResourceResponse
import edu.drariza.page.GetInteractiveStatusRequest
import edu.drariza.page.GetInteractiveStatusResponse
import edu.drariza.page.GetRoomCoursewareRequest
import edu.drariza.page.GetRoomCoursewareResponse
import edu.drariza.page.MGetPageRequest
import edu.drariza.page.MGetPageResponse
import edu.drariza.page.SubmitInteractiveEventRequest
import edu.drariza.page.SubmitInteractiveEventResponse
import edu.drariza.page.UpdateInteractiveStatusRequest
import edu.drariza.page.UpdateInteractiveStatusResponse

import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.Deferred

interface CoursewareApi {

    /**
     * This is the only endpoint under the room path rather than the courseware page path.
     */
    @POST("/classroom/room/v1/get_room_preload_info/")
    @Retry(count = 1)
    fun getPreloadRoom(@Body request: GetRoomPreloadInfoRequest): Observable<GetRoomPreloadInfoResponse>

    @POST("/classroom/courseware/page/v1/get_courseware_resource/")
    @Retry(count = 1)
    fun getRoomCoursewareResource(@Body request: GetCoursewareResourceRequest): Observable<GetCoursewareResourceResponse>

    @POST("/classroom/courseware/page/v1/get_room_courseware/")
    @Retry(count = 1)
    fun getRoomCourseware(@Body request: GetRoomCoursewareRequest): Observable<GetRoomCoursewareResponse>

    @POST("/classroom/courseware/page/v1/get_room_courseware/")
    @Retry(count = 1)
    fun getRoomCoursewareAsync(@Body request: GetRoomCoursewareRequest, @ExtraInfo extra: Any): Deferred<GetRoomCoursewareResponse>

    /**
     * Despite its name, this posts to m_get_page with an MGetPageRequest and returns a Deferred
     * for coroutine callers.
     */
    @POST("/classroom/courseware/page/v1/m_get_page/")
    @Retry(count = 1)
    fun getUploadPageAsync(@Body request: MGetPageRequest): Deferred<MGetPageResponse>

    /**
     * This returns a Single, so a subscriber gets exactly one response or one error.
     */
    @POST("/classroom/courseware/page/v1/get_interactive_status/")
    @Retry(count = 1)
    fun getInteractiveStatus(@Body request: GetInteractiveStatusRequest): Single<GetInteractiveStatusResponse>

    /**
     * Despite the word submit in its name, this posts to update_interactive_status.
     */
    @POST("/classroom/courseware/page/v1/update_interactive_status/")
    @Retry(count = 1)
    fun submitInteractiveStatus(@Body request: UpdateInteractiveStatusRequest): Single<UpdateInteractiveStatusResponse>

    @POST("/classroom/courseware/page/v1/get_common_resource/")
    @Retry(count = 1)
    fun getCommonResource(@Body request: GetCommonResourceRequest): Single<GetCommonResourceResponse>

    /**
     * This posts to submit_interactive_event and returns a Single.
     */
    @POST("/classroom/courseware/page/v1/submit_interactive_event/")
    @Retry(count = 1)
    fun submitInteractiveEvent(@Body request: SubmitInteractiveEventRequest): Single<SubmitInteractiveEventResponse>
}
