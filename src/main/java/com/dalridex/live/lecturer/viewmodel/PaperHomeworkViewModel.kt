/*
 * Builds the report request, runs it on the network scheduler and folds every Async step (loading,
 * success, failure) into PaperHomeworkState through MvRx execute. selectQuiz and hideGuide only
 * change state that is already there.
 */
package com.dalridex.live.lecturer.viewmodel

import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1
import com.dalridex.live.api.classModuleReport
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * The lecturer / paper homework page: loads the class module report and keeps the quiz that is
 * shown. Module 909 reads the video homework (lecturer) report, any other module the paper
 * homework report.
 */
class PaperHomeworkViewModel(initialState: PaperHomeworkState) : BaseMvRxViewModel<PaperHomeworkState>(initialState) {

    fun fetchReport(classId: String, moduleType: Int) {
        val request = Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request()
        request.classId = classId
        request.moduleType = moduleType
        classModuleReport(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                val data = async()?.data
                // While loading, or after a failure, there is no data. Only response changes, and
                // the earlier title, quizzes and buttons stay.
                if (data == null) {
                    copy(response = async)
                } else if (moduleType == 909 && data.videoHomeworkReport != null) {
                    val report = data.videoHomeworkReport
                    copy(response = async, classTitle = report.lessonTitle ?: "", quizList = report.quizDetails ?: emptyList(),
                        generalComment = report.totalReviseContent, studyButtonList = data.buttonList ?: emptyList(),
                        guidePic = data.popPic ?: "", showGuide = !data.popPic.isNullOrEmpty(), selectIndex = 0)
                } else {
                    // Reached for any module other than 909, and also for 909 when its video
                    // report is null. A null paper report then gives an empty title and no
                    // quizzes. Both branches reset selectIndex to 0 and show the guide only when
                    // popPic is non-empty.
                    val report = data.paperHomeworkReport
                    copy(response = async, classTitle = report?.lessonTitle ?: "", quizList = report?.quizDetails ?: emptyList(),
                        generalComment = report?.totalReviseContent, studyButtonList = data.buttonList ?: emptyList(),
                        guidePic = data.popPic ?: "", showGuide = !data.popPic.isNullOrEmpty(), selectIndex = 0)
                }
            }
    }

    /** An index outside the quiz list is ignored. */
    fun selectQuiz(index: Int) = setState {
        // With three quizzes, index 2 is kept, while index 3 or -1 returns the state unchanged.
        if (index in quizList.indices) copy(selectIndex = index) else this
    }

    fun hideGuide() = setState { copy(showGuide = false) }
}
