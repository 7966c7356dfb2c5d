package com.dalridex.live.lecturer.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_study_task.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1
import com.meituan.robust.ChangeQuickRedirect

/**
 * Every field has a default, so PaperHomeworkState() is an empty state with no quizzes, no comment, the
 * guide hidden and response Uninitialized. With the empty quizList, selectIndex 0 points at no
 * item.
 */
data class PaperHomeworkState(
    val classTitle: String = "",
    val quizList: List<Pb_NpyApiCommon.QuizDetail> = emptyList(),
    val selectIndex: Int = 0,
    val generalComment: Pb_NpyApiCommon.ReviseContent? = null,
    val showGuide: Boolean = false,
    val guidePic: String = "",
    val studyButtonList: List<com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.StudyButton> = emptyList(),
    val response: Async<Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Response> = Uninitialized
) : MvRxState {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
