package com.edu.classroom.courseware.api.provider.apiservice

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.d_2
import com.bytedance.retrofit2.c.t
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

    @t(a = "/classroom/room/v1/get_room_preload_info/")
    @Retry(count = 1)
    fun getPreloadRoom(@b_2 request: GetRoomPreloadInfoRequest): Observable<GetRoomPreloadInfoResponse>

    @t(a = "/classroom/courseware/page/v1/get_courseware_resource/")
    @Retry(count = 1)
    fun getRoomCoursewareResource(@b_2 request: GetCoursewareResourceRequest): Observable<GetCoursewareResourceResponse>

    @t(a = "/classroom/courseware/page/v1/get_room_courseware/")
    @Retry(count = 1)
    fun getRoomCourseware(@b_2 request: GetRoomCoursewareRequest): Observable<GetRoomCoursewareResponse>

    /**
     * Same path as getRoomCourseware, but returns a Deferred and also passes extra through the d_2
     * parameter.
     */
    @t(a = "/classroom/courseware/page/v1/get_room_courseware/")
    @Retry(count = 1)
    fun getRoomCoursewareAsync(@b_2 request: GetRoomCoursewareRequest, @d_2 extra: Any): Deferred<GetRoomCoursewareResponse>

    @t(a = "/classroom/courseware/page/v1/m_get_page/")
    @Retry(count = 1)
    fun getUploadPageAsync(@b_2 request: MGetPageRequest): Deferred<MGetPageResponse>

    @t(a = "/classroom/courseware/page/v1/get_interactive_status/")
    @Retry(count = 1)
    fun getInteractiveStatus(@b_2 request: GetInteractiveStatusRequest): Single<GetInteractiveStatusResponse>

    @t(a = "/classroom/courseware/page/v1/update_interactive_status/")
    @Retry(count = 1)
    fun submitInteractiveStatus(@b_2 request: UpdateInteractiveStatusRequest): Single<UpdateInteractiveStatusResponse>

    @t(a = "/classroom/courseware/page/v1/get_common_resource/")
    @Retry(count = 1)
    fun getCommonResource(@b_2 request: GetCommonResourceRequest): Single<GetCommonResourceResponse>

    @t(a = "/classroom/courseware/page/v1/submit_interactive_event/")
    @Retry(count = 1)
    fun submitInteractiveEvent(@b_2 request: SubmitInteractiveEventRequest): Single<SubmitInteractiveEventResponse>
}
