package com.dalridex.live.evaluation.viewmodel

import com.bytedance.npy_student_api.v2_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Request
import com.dalridex.live.api.StudentApiRx
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * The subject evaluation list (the list's other type, 1); same state as the entrance list.
 */
internal class SubjectEvaluationViewModel(initState: EntranceEvaluationState) :
    BaseMvRxViewModel<EntranceEvaluationState>(initState) {

    fun fetchList() {
        val request = GetEvaluationListV2Request().apply { type = 1 }
        executeSafe(StudentApiRx.getEvaluationList()(request).subscribeOn(PrekScheduler.io())) { async ->
            copy(async = async, evaluationList = async()?.data?.evaluationList ?: evaluationList)
        }
    }
}
