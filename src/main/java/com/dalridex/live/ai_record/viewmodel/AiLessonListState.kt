/*
 * Holds the immutable MvRx screen state for a lesson list tied to a record-course-info request,
 * with the request's Async status kept beside the focus, description, learned flag, teacher info
 * and lessons.
 */
package com.dalridex.live.ai_record.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.RecordLesson
import com.bytedance.npy_student_api.v1_get_record_course_info.Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Response
import com.bytedance.npy_student_api.v1_get_record_course_info.Pb_NpyStudentApiGetRecordCourseInfoV1.WxTeacherInfo

/**
 * Starts with no request made, focusIndex at -1 (outside any list's index range), an empty
 * description and list, learned false, and a default-built WxTeacherInfo.
 */
data class AiLessonListState(
        val response: Async<GetRecordCourseInfoV1Response> = Uninitialized,
        val focusIndex: Int = -1,
        val lessonDesc: String = "",
        val learned: Boolean = false,
        val wxInfo: WxTeacherInfo = WxTeacherInfo(),
        val list: List<RecordLesson> = emptyList()
): MvRxState
