/*
 * Loads the level list, and the subject evaluation list for a given level and course, into
 * SubjectEvaluationState and keeps the focus positions there. Each pull runs on the io scheduler,
 * and executeSafe folds its Async result into state. Failure and loading update only the request
 * field and leave earlier data in place. pullLevelList and selectLevel report the chosen level
 * through EnterAssessmentCenterEventHelper. setFocusIndexes sets a focus that later evaluation
 * pulls keep.
 */
package com.dalridex.live.evaluation.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV1.GetEvaluationListV1Request
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Request
import com.dalridex.live.monitor.EnterAssessmentCenterEventHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

internal class SubjectEvaluationViewModel(initState: SubjectEvaluationState)
    : BaseMvRxViewModel<SubjectEvaluationState>(initState) {

    companion object {
        private const val LOG_TAG = "SubjectEvaluationList"
    }

    fun pullEvaluationList(level: Int, courseId: String) {
        LogDelegator.i(LOG_TAG, "pullSubjectEvaluationList")
        val request = GetEvaluationListV1Request().apply {
            // 拉取专题测评列表
            type = 2
            this.level = level
            this.courseId = courseId
        }
        val api = StudentApi.getEvaluationListV1(request).subscribeOn(PrekScheduler.io())
        executeSafe(api) { asyncResponse ->
            val state = when (asyncResponse) {
                is Success -> {
                    // let is called without a safe call, so this block runs even when data is
                    // null, giving a null reportUrl and null list data.
                    asyncResponse()?.data.let { data ->
                        val reportUrl = data?.reportUrl
                        // An existing FocusHelper is kept across pulls. Only when none exists is
                        // one built from the first item flagged focus (-1 if none is flagged, null
                        // if the list is null), with no course index.
                        val focusHelper = focusHelper ?: FocusHelper(data?.evaluationList?.indexOfFirst {
                            it.focus
                        }, null)
                        LogDelegator.i(LOG_TAG, "拉取专题测评列表成功， listSize: ${data?.evaluationList?.size}")
                        copy(asyncResponse,
                                subjectEvaluationListData = data,
                                reportUrl = reportUrl,
                                focusHelper = focusHelper)
                    }
                }
                is Fail -> {
                    LogDelegator.e(LOG_TAG, "拉取专题测评列表失败, error no: ${asyncResponse.getErrorNo()}, " +
                            "errorTips: ${asyncResponse.getErrorMsg()}, exception: ${asyncResponse.error}")
                    // On failure the previous list data, reportUrl and focus stay as they were.
                    copy(subjectEvaluationRequest = asyncResponse)
                }
                else -> {
                    copy(subjectEvaluationRequest = asyncResponse)
                }
            }
            state
        }
    }

    fun pullLevelList() {
        LogDelegator.i(LOG_TAG, "pullLevelList")
        val request = GetLevelListV1Request()
        val api = StudentApi.getLevelList(request).subscribeOn(PrekScheduler.io())
        executeSafe(api) { asyncResponse ->
            val state = when (asyncResponse) {
                is Success -> {
                    val levelResponse = asyncResponse()
                    val levelListData = levelResponse?.data
                    val levelList = levelListData?.levelList
                    // find returns the first level flagged default_, or null if none is flagged;
                    // flags [false, true, true] pick the second level.
                    val selectedLevel = levelListData?.levelList?.find { it.default_ }
                    showToast(selectedLevel?.level?.toString())
                    LogDelegator.i(LOG_TAG, "拉取专题测评等级列表成功， listSize: ${levelList?.size}, selectedLevel: $selectedLevel")
                    copy(levelListRequest = asyncResponse, levelList = levelList, selectedLevel = selectedLevel)
                }
                is Fail -> {
                    LogDelegator.e(LOG_TAG, "拉取专题测评等级列表失败, error no: ${asyncResponse.getErrorNo()}, " +
                            "errorTips: ${asyncResponse.getErrorMsg()}, exception: ${asyncResponse.error}")
                    copy(levelListRequest = asyncResponse)
                }
                else -> {
                    copy(levelListRequest = asyncResponse)
                }
            }
            state
        }
    }

    /**
     * Shows nothing on screen; it passes the level text, possibly null, to
     * EnterAssessmentCenterEventHelper as an enter-assessment-center event.
     */
    private fun showToast(level: String?){
        EnterAssessmentCenterEventHelper.logEnterAssessmentCenter(level = level)
    }

    fun selectLevel(index: Int) {
        setState {
            // index must lie within levelList or get throws; a null levelList leaves selectedLevel
            // null and reports a null level.
            showToast(levelList?.get(index)?.level?.toString())
            copy(selectedLevel = levelList?.get(index))
        }
    }

    fun setFocusIndexes(curEvaluationFocusIndex: Int, curCourseFocusIndex: Int) {
        setState {
            // This replaces the whole FocusHelper, and because pullEvaluationList keeps an
            // existing one, these indexes survive later pulls.
            copy(focusHelper = FocusHelper(curEvaluationFocusIndex, curCourseFocusIndex))
        }
    }
}
