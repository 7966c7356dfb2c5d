/*
 * Holds the class-module report screen state: the request's Async result plus the fields that
 * ClassModuleReportReducer copies out of a successful response.
 */
package com.dalridex.live.result_page.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.StudyButton
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Response
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1.HomeworkReport

/**
 * Before any success the buttons and homework report are null, but rewardCount starts at 0 rather
 * than null.
 */
data class ClassModuleReportState (
    val response: Async<GetClassModuleReportV1Response> = Uninitialized,
    val leftButton: StudyButton? = null,
    val rightButton: StudyButton? = null,
    val rewardCount: Long? = 0,
    val homeworkReport: HomeworkReport? = null
) : MvRxState
