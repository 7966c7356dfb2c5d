/*
 * Holds the MvRx state of one record course screen, tracking two separate requests, course info
 * and module data, each with its own Async status, beside plain fields for the course name,
 * lessons, focused lesson and module summary.
 */
package com.dalridex.live.ai_record.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.RecordLesson
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.RecordModuleSummaryStruct
import com.bytedance.npy_student_api.v1_get_record_course_info.Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Response
import com.bytedance.npy_student_api.v1_get_record_lesson_module.Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Response

/**
 * Unlike AiLessonListState, the focused lesson index defaults to 0, the first entry, even while
 * lessons is still empty, so readers should check the list size before indexing; recordModuleData
 * is null until a summary is set.
 */
data class RecordCourseState(
        val recordCourseInfoRequest: Async<GetRecordCourseInfoV1Response> = Uninitialized,
        val courseName: String = "",    //课程名称
        val lessons: List<RecordLesson> = emptyList(),  //课程列表
        val focusLessonIndex: Int = 0,  //焦点课程
        val recordModuleRequest: Async<GetRecordModuleV1Response> = Uninitialized,
        val recordModuleData: RecordModuleSummaryStruct? = null    //课程模块汇总
): MvRxState
