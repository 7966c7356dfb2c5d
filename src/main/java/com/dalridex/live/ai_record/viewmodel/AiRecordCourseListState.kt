/*
 * Keeps the MvRx state for a paged list of record courses, pairing the course-list request's Async
 * status with a Pagination value, a first-page flag and the courses.
 */
package com.dalridex.live.ai_record.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.Pagination
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.RecordCourseStruct
import com.bytedance.npy_student_api.v1_get_record_course_list.Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Response

/**
 * Defaults describe the state before any load: request Uninitialized, a default-built Pagination,
 * firstPage true and no courses.
 */
data class AiRecordCourseListState(
        val response: Async<GetRecordCourseListV1Response> = Uninitialized,
        val pageInfo: Pagination = Pagination(),
        val firstPage: Boolean = true,
        val list: List<RecordCourseStruct> = emptyList()
): MvRxState
