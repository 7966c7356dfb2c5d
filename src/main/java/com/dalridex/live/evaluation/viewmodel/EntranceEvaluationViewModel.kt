/*
 * Loads the entrance evaluation list and tracks which item holds focus in EntranceEvaluationState.
 * pullEvaluationList runs the request on the io scheduler, and executeSafe folds each async result
 * into state. setFocusIndex records a position that later pulls keep instead of recomputing it
 * from the list.
 */
package com.dalridex.live.evaluation.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v2_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Request
import com.dalridex.live.api.StudentApiRx
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

internal class EntranceEvaluationViewModel(initState: EntranceEvaluationState)
    : BaseMvRxViewModel<EntranceEvaluationState>(initState) {

    companion object {
        private const val LOG_TAG = "EntranceEvaluationList"
    }

    fun pullEvaluationList() {
        LogDelegator.d(LOG_TAG, "pullSubjectEvaluationList")
        val request = GetEvaluationListV2Request().apply {
            type = 3
        }
        val api = StudentApiRx.getEvaluationList()(request)
                .subscribeOn(PrekScheduler.io())
        // The lambda is a reducer over the current state, so curFocusIndex and copy below are the
        // state's own members.
        executeSafe(api) { asyncResponse ->
            val state = when (asyncResponse) {
                is Success -> {
                    val evaluationList =
                            asyncResponse()?.data?.evaluationList
                    // A focus index that is already set wins. Only when it is null is it taken
                    // from the first item flagged focus: flags [false, true] give 1, no flagged
                    // item gives -1, and a null list gives null.
                    val curFocusIndex = curFocusIndex ?: evaluationList?.indexOfFirst {
                        it.focus
                    }
                    // Unlike curFocusIndex, this is always recomputed from the fresh list.
                    val newFocusIndex = evaluationList?.indexOfFirst {
                        it.focus
                    }
                    LogDelegator.i(LOG_TAG,
                            "拉取入学测评列表成功 listSize = " + evaluationList?.size.toString() + ", curFocusIndex = " + curFocusIndex)
                    // These arguments are positional, so their order must match the state's copy
                    // parameters.
                    copy(asyncResponse, evaluationList, curFocusIndex, newFocusIndex)
                }
                is Fail -> {
                    LogDelegator.e(LOG_TAG, "拉取入学测评列表失败, error no: ${asyncResponse.getErrorNo()}, " +
                            "errorTips: ${asyncResponse.getErrorMsg()}, exception: ${asyncResponse.error}")
                    copy(async = asyncResponse)
                }
                else -> {
                    // Loading or Uninitialized only replaces async, so the last list and indexes
                    // stay in place.
                    copy(async = asyncResponse)

                }
            }
            state
        }
    }

    fun setFocusIndex(index: Int) {
        withState {
            setState {
                copy(curFocusIndex = index)
            }
        }
    }
}
